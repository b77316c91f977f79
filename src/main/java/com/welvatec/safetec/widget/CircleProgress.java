/*
 * Draws a circular progress gauge with a ring, tick marks, an arc running clockwise from the top
 * and shaded from startColor to endColor, a dot at the arc's end, the value as text and an
 * optional caption. setProgress turns a 0–100 value into sweepAngle and requests a redraw. onDraw
 * refreshes the size fields and the radius, then calls the draw methods in back-to-front order,
 * and each of them reads those shared fields.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvatec.safetec.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CircleProgress extends View {

    private static final String TAG = "CircleProgress";

    private Paint ringPaint;
    private Paint arcPaint;
    private Paint tickPaint;
    private Paint pointPaint;
    private Paint textPaint;

    private int viewWidth; // 外部控件宽度
    private int viewHeight; // 外部控件高度

    private int radius; // 圆形半径
    private float strokeWidth; // 圆环线条宽度
    private float pointStrokeWidth; // 小圆点直径
    /**
     * Progress in degrees, from 0 to 360, written only by setProgress. The arc, the dot and the
     * displayed percentage are all derived from it.
     */
    private float sweepAngle = 0; // 扇形大小
    private int startColor; // 起始颜色
    private int endColor; // 终止颜色
    private int ringColor; // 环颜色

    private String unit; // 单位
    private boolean showInteger; // 是否显示整数
    private float textSize; // 百分比大小
    private int textColor; // 百分比颜色

    private String centerText; // 中心文字
    private float centerTextSize; // 中心文字大小
    private int centerTextColor; // 中心文字颜色

    public CircleProgress(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * With a null AttributeSet, as from the one-argument constructor, the attribute fields keep
     * Java defaults: zero sizes, color 0 (transparent) and null strings.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // 设置画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setDither(true);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        // 获取属性
        if (attrs != null) {
            // Attributes are read by position in the CircleProgress styleable, and each getter
            // falls back to the default given here. The array is recycled once all values are
            // read.
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            strokeWidth = arr.getDimension(0, 10);
            startColor = arr.getColor(7, Color.GREEN);
            endColor = arr.getColor(2, Color.BLUE);
            ringColor = arr.getColor(1, Color.GRAY);

            unit = arr.getString(8);
            showInteger = arr.getBoolean(6, false);
            textSize = arr.getDimension(10, 40);
            textColor = arr.getColor(9, Color.BLACK);

            centerText = arr.getString(3);
            centerTextSize = arr.getDimension(5, 16);
            centerTextColor = arr.getColor(4, Color.GRAY);

            pointStrokeWidth = arr.getDimension(11, 19);

            arr.recycle();
        }
    }

    /**
     * 绘制刻度线
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();

        tickPaint.setStrokeWidth(2);
        tickPaint.setColor(getResources().getColor(R.color.gray03));
        // Each of the 100 ticks is a short line from strokeWidth to strokeWidth + 20 below the
        // top, drawn after rotating the canvas about (viewWidth/2, viewWidth/2). The save and
        // restore around each tick stop the rotations from adding up.
        for (int i = 0; i< 100; i++) {
            canvas.save();
            canvas.rotate(i * 3.6363637f, viewWidth/2f, viewWidth/2f);
            canvas.drawLine(viewWidth/2f, strokeWidth, viewWidth/2f, strokeWidth+20, tickPaint);
            canvas.restore();
        }
    }

    /**
     * 绘制进度圆弧
     */
    private void drawProgressArc(Canvas canvas) {
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // The bounds are inset by half the stroke, which straddles the path. With strokeWidth 10
        // and radius 145 the box runs from 5 to 295.
        RectF rectF = new RectF(strokeWidth/2, strokeWidth/2, strokeWidth/2+radius*2, strokeWidth/2+radius*2);
        // Imitates a gradient with one-degree arcs that start at −90 (the top) and go clockwise,
        // each colored by its share of the sweep; at sweepAngle 90, slice 45 gets fraction 0.5. A
        // sweep of 0 draws nothing, so the division never sees zero.
        for (int i = 0; i < sweepAngle; i ++) { // 类比渐变色效果
            arcPaint.setColor(interpolateColor((float) i/sweepAngle, startColor, endColor));
            canvas.drawArc(rectF, i-90, 1, false, arcPaint);
        }
    }

    /**
     * 绘制外环
     */
    private void drawRing(Canvas canvas) {
        // 灰色圆环
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(viewWidth/2f, viewHeight/2f, radius, ringPaint);
    }

    /**
     * 绘制进度端点
     */
    private void drawIndicator(Canvas canvas) {
        // The dot sits on the ring at sweepAngle clockwise from the top, at x = cx + r·sinθ and y
        // = cy − r·cosθ. 90 degrees gives (cx + r, cy), where the arc ends. The round cap makes
        // the point a disc pointStrokeWidth across.
        if (sweepAngle > 0) {
            pointPaint.setColor(getResources().getColor(R.color.circlePoint));
            pointPaint.setStrokeWidth(pointStrokeWidth);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPoint(
                    (float) (viewWidth/2f + radius * Math.sin(sweepAngle * Math.PI / 180)),
                    (float) (viewHeight/2f - radius * Math.cos(sweepAngle * Math.PI / 180)),
                    pointPaint
            );
        }
    }

    /**
     * 绘制百分比
     */
    private void drawPercentText(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        float length;
        String text;
        String unit = this.unit == null ? "" : this.unit;
        if (showInteger) {
            // Integer mode truncates: sweepAngle 359.64 (progress 99.9) shows 99. The width is
            // measured on the number plus the unit so the text can be centered.
            text = (int) (sweepAngle / 360 * 100) + "";
            length = textPaint.measureText(text + unit);
            text = (int) (sweepAngle / 360 * 100) + unit;
        }
        else {
            // Decimal mode rounds to one place with HALF_UP: sweepAngle 120 gives roughly 33.333,
            // shown as 33.3. A whole value of 50 shows as 50.0, because the float is printed back
            // as a string.
            text = sweepAngle / 360 * 100 + "";
            BigDecimal bNumber = new BigDecimal(Float.valueOf(text)); // 创建一个数字BigDecimal对象
            bNumber = bNumber.setScale(1, RoundingMode.HALF_UP); // 设置精度
            text = bNumber.floatValue() + "";

            length = textPaint.measureText(text + unit);
            text = text + unit;
        }

        canvas.drawText(
                text, viewWidth/2f - length/2f, viewWidth/2f, textPaint
        );
    }

    /**
     * 绘制中心文字
     */
    private void drawCenterText(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);

        // The paint is set up before the null check, and a null caption draws nothing. The caption
        // is centered the same way as the percentage, with its baseline two text sizes lower.
        if (centerText == null) {
            return;
        }
        float length = textPaint.measureText(centerText);
        canvas.drawText(
                centerText, viewWidth/2f - length/2f, viewWidth/2f + 2 * centerTextSize, textPaint
        );
    }

    /**
     * Each ARGB channel is start + (end − start) × fraction, truncated to an int; only fractions
     * above 1 are clamped. Green 0xFF00FF00 to blue 0xFF0000FF at 0.5 gives alpha 255, red 0,
     * green 127 (from 127.5) and blue 127.
     */
    public int interpolateColor(float fraction, int startColor, int endColor) {
        if (fraction > 1) {
            fraction = 1;
        }

        // 将起始色和终止色的ARGB分量分别提取出来
        int startAlpha = Color.alpha(startColor);
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endAlpha = Color.alpha(endColor);
        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        // 计算ARGB分量的插值结果
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);
        int red = (int) (startRed + (endRed - startRed) * fraction);
        int green = (int) (startGreen + (endGreen - startGreen) * fraction);
        int blue = (int) (startBlue + (endBlue - startBlue) * fraction);

        // 返回插值后的颜色
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 设置当前百分比
     *
     * @param progress 当前百分比
     */
    public void setProgress(float progress) {
        // Out-of-range values are clamped to 0..100, then 360 × progress / 100 gives degrees, so
        // 25 becomes 90. invalidate only schedules the next onDraw.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }

        this.sweepAngle = 360 * progress/100;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The radius comes from the height alone, using integer math: height 300 and stroke 10.5
        // give (300 − 10) / 2 = 145.
        radius = (viewHeight - (int)(strokeWidth))/2;

        // Later calls paint over earlier ones, so the arc covers the ring and the ticks, and the
        // dot lies on top of the arc.
        drawRing(canvas);
        drawTicks(canvas);
        drawProgressArc(canvas);
        drawIndicator(canvas);
        drawPercentText(canvas);
        drawCenterText(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
