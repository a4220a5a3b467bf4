package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (not served): the enabled flag and text colour that
 * axes, legend and description share.
 */
public class ComponentBase {
    public boolean mEnabled = true;
    public int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
