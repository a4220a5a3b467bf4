/*
 * Connects the pull gesture to the main activity: each refresh calls loadDashboard once.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.earning.activities.MainActivity;

/**
 * Pull to refresh on the dashboard: reloads the figures.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    public SwipeRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRefresh() {
        // This method does not stop the refresh spinner itself.
        activity.loadDashboard();
    }
}
