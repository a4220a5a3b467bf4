/*
 * Filters on both submit and every text change, so the adapter's filter gets the same query twice
 * when a search is submitted.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import com.ads.earning.activities.ListDetailsActivity;

/**
 * Filters the ListDetailsActivity list by the search text as it is typed.
 */
public final class ListDetailsQueryListener implements SearchView.OnQueryTextListener {
    public final ListDetailsActivity activity;

    public ListDetailsQueryListener(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.listAdapter.getFilter().filter(query);
        // Returning false lets the SearchView go on with its default submit handling after the
        // filter runs.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.listAdapter.getFilter().filter(newText);
        // Returning true marks the text change as handled by this listener.
        return true;
    }
}
