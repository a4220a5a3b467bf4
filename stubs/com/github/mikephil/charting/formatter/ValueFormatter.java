package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (not served): getFormattedValue gives the text of
 * one axis label.
 */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        // Gives at most two decimals here; MPAndroidChart's base formatter returns
        // String.valueOf(value).
        return new DecimalFormat("0.##").format(value);
    }
}
