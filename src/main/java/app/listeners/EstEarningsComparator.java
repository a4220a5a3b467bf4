/*
 * Sorts ReportDetail entries so larger parsed estimated earnings come first, for example 12.5
 * before 3.0. Parsing runs on every comparison, so each entry's string is parsed repeatedly during
 * one sort.
 */
package app.listeners;

import app.model.ReportDetail;
import com.ads.earning.activities.AppPerformanceActivity;

import java.util.Comparator;

public final class EstEarningsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public EstEarningsComparator(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Parsing uses the activity's parseNumber. Comparing obj2 against obj gives the
        // descending order.
        double firstEarnings = this.activity.parseNumber(((ReportDetail) obj).getEstEarnings());
        return Double.compare(this.activity.parseNumber(((ReportDetail) obj2).getEstEarnings()), firstEarnings);
    }
}
