package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (not served), under the renamed name the code calls: one
 * point, c() its x and a() its y.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX(). */
    public float c() {
        return x;
    }

    /** getY(). */
    public float a() {
        return y;
    }
}
