// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The content rectangle of the chart, in pixels. */
public class ViewPortHandler {

    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }

    /** A bar whose right edge is at x is not left of the content. */
    public boolean isInBoundsLeft(float x) {
        return content.left <= x + 1;
    }

    /** A bar whose left edge is at x is not right of the content. */
    public boolean isInBoundsRight(float x) {
        return content.right >= x - 1;
    }
}
