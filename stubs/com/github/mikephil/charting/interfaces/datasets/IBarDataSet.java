// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    boolean isHighlightEnabled();

    BarEntry getEntryForXValue(float x, float y);

    YAxis.AxisDependency getAxisDependency();

    int getHighLightColor();

    int getHighLightAlpha();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    List<Integer> getColors();

    int getColor();

    int getColor(int index);
}
