package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's YAxis (not served), with the renamed members the code calls: F
 * and u are style flags (top label entry, zero line) this chart does not draw.
 */
public class YAxis extends AxisBase {
    public boolean F = true;
    public boolean u = true;

    /** This chart keeps no limit lines. */
    public void removeAllLimitLines() {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // A null formatter is stored as it is here; MPAndroidChart puts its default axis formatter
        // in place of null.
        mAxisValueFormatter = formatter;
    }

    public void s() {
    }

    public void n() {
    }

    public void m() {
    }
}
