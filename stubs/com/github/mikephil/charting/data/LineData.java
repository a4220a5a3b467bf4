package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (not served): the data sets and the bounds of their
 * entries.
 */
public class LineData {
    private final List<LineDataSet> sets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineData(List<LineDataSet> sets) {
        this.sets = sets == null ? new ArrayList<>() : sets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        // An index out of range throws here; MPAndroidChart returns null instead.
        return sets.get(index);
    }

    /** Recomputes the bounds over every data set's entries. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry entry : set.mEntries) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : sets) {
            count += set.mEntries.size();
        }
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
