package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (not served), under the renamed name the code calls:
 * a(value) is getFormattedValue, the text of one axis label.
 */
public class ValueFormatter {
    public String a(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
