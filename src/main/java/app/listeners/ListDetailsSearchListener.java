package app.listeners;

import androidx.appcompat.widget.SearchView;

import com.ads.earning.activities.ListDetailsActivity;

/**
 * Keeps the ListDetailsActivity it was created for.
 */
public final class ListDetailsSearchListener implements SearchView.m_2 {
    public final ListDetailsActivity activity;

    public ListDetailsSearchListener(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }
}
