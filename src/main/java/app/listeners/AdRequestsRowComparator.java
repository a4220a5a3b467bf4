package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdRequestsRowComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdRequestsRowComparator(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail reportDetail = (ReportDetail) obj;
        ReportDetail reportDetail2 = (ReportDetail) obj2;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        return Double.compare(appPerformanceActivity.parseNumber(reportDetail2.getAdRequests()), appPerformanceActivity.parseNumber(reportDetail.getAdRequests()));
    }
}
