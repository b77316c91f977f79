// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set's bars as plain rectangles; subclasses may draw them otherwise. */
public class BarChartRenderer {

    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawData(Canvas canvas) {
        BarData data = mChart.getBarData();
        // Buffers are remade on each draw; the library builds them once in initBuffers.
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
            drawDataSet(canvas, data.getDataSetByIndex(i), i);
        }
    }

    public void drawDataSet(Canvas canvas, IBarDataSet set, int index) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setInverted(mChart.isInverted(set.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(set);
        trans.pointValuesToPixel(buffer.buffer);
        // Each bar is just filled: no shadow, border or off-screen skipping, unlike the library's
        // drawDataSet.
        for (int j = 0; j < buffer.size(); j += 4) {
            mRenderPaint.setColor(set.getColor(j / 4));
            canvas.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        for (Highlight high : indices) {
            IBarDataSet set = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !isInBoundsX(e, set)) {
                continue;
            }
            prepareBarHighlight(e.getX(), e.getY(), 0, mChart.getBarData().getBarWidth() / 2f,
                    mChart.getTransformer(set.getAxisDependency()));
            setHighlightDrawPos(high, mBarRect);
            // The set's highlight alpha is ignored, unlike in the library.
            mHighlightPaint.setColor(set.getHighLightColor());
            canvas.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /**
     * Only checks that the set has entries; the library also rejects entries whose index lies
     * beyond the animated x phase.
     */
    protected boolean isInBoundsX(BarEntry e, IBarDataSet set) {
        return e != null && set.getEntryCount() > 0;
    }

    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, Math.max(y1, y2), x + barWidthHalf, Math.min(y1, y2));
        trans.rectValueToPixel(mBarRect);
    }

    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
