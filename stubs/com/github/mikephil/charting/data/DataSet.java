package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet (not served), under the renamed name the code calls: the
 * entries o. k0() is notifyDataSetChanged after o changes; LineData's a() then
 * recomputes the bounds from the entries.
 */
public class DataSet {
    public List<Entry> o;

    public DataSet(String label, List<Entry> entries) {
        this.o = entries == null ? new ArrayList<>() : entries;
    }

    /** notifyDataSetChanged(): nothing is cached per data set, so there is nothing to redo. */
    public void k0() {
    }

    /** The entry whose x is nearest to x, or null when there are none. */
    public Entry getEntryForXValue(float x) {
        Entry best = null;
        for (Entry entry : o) {
            if (best == null || Math.abs(entry.c() - x) < Math.abs(best.c() - x)) {
                best = entry;
            }
        }
        return best;
    }
}
