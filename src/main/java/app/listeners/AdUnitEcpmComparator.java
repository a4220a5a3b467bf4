/*
 * Sorts ReportDetail rows by eCPM, highest first, using the activity's parseNumber to turn each
 * eCPM string into a number before comparing.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdUnitEcpmComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdUnitEcpmComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    // Descending by eCPM.
    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;

        // With eCPMs of 3 and 8, Double.compare(8, 3) = 1 puts the 8 row first; an element that is
        // not a ReportDetail throws ClassCastException.
        return Double.compare(activity.parseNumber(second.geteCPM()), activity.parseNumber(first.geteCPM()));
    }
}
