/*
 * Close listener for the list details search box that resets the adapter's filter when the search
 * view closes.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import com.ads.earning.activities.ListDetailsActivity;

/**
 * Closing the search shows the ListDetailsActivity list unfiltered again.
 */
public final class ListDetailsSearchListener implements SearchView.OnCloseListener {
    public final ListDetailsActivity activity;

    public ListDetailsSearchListener(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }

    @Override
    public boolean onClose() {
        activity.listAdapter.getFilter().filter("");
        // Returning false keeps the SearchView's default close behaviour of clearing and
        // collapsing the field.
        return false;
    }
}
