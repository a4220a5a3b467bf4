package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase (not served): the granularity is used when it is enabled.
 * The renamed no-argument setters are constant-argument style calls this chart ignores.
 */
public class AxisBase extends ComponentBase {
    public boolean mDrawGridLines = true;
    public boolean mDrawLabels = true;
    public int mLabelCount = 6;
    public float mGranularity = 1f;
    public boolean mGranularityEnabled;
    public ValueFormatter mAxisValueFormatter = new ValueFormatter();
    /** The axis ends, set by setAxisMinimum and setAxisMaximum or from the data by calculate. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    private boolean customMin;
    private boolean customMax;

    public void setLabelCount(int count) {
        // Counts below 2 become 2 here; MPAndroidChart also caps the count at 25, which this stub
        // does not.
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float value) {
        customMax = true;
        mAxisMaximum = value;
    }

    /** Sets the ends not fixed by the caller from the data's range; an empty range is widened. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) {
            mAxisMinimum = dataMin;
        }
        if (!customMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    public void k() {
    }

    public void r() {
    }
}
