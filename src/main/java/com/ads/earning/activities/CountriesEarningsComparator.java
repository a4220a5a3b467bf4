/*
 * Ranks report rows by parsed estimated earnings, largest first, because Double.compare receives
 * the second row before the first; both arguments must be ReportRow instances.
 */
package com.ads.earning.activities;

import java.util.Comparator;

import app.model.ReportRow;

public final class CountriesEarningsComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        ReportRow report1 = (ReportRow) object1;
        ReportRow report2 = (ReportRow) object2;

        return Double.compare(Double.parseDouble(report2.getEstimatedEarnings()), Double.parseDouble(report1.getEstimatedEarnings()));
    }
}
