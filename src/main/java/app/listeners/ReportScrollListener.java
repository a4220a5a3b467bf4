/*
 * Flattens the report screen's toolbar while the scroll view is at its top, and raises it once
 * content has scrolled under it.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.ReportDetailsActivity;

public final class ReportScrollListener implements View.OnScrollChangeListener {
    public final ReportDetailsActivity activity;

    public ReportScrollListener(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is false only when no upward scrolling remains, which means the
        // top; the event's scroll values are not used.
        if (!activity.binding.nestedScrollReports.canScrollVertically(-1)) {
            activity.binding.layoutToolbar.setElevation(0);
        } else {
            activity.binding.layoutToolbar.setElevation(2);
        }
    }
}
