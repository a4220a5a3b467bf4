/*
 * Orders ReportRow items by estimated earnings in descending order; the strings are parsed with
 * Double.parseDouble, which throws on null or non-numeric text.
 */
package app.listeners;

import app.model.ReportRow;

import java.util.Comparator;

public final class EstimatedEarningsComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(Double.parseDouble(((ReportRow) obj2).getEstimatedEarnings()), Double.parseDouble(((ReportRow) obj).getEstimatedEarnings()));
    }
}
