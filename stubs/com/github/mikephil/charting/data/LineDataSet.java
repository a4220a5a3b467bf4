package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (not served), label first, with the renamed members
 * the code calls. The line width is in dp. mDrawCircleHole, mDrawFilled, mFormLineWidth,
 * mFormSize, mFillColor, mDrawValues and the no-argument setters are style settings this chart
 * ignores (no circle holes, fill, legend forms or value labels are drawn).
 */
public class LineDataSet extends DataSet {
    public boolean mDrawCircles = true;
    public boolean mDrawCircleHole = true;
    public boolean mDrawFilled;
    public float mFormLineWidth = 3f;
    public float mFormSize = 8f;
    public int mFillColor = -1;
    public boolean mDrawValues = true;
    private int color = 0xFF2196F3;
    private int circleColor = 0xFF2196F3;
    private float lineWidth = 1f;

    public LineDataSet(String label, List<Entry> entries) {
        super(label, entries);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        // The width is stored in dp without limits here; MPAndroidChart clamps it to the range 0
        // to 10 and converts it to pixels.
        lineWidth = width;
    }

    /** Value labels are not drawn here. */
    public void setValueTextColor(int color) {
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void s0() {
    }

    public void r0() {
    }

    public void n0() {
    }

    public void h0() {
    }

    public void i0() {
    }

    public void o0() {
    }

    public void g0() {
    }
}
