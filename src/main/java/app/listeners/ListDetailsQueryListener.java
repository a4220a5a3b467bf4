package app.listeners;

import androidx.appcompat.widget.SearchView;

import com.ads.earning.activities.ListDetailsActivity;

/**
 * Keeps the ListDetailsActivity it was created for.
 */
public final class ListDetailsQueryListener implements SearchView.l_2 {
    public final ListDetailsActivity activity;

    public ListDetailsQueryListener(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }
}
