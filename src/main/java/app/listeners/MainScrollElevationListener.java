/*
 * Scroll listener that gives the main header a shadow while the scroll view is scrolled away from
 * its top.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.MainActivity;

public final class MainScrollElevationListener implements View.OnScrollChangeListener {
    public final MainActivity activity;

    public MainScrollElevationListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is false only at the top edge, where elevation is 0; any
        // downward scroll sets 2 px.
        if (!this.activity.binding.scrollView.canScrollVertically(-1)) {
            this.activity.binding.headerLayout.setElevation(0.0f);
        } else {
            this.activity.binding.headerLayout.setElevation(2.0f);
        }
    }
}
