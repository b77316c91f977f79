// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A bar chart view: the bars of its data (through its renderer) inside the offsets, the x labels
 * from the axis formatter at each whole step of the x range, or the no-data text.
 */
public class BarChart extends View implements BarDataProvider {

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    private BarData data;
    private String noDataText = "No chart data available.";
    private float[] extraOffsets = new float[4];
    private float visibleXMin = Float.NaN, visibleXMax = Float.NaN;
    /**
     * These are stored but read nowhere, so the view reacts to no drag or pinch. In MPAndroidChart
     * they switch those gestures on and off.
     */
    private boolean dragEnabled = true, scaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void animateXY(int durationX, int durationY) {
        animator.animateXY(durationX, durationY);
        invalidate();
    }

    /**
     * Used here as fixed x bounds when the axis sets none, not as a zoom limit as in the library.
     */
    public void setVisibleXRange(float min, float max) {
        visibleXMin = min;
        visibleXMax = max;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    @Override
    public BarData getBarData() {
        return data;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return false;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // Always false whatever the axis is set to. The library returns the matching axis's
        // inverted setting.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (data == null) {
            textPaint.setColor(0xFF8A8A8F);
            textPaint.setTextSize(Utils.convertDpToPixel(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        float labels = xAxis.isEnabled() ? textPaint.getTextSize() * 1.5f : 0;
        float top = Utils.convertDpToPixel(extraOffsets[1]);
        float bottom = getHeight() - Utils.convertDpToPixel(extraOffsets[3]);
        viewPortHandler.setContent(Utils.convertDpToPixel(extraOffsets[0]), top,
                getWidth() - Utils.convertDpToPixel(extraOffsets[2]),
                xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom - labels : bottom);
        float[] b = data.getBounds();
        float half = data.getBarWidth() / 2f;
        float xMin = pick(xAxis.getAxisMinimum(), visibleXMin, b[0] - half);
        float xMax = pick(xAxis.getAxisMaximum(), visibleXMax, b[1] + half);
        leftTransformer.prepare(xMin, xMax, pick(axisLeft.getAxisMinimum(), Float.NaN, Math.min(0, b[2])),
                pick(axisLeft.getAxisMaximum(), Float.NaN, Math.max(b[3], 1)));
        rightTransformer.prepare(xMin, xMax, pick(axisRight.getAxisMinimum(), Float.NaN, Math.min(0, b[2])),
                pick(axisRight.getAxisMaximum(), Float.NaN, Math.max(b[3], 1)));
        // Only the bars and the x labels are drawn. Unlike the library's defaults, no y-axis
        // labels, grid lines, legend or description appear.
        canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        renderer.drawData(canvas);
        canvas.restore();
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom - labels / 4 : top + textPaint.getTextSize();
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), leftTransformer.xToPixel(x), y, textPaint);
            }
        }
    }

    private static float pick(float set, float second, float fallback) {
        return !Float.isNaN(set) ? set : !Float.isNaN(second) ? second : fallback;
    }
}
