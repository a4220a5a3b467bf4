/*
 * Sorts ReportDetail rows by match rate, highest first, comparing the numeric getter values
 * directly.
 */
package app.listeners;

import app.model.ReportDetail;

import java.util.Comparator;

public final class MatchRateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(((ReportDetail) obj2).getMatchRate(), ((ReportDetail) obj).getMatchRate());
    }
}
