package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (not served): mPosition is the position (2 = bottom, the
 * only one drawn).
 */
public class XAxis extends AxisBase {
    /**
     * Defaults to bottom here, while MPAndroidChart's XAxis defaults to the top position.
     */
    public int mPosition = 2;
    public boolean mAvoidFirstLastClipping;

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void l() {
    }
}
