package app.listeners;

import app.auth.MediationReportManager;
import com.ads.earning.activities.AppPerformanceActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Only b, tab selection, does any work; a and c do nothing.
 */
public final class ReportTabSelectedListener implements TabLayout.d_2 {
    public final AppPerformanceActivity activity;

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a() {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c() {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.f tab) {
        MediationReportManager mediationReportManager;
        String appId;
        String appKey;
        String tag;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        // The report manager is initialized again on every selection, with the activity as both
        // arguments.
        appPerformanceActivity.reportManager.initialize(appPerformanceActivity, appPerformanceActivity);
        // The loading view is shown (0 is View.VISIBLE) before the tab position is checked.
        this.activity.binding.loadingView.setVisibility(0);
        int position = tab.d;
        // Position 1 requests the countries report and 0 the ad-units report; any other position
        // returns without a request.
        if (position == 1) {
            this.activity.analytics.logEvent("AppReport_CountriesTab", "AppReport_CountriesTab");
            AppPerformanceActivity appPerformanceActivity2 = this.activity;
            mediationReportManager = appPerformanceActivity2.reportManager;
            appId = appPerformanceActivity2.appId;
            appKey = appPerformanceActivity2.appKey;
            tag = "tag_app_report_countries";
        } else if (position != 0) {
            return;
        } else {
            this.activity.analytics.logEvent("AppReport_AdunitsTab", "AppReport_AdunitsTab");
            AppPerformanceActivity appPerformanceActivity3 = this.activity;
            mediationReportManager = appPerformanceActivity3.reportManager;
            appId = appPerformanceActivity3.appId;
            appKey = appPerformanceActivity3.appKey;
            tag = "tag_app_report_adunits";
        }
        mediationReportManager.getClass();
        // The same tag names the request and goes into the report spec.
        mediationReportManager.requestReport(tag, MediationReportManager.buildAppReportSpec(tag, appId, appKey));
    }

    public ReportTabSelectedListener(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }
}
