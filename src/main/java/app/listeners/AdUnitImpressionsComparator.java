/*
 * Sorts ReportDetail rows by impressions, highest first, using the activity's parseNumber to turn
 * each impressions string into a number before comparing.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdUnitImpressionsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdUnitImpressionsComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    // Descending by impressions.
    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;

        // With impressions of 100 and 400, Double.compare(400, 100) = 1 puts the 400 row first; a
        // raw Comparator means other element types throw ClassCastException.
        return Double.compare(activity.parseNumber(second.getImpressions()), activity.parseNumber(first.getImpressions()));
    }
}
