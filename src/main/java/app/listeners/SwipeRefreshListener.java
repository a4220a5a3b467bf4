package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.earning.activities.MainActivity;

/**
 * Holds the main activity and declares no methods of its own.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.f {

    public final MainActivity activity;

    public SwipeRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
