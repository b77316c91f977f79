// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** One bar (not stacked: one y value). */
public class BarEntry {

    private final float x, y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isStacked() {
        return false;
    }

    public float getPositiveSum() {
        return Math.max(y, 0);
    }

    public float getNegativeSum() {
        return Math.max(-y, 0);
    }

    public Range[] getRanges() {
        return new Range[]{new Range(Math.min(y, 0), Math.max(y, 0))};
    }
}
