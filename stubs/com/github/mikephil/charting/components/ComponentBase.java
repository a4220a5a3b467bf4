package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (not served): the enabled flag and text colour that
 * axes, legend and description share. Field a is enabled, e the text colour.
 */
public class ComponentBase {
    public boolean a = true;
    public int e = 0xFF000000;

    /** setEnabled(false). */
    public void a() {
        a = false;
    }

    /** setTextColor(color). */
    public void b(int color) {
        e = color;
    }
}
