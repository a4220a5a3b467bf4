/*
 * Sorts report rows by their estimated earnings string read as a double, largest earnings first.
 */
package app.listeners;

import app.model.ReportRow;

import java.util.Comparator;

public final class CountryEarningsComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ReportRow row1 = (ReportRow) o1;
        ReportRow row2 = (ReportRow) o2;
        double earnings1 = Double.parseDouble(row1.getEstimatedEarnings());
        double earnings2 = Double.parseDouble(row2.getEstimatedEarnings());
        // Swapping the arguments gives descending order; an earnings string that is not a number
        // throws NumberFormatException.
        return Double.compare(earnings2, earnings1);
    }
}
