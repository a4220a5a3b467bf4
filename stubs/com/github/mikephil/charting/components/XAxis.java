package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (not served), under the renamed name the code calls: F is
 * the position (2 = bottom, the only one drawn), E avoid first/last clipping.
 */
public class XAxis extends AxisBase {
    public int F = 2;
    public boolean E;

    public void q() {
    }

    public void l() {
    }
}
