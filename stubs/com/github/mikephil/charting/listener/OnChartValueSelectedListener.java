package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served), under the renamed name
 * the code calls: a is onValueSelected, b onNothingSelected.
 */
public interface OnChartValueSelectedListener {
    void a(Entry entry, Highlight highlight);

    void b();
}
