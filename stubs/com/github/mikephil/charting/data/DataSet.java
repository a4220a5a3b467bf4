package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet (not served): the entries mEntries. notifyDataSetChanged
 * follows a change of mEntries; LineData's notifyDataChanged then recomputes the bounds from the
 * entries.
 */
public class DataSet {
    public List<Entry> mEntries;

    public DataSet(String label, List<Entry> entries) {
        this.mEntries = entries == null ? new ArrayList<>() : entries;
    }

    /** Nothing is cached per data set, so there is nothing to redo. */
    public void notifyDataSetChanged() {
    }

    /** The entry whose x is nearest to x, or null when there are none. */
    public Entry getEntryForXValue(float x) {
        Entry best = null;
        // Scans every entry, so unsorted entries work here; MPAndroidChart binary-searches and
        // needs the entries sorted by x.
        for (Entry entry : mEntries) {
            if (best == null || Math.abs(entry.getX() - x) < Math.abs(best.getX() - x)) {
                best = entry;
            }
        }
        return best;
    }
}
