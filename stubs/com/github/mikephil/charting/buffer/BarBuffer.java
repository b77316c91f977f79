// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four values (left, top, right, bottom) per bar, fed from a data set. */
public class BarBuffer {

    public final float[] buffer;
    private float phaseX = 1f, phaseY = 1f, barWidth = 1f;
    private boolean inverted;
    private int index;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void feed(IBarDataSet set) {
        index = 0;
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float y = e.getY();
            float top = (inverted ? Math.min(y, 0) : Math.max(y, 0)) * phaseY;
            float bottom = (inverted ? Math.max(y, 0) : Math.min(y, 0)) * phaseY;
            buffer[index++] = e.getX() - barWidth / 2f;
            buffer[index++] = top;
            buffer[index++] = e.getX() + barWidth / 2f;
            buffer[index++] = bottom;
        }
    }

    /**
     * Gives the number of values filled so far, four per bar fed. The library's buffer size()
     * gives the whole array length.
     */
    public int size() {
        return index;
    }
}
