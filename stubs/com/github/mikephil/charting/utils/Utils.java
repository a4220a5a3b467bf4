package com.github.mikephil.charting.utils;

import android.util.DisplayMetrics;

/**
 * Stand-in for MPAndroidChart's Utils (not served): the display metrics, set when a chart is made.
 */
public final class Utils {
    public static DisplayMetrics mMetrics;

    private Utils() {
    }
}
