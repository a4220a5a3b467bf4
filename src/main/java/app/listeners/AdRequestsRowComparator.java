/*
 * Sorts ReportDetail rows by ad requests, largest first, with each request value converted to a
 * double by the activity's parseNumber.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdRequestsRowComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdRequestsRowComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;
        // The swapped arguments make the order descending: requests 300 and 800 give
        // Double.compare(800, 300) = 1, which places the 300 row second.
        return Double.compare(activity.parseNumber(second.getAdRequests()), activity.parseNumber(first.getAdRequests()));
    }
}
