// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.animation;

/** Phases of the grow-in; this stand-in does not animate, so both are 1 once animated or set. */
public class ChartAnimator {

    private float phaseX = 1f, phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationX, int durationY) {
        phaseX = 1f;
        phaseY = 1f;
    }
}
