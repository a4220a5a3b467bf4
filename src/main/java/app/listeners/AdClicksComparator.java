/*
 * Sorts ReportDetail rows by ad clicks, highest first, converting each row's click value to a
 * double through the activity's parseNumber.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdClicksComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdClicksComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;
        // Comparing second against first reverses the natural order: rows with 5 and 12 clicks
        // give Double.compare(12, 5) = 1, so the 5-click row sorts after.
        return Double.compare(activity.parseNumber(second.getAdClicks()), activity.parseNumber(first.getAdClicks()));
    }
}
