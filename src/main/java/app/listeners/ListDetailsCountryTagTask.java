package app.listeners;

import android.widget.RelativeLayout;

import com.ads.earning.activities.ListDetailsActivity;

import app.auth.MediationReportManager;

public final class ListDetailsCountryTagTask implements Runnable {
    public final ListDetailsActivity activity;

    public ListDetailsCountryTagTask(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }

    @Override
    public final void run() {
        ListDetailsActivity listDetailsActivity = this.activity;
        ((RelativeLayout) listDetailsActivity.binding.loadingLayout).setVisibility(0);
        MediationReportManager mediationReportManager = listDetailsActivity.reportManager;
        int i = listDetailsActivity.year;
        int i2 = listDetailsActivity.month;
        mediationReportManager.getClass();
        // The loading layout is shown first. The country mediation report is then requested for the
        // activity's selected month and year, with the same tag used for the request and the spec.
        mediationReportManager.requestReportForTag("tag_mediation_country", MediationReportManager.buildMonthlyReportSpec(i2, i, "tag_mediation_country"));
    }
}
