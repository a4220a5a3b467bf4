/*
 * Sorts ReportDetail rows by ad requests in descending order, converting each request value to a
 * double through the activity's parseNumber.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class PerformanceAdRequestsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public PerformanceAdRequestsComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;
        // Arguments are compared second-to-first: request counts 40 and 90 give Double.compare(90,
        // 40) = 1, so 90 sorts ahead.
        return Double.compare(activity.parseNumber(second.getAdRequests()), activity.parseNumber(first.getAdRequests()));
    }
}
