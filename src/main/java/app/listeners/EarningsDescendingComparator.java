/*
 * Compares the earnings strings as parsed doubles, not as text, so "1200" sorts before "900"; the
 * elements must be ReportRow.
 */
package app.listeners;

import app.model.ReportRow;

import java.util.Comparator;

/**
 * Highest earnings first. parseDouble throws on null or non-numeric values, which aborts the sort.
 */
public final class EarningsDescendingComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(Double.parseDouble(((ReportRow) obj2).getEstimatedEarnings()), Double.parseDouble(((ReportRow) obj).getEstimatedEarnings()));
    }
}
