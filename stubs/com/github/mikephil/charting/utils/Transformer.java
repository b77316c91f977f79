// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps values (x, y) into the content rectangle of a ViewPortHandler, linearly. */
public class Transformer {

    private final ViewPortHandler viewPort;
    private float xMin, xMax = 1, yMin, yMax = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax == xMin ? xMin + 1 : xMax;
        this.yMin = yMin;
        this.yMax = yMax == yMin ? yMin + 1 : yMax;
    }

    public float xToPixel(float x) {
        RectF c = viewPort.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    public float yToPixel(float y) {
        RectF c = viewPort.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    /** Pairs x, y in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = xToPixel(points[i]);
            points[i + 1] = yToPixel(points[i + 1]);
        }
    }

    /** A rectangle whose top is the larger value. */
    public void rectValueToPixel(RectF r) {
        r.set(xToPixel(r.left), yToPixel(r.top), xToPixel(r.right), yToPixel(r.bottom));
    }
}
