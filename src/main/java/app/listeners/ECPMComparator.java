/*
 * Sorts ReportDetail rows by eCPM, highest first, using the activity's parseNumber to turn each
 * row's eCPM value into a double.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class ECPMComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public ECPMComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail first = (ReportDetail) obj;
        ReportDetail second = (ReportDetail) obj2;
        // Second is compared with first so higher eCPM comes earlier: values 1.2 and 3.4 yield
        // Double.compare(3.4, 1.2) = 1.
        return Double.compare(activity.parseNumber(second.geteCPM()), activity.parseNumber(first.geteCPM()));
    }
}
