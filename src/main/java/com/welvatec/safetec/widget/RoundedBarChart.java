/*
 * Draws a bar chart whose bars, bar backgrounds, borders and highlights all have rounded corners.
 * The chart owns its corner radius only through its renderer: the attribute constructors and
 * setCornerRadius install a RoundedBarRenderer, and the chart then calls the renderer's
 * drawDataSet for each data set and drawHighlighted for the selected bars. Both methods follow the
 * stock bar-rendering steps (transform values to pixels, clip to the view port, pick paints) but
 * draw with drawRoundRect using the same radius in x and y.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welvatec.safetec.R;

public class RoundedBarChart extends BarChart {

    /**
     * No attributes are read here, so the chart keeps BarChart's own square-cornered renderer
     * until setCornerRadius is called.
     */
    public RoundedBarChart(Context context) {
        super(context);
    }

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Only index 0 of the RoundedBarChart styleable is read, as a pixel dimension; when it is
     * absent the radius is 0 and drawRoundRect draws plain rectangles.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0);

        try {
            setCornerRadius(typedArray.getDimensionPixelSize(0, 0));
        } finally {
            // The recycle sits in finally so the TypedArray is returned even if building the
            // renderer throws.
            typedArray.recycle();
        }
    }

    /**
     * Each call builds a fresh renderer from the chart's current animator and view port handler,
     * replacing whatever renderer was set before; the radius is in pixels.
     */
    public void setCornerRadius(int cornerRadius) {
        setRenderer(new RoundedBarRenderer(this, getAnimator(), getViewPortHandler(), cornerRadius));
    }

    /**
     * Bar renderer that draws bars, their borders and highlights with rounded corners.
     */
    public class RoundedBarRenderer extends BarChartRenderer {

        /**
         * Reused by every shadow in drawDataSet to avoid one allocation per bar; only its left and
         * right come from values, and top and bottom are overwritten after the transform.
         */
        private RectF rect = new RectF();
        private int cornerRadius;

        public RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int cornerRadius) {
            super(chart, animator, viewPortHandler);
            this.cornerRadius = cornerRadius;
        }

        @Override
        public void drawHighlighted(Canvas canvas, Highlight[] indices) {
            BarData barData = mChart.getBarData();

            for (Highlight high : indices) {

                IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

                if (set == null || !set.isHighlightEnabled()) {
                    continue;
                }

                BarEntry entry = set.getEntryForXValue(high.getX(), high.getY());

                if (!isInBoundsX(entry, set)) {
                    continue;
                }

                Transformer trans = mChart.getTransformer(set.getAxisDependency());

                // Set for each highlight because different data sets can carry different highlight
                // colors and alphas.
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());

                // high.getStackIndex() indexes the ranges array below, so a stacked highlight needs a
                // non-negative index within that array.
                boolean isStack = high.getStackIndex() >= 0 && entry.isStacked();
                float top;
                float bottom;

                if (isStack) {

                    // In this mode the highlight spans the whole stack, from entry.getPositiveSum() down to
                    // -entry.getNegativeSum(), rather than one segment.
                    if (mChart.isHighlightFullBarEnabled()) {
                        top = entry.getPositiveSum();
                        bottom = -entry.getNegativeSum();
                    } else {
                        Range[] ranges = entry.getRanges();
                        Range range = ranges[high.getStackIndex()];

                        top = range.from;
                        bottom = range.to;
                    }
                } else {
                    top = entry.getY();
                    // A plain bar is highlighted from its y value to the zero baseline, so a
                    // negative y gives a rectangle below zero.
                    bottom = 0.f;
                }

                // Half of getBarWidth() is applied on each side of the x value; 0.8 gives 0.4 either side.
                prepareBarHighlight(entry.getX(), top, bottom, barData.getBarWidth() / 2.f, trans);
                // Stores a point of mBarRect on the Highlight, so later drawing such as a marker
                // can find where the highlighted bar sits.
                setHighlightDrawPos(high, mBarRect);

                // mBarRect already holds pixel coordinates here, filled by prepareBarHighlight
                // through the transformer.
                canvas.drawRoundRect(mBarRect, cornerRadius, cornerRadius, mHighlightPaint);
            }
        }

        @Override
        public void drawDataSet(Canvas canvas, IBarDataSet set, int idx) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mBarBorderPaint.setColor(set.getBarBorderColor());
            // The stroke width is converted from dp to pixels for the paint, while drawBorder
            // below tests the unconverted value.
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getBarBorderWidth()));
            final boolean drawBorder = set.getBarBorderWidth() > 0.f;

            float phase = mAnimator.getPhaseX();
            float phase2 = mAnimator.getPhaseY();

            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(set.getBarShadowColor());

                float space = mChart.getBarData().getBarWidth() / 2.f;

                // The x animation phase limits how many shadows are drawn: with 10 entries and
                // phase 0.35, ceil(3.5) gives 4 shadows; the min keeps the count at the entry
                // count when phase is 1.
                int count = Math.min((int) Math.ceil((float) (set.getEntryCount()) * phase), set.getEntryCount());

                for (int j = 0; j < count; j++) {

                    float x = set.getEntryForIndex(j).getX();

                    rect.left = x - space;
                    rect.right = x + space;

                    // Only left and right matter at this point; the top and bottom carried over
                    // from the previous bar are replaced just below.
                    trans.rectValueToPixel(rect);

                    // A bar whose right edge is left of the content area is skipped, but the loop
                    // keeps going because later bars are taken to lie further right.
                    if (!mViewPortHandler.isInBoundsLeft(rect.right)) {
                        continue;
                    }

                    // The first bar starting past the right edge ends the loop, since every later
                    // bar is taken to be further right still.
                    if (!mViewPortHandler.isInBoundsRight(rect.left)) {
                        break;
                    }

                    // The background fills the full height from contentTop() to contentBottom(), whatever the bar's
                    // value.
                    rect.top = mViewPortHandler.contentTop();
                    rect.bottom = mViewPortHandler.contentBottom();

                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mShadowPaint);
                }
            }

            // The buffer must get phases, data set index, inversion and bar width before feed,
            // because feed uses them to compute each bar's corners.
            BarBuffer buffer = mBarBuffers[idx];
            buffer.setPhases(phase, phase2);
            buffer.setDataSet(idx);
            buffer.setInverted(mChart.isInverted(set.getAxisDependency()));
            buffer.setBarWidth(mChart.getBarData().getBarWidth());
            buffer.feed(set);

            // After this call the buffer holds four pixel values per bar in the order left, top,
            // right, bottom, which is why the loop below steps by 4.
            trans.pointValuesToPixel(buffer.buffer);

            final boolean singleColor = set.getColors().size() == 1;

            if (singleColor) {
                mRenderPaint.setColor(set.getColor());
            }

            for (int j = 0; j < buffer.size(); j += 4) {

                // Same clipping as the shadows: index j + 2 is the bar's right edge and index j
                // its left edge.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                    continue;
                }

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                    break;
                }

                if (!singleColor) {
                    // j / 4 turns the float offset into the bar index, so j = 8 picks the color of
                    // the third bar.
                    mRenderPaint.setColor(set.getColor(j / 4));
                }

                canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3],
                                cornerRadius, cornerRadius, mRenderPaint);

                // The border is drawn after the fill so it sits on top, and only when set.getBarBorderWidth() is
                // positive.
                if (drawBorder) {
                    canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3],
                                    cornerRadius, cornerRadius, mBarBorderPaint);
                }
            }
        }
    }
}
