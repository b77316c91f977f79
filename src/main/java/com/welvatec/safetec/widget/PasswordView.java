/*
 * Draws a fixed row of PASSWORD_LENGTH cells, each itemWidth by itemHeight, with a border,
 * separators and a dot in each of the first filledCount cells. setFilledCount stores the count and
 * redraws. onMeasure asks for exactly the row's size unless the parent gives an exact size.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvatec.safetec.R;

/**
 * Description: 密码显示框
 */
public final class PasswordView extends View {

    private static final int DOT_RADIUS = 15;

    private static final int DARK_COLOR = -10066330;
    private static final int LINE_COLOR = -1250068;

    /**
    * 设置密码长度
    * */
    public static final int PASSWORD_LENGTH = 6;

    /**
     * The cell size is read once from dimension resources and truncated to int pixels. The border
     * path and onMeasure are both built from it.
     */
    private final int itemWidth;
    private final int itemHeight;

    private final Paint borderPaint;
    private final Path borderPath;
    private final Paint dotPaint;

    private int filledCount = 0;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.itemWidth = (int) getResources().getDimension(R.dimen.dp_44);
        this.itemHeight = (int) getResources().getDimension(R.dimen.dp_41);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(LINE_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The outer border runs from the origin to PASSWORD_LENGTH cells wide and one cell high.
        // It is built once because the sizes never change.
        borderPath = new Path();
        borderPath.moveTo(0, 0);
        borderPath.lineTo(itemWidth * PASSWORD_LENGTH, 0);
        borderPath.lineTo(itemWidth * PASSWORD_LENGTH, itemHeight);
        borderPath.lineTo(0, itemHeight);
        borderPath.close();

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(DARK_COLOR);
    }

    /**
     * 设置填充数（0 ~ PASSWORD_LENGTH）
     */
    public void setFilledCount(int count) {
        // The count is stored as given and the view is redrawn. The dot loop starts at 1, so zero
        // or negative counts draw no dots.
        this.filledCount = count;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 绘制边框
        borderPaint.setStrokeWidth(5);
        // One paint serves both the 5 px border and the 3 px separators, so its stroke width is
        // set before each use.
        canvas.drawPath(borderPath, borderPaint);

        // 绘制分隔线
        borderPaint.setStrokeWidth(3);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(
                    itemWidth * i, 0, itemWidth * i, itemHeight, borderPaint
            );
        }

        if (filledCount == 0) return; // 为空不绘制

        // 绘制中间的点
        for (int i = 1; i <= filledCount; i++) {
            canvas.drawCircle(
                    itemWidth * i - itemWidth / 2f, itemHeight / 2f, DOT_RADIUS, dotPaint
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        // For AT_MOST or UNSPECIFIED the view takes exactly its content size, PASSWORD_LENGTH
        // cells wide and one cell high. An EXACTLY spec is kept as given.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.makeMeasureSpec(PASSWORD_LENGTH * itemWidth, MeasureSpec.EXACTLY);
        } else {
            width = widthMeasureSpec;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        } else {
            height = heightMeasureSpec;
        }

        setMeasuredDimension(width, height);
    }
}
