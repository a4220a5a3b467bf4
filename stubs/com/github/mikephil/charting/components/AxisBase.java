package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase (not served), with the renamed members the code calls:
 * q draw grid lines, s draw labels, n label count, o granularity (used when p is set), f_3 the
 * value formatter. The no-argument setters are constant-argument style calls this chart ignores.
 */
public class AxisBase extends ComponentBase {
    public boolean q = true;
    public boolean s = true;
    public int n = 6;
    public float o = 1f;
    public boolean p;
    public ValueFormatter f_3 = new ValueFormatter();
    /** The axis ends, fixed by j() and i(float) or else taken from the data by calculate. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    private boolean customMin;
    private boolean customMax;

    /** setLabelCount(count). */
    public void o(int count) {
        n = Math.max(2, count);
    }

    /** getLabelCount(). */
    public int e() {
        return n;
    }

    /** setAxisMinimum(0f). */
    public void j() {
        customMin = true;
        mAxisMinimum = 0f;
    }

    /** setAxisMaximum(value). */
    public void i(float value) {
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
