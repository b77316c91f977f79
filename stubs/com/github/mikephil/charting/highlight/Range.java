// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.highlight;

public final class Range {

    public float from, to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
