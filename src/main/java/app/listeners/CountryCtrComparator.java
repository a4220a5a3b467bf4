/*
 * Passing the arguments to Double.compare in swapped order puts larger CTRs first, for example
 * 0.05 before 0.02; other element types throw ClassCastException.
 */
package app.listeners;

import app.model.ReportDetail;

import java.util.Comparator;

/**
 * Orders ReportDetail entries by impression CTR, highest first.
 */
public final class CountryCtrComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        ReportDetail first = (ReportDetail) o1;
        ReportDetail second = (ReportDetail) o2;
        return Double.compare((second.getImpressionCTR()), first.getImpressionCTR());
    }
}
