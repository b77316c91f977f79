// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range (set, or NaN for "from the data"), labels and colours. */
public abstract class AxisBase extends ComponentBase {

    /**
     * Until set, min and max stay NaN here, while the library's getters return the range it works
     * out from the data.
     */
    float min = Float.NaN, max = Float.NaN, granularity = 1f, textSize = 10f;
    int labelCount = 6, textColor = Color.BLACK, gridColor = Color.GRAY;
    boolean drawGridLines = true;
    IAxisValueFormatter formatter;

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // With no formatter set, this stub labels values by String.valueOf, unlike MPAndroidChart,
        // which falls back to its default formatter with computed decimals.
        return formatter != null ? formatter : (value, axis) -> String.valueOf(value);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
