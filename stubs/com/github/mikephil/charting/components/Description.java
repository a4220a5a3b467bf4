package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (not served). The stand-in chart draws no description.
 */
public class Description extends ComponentBase {
}
