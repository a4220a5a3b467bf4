package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (not served), under the renamed name the code calls: the
 * data sets, c() their count, b(i) one of them, a() (notifyDataChanged) to recompute the bounds.
 */
public class LineData {
    private final List<LineDataSet> sets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineData(List<LineDataSet> sets) {
        this.sets = sets == null ? new ArrayList<>() : sets;
        a();
    }

    /** getDataSetCount(). */
    public int c() {
        return sets.size();
    }

    /** getDataSetByIndex(index). */
    public LineDataSet b(int index) {
        return sets.get(index);
    }

    /** notifyDataChanged(): recomputes the bounds over every data set's entries. */
    public void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry entry : set.o) {
                xMin = Math.min(xMin, entry.c());
                xMax = Math.max(xMax, entry.c());
                yMin = Math.min(yMin, entry.a());
                yMax = Math.max(yMax, entry.a());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : sets) {
            count += set.o.size();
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
