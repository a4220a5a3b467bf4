/*
 * Deferred task that starts loading the per-country mediation report for the preview details
 * activity's month and year, showing the loading layout first.
 */
package app.listeners;

import android.view.View;

import app.auth.MediationReportManager;
import com.ads.earning.activities.PreviewDetailsActivity;

public final class MediationCountryRunnable implements Runnable {

    public final PreviewDetailsActivity activity;

    public MediationCountryRunnable(PreviewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show progress and request the country mediation report for the selected period
        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
        // The same tag string names the request and is also passed into the report spec.
        activity.reportManager.requestReportForTag("tag_mediation_country",
                MediationReportManager.buildMonthlyReportSpec(activity.month, activity.year, "tag_mediation_country"));
    }
}
