package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

/**
 * Orders ReportDetail rows by ad requests, highest first.
 */
public final class PerformanceAdRequestsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public PerformanceAdRequestsComparator(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail reportDetail = (ReportDetail) obj;
        ReportDetail reportDetail2 = (ReportDetail) obj2;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        // The second row is passed first, so a larger parsed value sorts earlier.
        return Double.compare(appPerformanceActivity.parseNumber(reportDetail2.getAdRequests()), appPerformanceActivity.parseNumber(reportDetail.getAdRequests()));
    }
}
