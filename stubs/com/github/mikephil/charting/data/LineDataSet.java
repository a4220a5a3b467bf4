package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (not served), under the renamed name the code calls
 * (label first). f0 sets the line colour, q0 the circle colour, p0 the line width in dp; I draws
 * circles. J, A, i, h, x, j and the no-argument setters are style calls this chart ignores (no
 * circle holes, fill, legend forms or value labels are drawn).
 */
public class LineDataSet extends DataSet {
    public boolean I = true;
    public boolean J = true;
    public boolean A;
    public float i = 3f;
    public float h = 8f;
    public int x = -1;
    public boolean j = true;
    private int color = 0xFF2196F3;
    private int circleColor = 0xFF2196F3;
    private float lineWidth = 1f;

    public LineDataSet(String label, List<Entry> entries) {
        super(label, entries);
    }

    /** setColor(color). */
    public void f0(int color) {
        this.color = color;
    }

    /** setCircleColor(color). */
    public void q0(int color) {
        circleColor = color;
    }

    /** setLineWidth(width). */
    public void p0(float width) {
        lineWidth = width;
    }

    /** setValueTextColor(color): value labels are not drawn here. */
    public void j0(int color) {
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
