package app.listeners;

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
        MediationReportManager mediationReportManager;
        String appId;
        String tag;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        // The report manager is initialized again on every selection, with the activity as both
        // arguments.
        appPerformanceActivity.reportManager.initialize(appPerformanceActivity, appPerformanceActivity);
        // The loading view is shown (0 is View.VISIBLE) before the tab position is checked.
        this.activity.binding.progressCardGraph.setVisibility(0);
        int position = tab.getPosition();
        // Position 1 requests the countries report and 0 the ad-units report; any other position
        // returns without a request.
        if (position == 1) {
            this.activity.analyticsLogger.logEvent("AppReport_CountriesTab", "AppReport_CountriesTab");
            AppPerformanceActivity appPerformanceActivity2 = this.activity;
            mediationReportManager = appPerformanceActivity2.reportManager;
            appId = appPerformanceActivity2.appId;
            tag = "tag_app_report_countries";
        } else if (position != 0) {
            return;
        } else {
            this.activity.analyticsLogger.logEvent("AppReport_AdunitsTab", "AppReport_AdunitsTab");
            AppPerformanceActivity appPerformanceActivity3 = this.activity;
            mediationReportManager = appPerformanceActivity3.reportManager;
            appId = appPerformanceActivity3.appId;
            tag = "tag_app_report_adunits";
        }
        mediationReportManager.getClass();
        // The same tag names the request and goes into the report spec, for the activity's period.
        mediationReportManager.requestReport(tag, MediationReportManager.buildAppReportSpec(tag, this.activity.selectedPeriod, appId));
    }

    public ReportTabSelectedListener(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }
}
