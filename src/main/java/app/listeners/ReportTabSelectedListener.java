package app.listeners;

import android.view.View;

import app.auth.MediationReportManager;
import com.ads.earning.activities.AppPerformanceActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected does any work; the other two do nothing.
 */
public final class ReportTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AppPerformanceActivity activity;

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        String tag;
        // The report manager is initialized again on every selection, with the activity as both
        // arguments.
        this.activity.reportManager.initialize(this.activity, this.activity);
        // The loading view is shown before the tab position is checked.
        this.activity.binding.progressCardGraph.setVisibility(View.VISIBLE);
        int position = tab.getPosition();
        // Position 1 requests the countries report and 0 the ad-units report; any other position
        // returns without a request.
        if (position == 1) {
            this.activity.analyticsLogger.logEvent("AppReport_CountriesTab", "AppReport_CountriesTab");
            tag = "tag_app_report_countries";
        } else if (position != 0) {
            return;
        } else {
            this.activity.analyticsLogger.logEvent("AppReport_AdunitsTab", "AppReport_AdunitsTab");
            tag = "tag_app_report_adunits";
        }
        // The same tag names the request and goes into the report spec, for the activity's period.
        this.activity.reportManager.requestReport(tag, MediationReportManager.buildAppReportSpec(tag, this.activity.selectedPeriod, this.activity.appId));
    }

    public ReportTabSelectedListener(AppPerformanceActivity activity) {
        this.activity = activity;
    }
}
