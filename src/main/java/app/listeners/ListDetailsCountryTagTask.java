package app.listeners;

import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import app.auth.MediationReportManager;

public final class ListDetailsCountryTagTask implements Runnable {
    public final ListDetailsActivity activity;

    public ListDetailsCountryTagTask(ListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
        // The loading layout is shown first. The country mediation report is then requested for the
        // activity's selected month and year, with the same tag used for the request and the spec.
        activity.reportManager.requestReportForTag("tag_mediation_country", MediationReportManager.buildMonthlyReportSpec(activity.month, activity.year, "tag_mediation_country"));
    }
}
