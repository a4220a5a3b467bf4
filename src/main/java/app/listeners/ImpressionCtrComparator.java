/*
 * Sorts ReportDetail rows by impression CTR, highest first, comparing the numeric getter values
 * directly with Double.compare.
 */
package app.listeners;

import app.model.ReportDetail;

import java.util.Comparator;

public final class ImpressionCtrComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(((ReportDetail) obj2).getImpressionCTR(), ((ReportDetail) obj).getImpressionCTR());
    }
}
