/*
 * For a match rate of 0.9 in obj and 0.4 in obj2, the call is Double.compare(0.4, 0.9) = -1, so
 * 0.9 sorts first; equal rates give 0.
 */
package app.listeners;

import app.model.ReportDetail;

import java.util.Comparator;

/**
 * Orders ReportDetail by match rate, highest first, because the arguments are swapped.
 */
public final class CountryMatchRateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(((ReportDetail) obj2).getMatchRate(), ((ReportDetail) obj).getMatchRate());
    }
}
