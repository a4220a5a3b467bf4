package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's YAxis (not served), under the renamed name the code calls. F and u
 * are style flags (top label entry, zero line) this chart does not draw.
 */
public class YAxis extends AxisBase {
    public boolean F = true;
    public boolean u = true;

    /** removeAllLimitLines(): this chart keeps no limit lines. */
    public void h() {
    }

    /** setValueFormatter(formatter). */
    public void p(ValueFormatter formatter) {
        f_3 = formatter;
    }

    public void s() {
    }

    public void n() {
    }

    public void m() {
    }
}
