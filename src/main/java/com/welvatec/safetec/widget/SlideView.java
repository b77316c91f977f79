/*
 * A slide-to-confirm control made of two children: a centered title with a moving gradient and a
 * draggable handle. The handle turns touch moves into horizontal offsets and reports them through
 * OnSlideListener; the view keeps the finished drags in settledOffset and the current drag in
 * dragOffset, lays the handle out at their sum clamped to the track, fills the track behind it and
 * swaps the title between text and overflowText. Releasing the handle short of the end snaps it
 * back when enabled; reaching the end calls the OnSlideCompleteListener and, unless stayOpen is
 * set, stops the handle from moving. reset returns everything to the start.
 */
package com.welvatec.safetec.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SlideView extends ViewGroup
{
    private static final String TAG = "SlideView";

    /**
     * Static, so shared by every SlideView; both are added as insets when laying out the handle
     * and drawing the filled track.
     */
    private static int HORIZONTAL_PADDING;
    private static int VERTICAL_PADDING;

    private boolean enabled;

    private boolean stayOpen;
    private int backgroundRes;
    private int handleBackgroundRes;
    private String text = "";
    private String overflowText = "";
    private String handleText = "";
    private int slideLength;
    private int handleTextColor;
    private float handleTextSize;
    private float widthRatio;
    private int backgroundColor;
    private int textColor;
    private float textSize;

    private int gradientStartColor;
    private int gradientCenterColor;
    private int gradientEndColor;

    private SlideButton slideButton;
    private GradientTextView titleView;

    private Paint textPaint;
    private Paint backgroundPaint;
    private Paint.FontMetrics fontMetrics;

    /**
     * settledOffset is the handle position after the last release and dragOffset the distance of
     * the drag in progress; layout and drawing always use their sum.
     */
    private int settledOffset = 0;
    private int dragOffset = 0;

    /**
     * Built in initViews and handed to the handle, which calls it from its touch handling;
     * completeListener is only set from outside through setCompleteListener.
     */
    private OnSlideListener slideListener = null;
    private OnSlideCompleteListener completeListener = null;

    public SlideView(Context context) {
        this(context, null);
    }
    public SlideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray tr = context.getTheme().obtainStyledAttributes(attrs, com.welvatec.safetec.R.styleable.SlideView, 0, 0);
        try {
            // Attributes are read by their index in the SlideView styleable; getString returns
            // null for an absent string, which is why the handle text is null-checked when drawn.
            enabled = tr.getBoolean(15, true);
            stayOpen = tr.getBoolean(5, false);

            backgroundRes = tr.getResourceId(0, android.R.drawable.btn_default);
            handleBackgroundRes = tr.getResourceId(9, android.R.drawable.btn_default);

            // The pixel defaults (240 for slideLength, 44 for the text sizes) apply only when the
            // attribute is missing.
            slideLength = tr.getDimensionPixelSize(14, 240);

            handleText = tr.getString(11);

            handleTextColor = tr.getColor(12, 0xffffffff);
            handleTextSize = tr.getDimensionPixelSize(13, 44);

            widthRatio = tr.getFloat(10, 0.2f);

            text = tr.getString(1);
            overflowText = tr.getString(3);

            textColor = tr.getColor(2, 0xffffffff);

            textSize = tr.getDimensionPixelSize(4, 44);

            backgroundColor = tr.getColor(16, 0);

            gradientStartColor = tr.getColor(6, 0xffffffff);
            gradientCenterColor = tr.getColor(7, 0xffffffff);
            gradientEndColor = tr.getColor(8, 0xffffffff);
        } finally {
            tr.recycle();
        }

        initViews();
    }

    private void initViews()
    {
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        fontMetrics = textPaint.getFontMetrics();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        // Giving this ViewGroup a background also lets the framework call its onDraw, which a
        // ViewGroup otherwise skips by default.
        setBackgroundResource(backgroundRes);

        titleView = new GradientTextView(getContext());
        titleView.setText(text);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView.setLayoutParams(lp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);

        // The title is added first and the handle second; onMeasure fetches them back by child
        // index 0 and 1, so this order must not change.
        addView(titleView);

        slideButton = new SlideButton(getContext());
        lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        slideButton.setLayoutParams(lp);
        addView(slideButton);

        slideListener = new OnSlideListener()
        {
            @Override
            public void onSlideMove(int offset)
            {
                if (slideButton != null)
                {
                    // The offset here is the distance of the current drag only; onLayout adds
                    // settledOffset, so a view settled at 160 and dragged a further 50 places the
                    // handle at 210.
                    dragOffset = offset;
                    requestLayout();
                    invalidate();
                }
            }

            @Override
            public void onSlideRelease(int offset)
            {
                // The reported offset is the handle's accumulated total, so the end test below
                // uses the same sum as onLayout.
                settledOffset = offset;
                dragOffset = 0;

                final int left = settledOffset;
                final int width = slideButton.getMeasuredWidth();
                // With a 1000 px track and a 200 px handle, a release at 850 gives 1050, which is
                // not below 1000, so it counts as slid to the end.
                if (left + width < getMeasuredWidth())
                {
                    // Not slid to the end: snap back if enabled
                    if (enabled)
                    {
                        settledOffset = 0;
                        slideButton.reset();
                        requestLayout();
                        invalidate();
                    }
                }
                else
                {
                    // An inactive handle swallows every touch without reporting it, so the handle
                    // stays at the end until reset is called.
                    if (!stayOpen)
                    {
                        slideButton.setActive(false);
                    }

                    if (completeListener != null)
                    {
                        completeListener.onSlideComplete();
                    }
                }
            }
        };

        slideButton.setSlideListener(slideListener);
    }

    /**
     * A TextView, sized by wrap_content, that paints its text with the outer view's three gradient
     * colors and shifts that gradient a step on every draw to give a moving shimmer.
     */
    @SuppressLint("AppCompatCustomView")
    public class GradientTextView extends TextView
    {
        private int textWidth;
        private Paint shaderPaint;
        private LinearGradient shader;
        private Matrix shaderMatrix;
        /**
         * Horizontal shift of the gradient in pixels; starts at 0 and cycles between -textWidth
         * and just over twice textWidth.
         */
        private int shimmerOffset;

        public GradientTextView(Context context)
        {
            super(context, null);
        }

        public GradientTextView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            // Moves the gradient across the text to animate a shimmer
            if (shaderMatrix != null)
            {
                // For a 280 px wide title each frame shifts by 20 px; once past 560 it jumps to
                // -280, so a full pass from there takes 43 frames, about 10.75 s at one frame per
                // 250 ms.
                shimmerOffset += (textWidth / 14);
                if (shimmerOffset > textWidth * 2)
                {
                    shimmerOffset = -textWidth;
                }

                // super.onDraw has already drawn with the previous matrix, so the new shift shows
                // on the next frame.
                shaderMatrix.setTranslate(shimmerOffset, 0);
                shader.setLocalMatrix(shaderMatrix);
                // Schedules the next frame, keeping the shimmer running for as long as the view is
                // drawn.
                postInvalidateDelayed(250);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The gradient is built only for the first non-zero size; later size changes keep the
            // old gradient width, and a zero width leaves textWidth at 0 so a later call tries
            // again.
            if (textWidth == 0)
            {
                textWidth = getMeasuredWidth();

                if (textWidth > 0)
                {
                    shaderPaint = getPaint();
                    // The gradient spans exactly one text width and MIRROR tiling repeats it
                    // reversed beyond that, so any shift still covers the text with color.
                    shader = new LinearGradient(
                            0,
                            0,
                            textWidth,
                            0,
                            new int[] { gradientStartColor, gradientCenterColor, gradientEndColor },
                            null,
                            Shader.TileMode.MIRROR
                    );

                    // The shader goes on the TextView's own paint, so the normal text drawing in
                    // super.onDraw picks it up.
                    shaderPaint.setShader(shader);
                    shaderMatrix = new Matrix();
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The children are measured against this view's own specs before their sizes are read
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        titleView =  ((GradientTextView) getChildAt(0));
        slideButton = (SlideButton) getChildAt(1);

        // The view's height is taken from the measured handle height, so the handle's height rule
        // decides how tall the control is.
        setMeasuredDimension(widthMeasureSpec, slideButton.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int left = settledOffset + dragOffset;

        // Three cases: a sum at or below 0 pins the handle at the start, so dragging left past the
        // start does nothing; a sum whose handle still fits is used as is; otherwise the handle is
        // pinned flush with the right edge.
        if (left <= 0)
        {
            slideButton.layout(
                    HORIZONTAL_PADDING,
                    VERTICAL_PADDING,
                    slideButton.getMeasuredWidth() + HORIZONTAL_PADDING,
                    slideButton.getMeasuredHeight() - VERTICAL_PADDING
            );
        }
        else
        {
            final int width = slideButton.getMeasuredWidth();
            if (left + width < getMeasuredWidth())
            {
                slideButton.layout(
                        left + HORIZONTAL_PADDING,
                        VERTICAL_PADDING,
                        left + width + HORIZONTAL_PADDING,
                        slideButton.getMeasuredHeight() - VERTICAL_PADDING
                );
            }
            else
            {
                slideButton.layout(
                        getMeasuredWidth() -
                                slideButton.getMeasuredWidth() -
                                HORIZONTAL_PADDING,
                        VERTICAL_PADDING,
                        getMeasuredWidth() - HORIZONTAL_PADDING,
                        slideButton.getMeasuredHeight() - VERTICAL_PADDING
                );
            }
        }

        // The title is centered on the view using integer halves of both sizes, independently of
        // where the handle is.
        titleView.layout(
                getMeasuredWidth() / 2 - titleView.getMeasuredWidth() / 2,
                getMeasuredHeight() / 2 - titleView.getMeasuredHeight() / 2,
                getMeasuredWidth() / 2 + titleView.getMeasuredWidth() / 2,
                getMeasuredHeight() / 2 + titleView.getMeasuredHeight() / 2
        );
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Draws the filled track only while the handle is away from the start, from the left inset
        // to half the handle's measured height past the current offset, with 12 px corners.
        if (settledOffset + dragOffset > 0)
        {

            RectF rounded = new RectF
                    (
                            HORIZONTAL_PADDING,
                            VERTICAL_PADDING,
                            HORIZONTAL_PADDING + settledOffset +
                                    dragOffset +
                                    slideButton.getMeasuredHeight() / 2,
                            getMeasuredHeight() - VERTICAL_PADDING
                    );

            canvas.drawRoundRect(rounded, 12, 12, backgroundPaint);
        }

        // Uses the same end test as onSlideRelease, so the title shows overflowText exactly while
        // the handle counts as slid to the end.
        if (settledOffset +
                dragOffset +
                slideButton.getMeasuredWidth() <
                getMeasuredWidth())
        {
            titleView.setText(text);
        }
        else
        {
            titleView.setText(overflowText);
        }
    }

    public void setCompleteListener(OnSlideCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setStayOpen(boolean stayOpen) {
        this.stayOpen = stayOpen;
    }

    public boolean isStayOpen() {
        return this.stayOpen;
    }

    public boolean isSlideEnabled() {
        return this.enabled;
    }

    /**
     * Clears both offsets and reactivates the handle through its own reset, then asks for a new
     * layout and draw so the handle returns to the start.
     */
    public void reset() {
        settledOffset = 0;
        dragOffset = 0;
        if(slideButton != null) {
            slideButton.reset();
        }
        requestLayout();
        invalidate();
    }

    /**
     * enabled is read only when a drag is released short of the end; it does not stop the handle
     * from being dragged.
     */
    public void setSlideEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface OnSlideListener
    {
        /**
         * Called on each move with the distance since the current touch went down.
         */
        void onSlideMove(int offset);
        /**
         * Called on release or cancel with the handle's total offset summed over all its drags
         * since its last reset.
         */
        void onSlideRelease(int offset);
    }

    public interface OnSlideCompleteListener
    {
        void onSlideComplete();
    }

    /**
     * The draggable handle: it draws handleText centered on its background and, while active,
     * turns raw touch x positions into offsets for the SlideView's listener.
     */
    public class SlideButton extends View
    {
        private Paint textPaint = null;
        private Paint.FontMetrics fontMetrics;
        private OnSlideListener slideListener = null;

        private float touchStartX = 0;
        /**
         * accumulatedOffset holds the sum of finished drags and dragDelta the distance of the drag
         * in progress; touchStartX is the raw x where that drag began.
         */
        private float accumulatedOffset = 0;
        private float dragDelta = 0;
        private boolean active;

        public SlideButton(Context context) {
            this(context, null);
        }
        public SlideButton(Context context, AttributeSet attrs)
        {
            super(context, attrs);

            initPaint();
        }

        private void initPaint()
        {
            textPaint = new Paint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(handleTextColor);
            textPaint.setTextSize(handleTextSize);

            fontMetrics = textPaint.getFontMetrics();

            setBackgroundResource(handleBackgroundRes);

            active = true;
        }

        public boolean isActive() {
            return this.active;
        }

        public void reset() {
            touchStartX = 0;
            dragDelta = 0;
            accumulatedOffset = 0;
            active = true;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setSlideListener(OnSlideListener listener)
        {
            slideListener = listener;
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            // Centers the text vertically from the font metrics: with height 100, top -40 and
            // bottom 10 the baseline is (100 + 40 - 10) / 2 = 65.
            float baseline = (getMeasuredHeight() - fontMetrics.top - fontMetrics.bottom) / 2;
            canvas.drawText(handleText == null ? "" : handleText,
                    getMeasuredWidth() / 2, baseline, textPaint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Width is a fraction of the available width; wrap_content height uses the slide length
            int width;
            int height;
            // An AT_MOST height, as from wrap_content, is replaced by slideLength; any other mode
            // keeps the given height. The width is truncated from widthSize times widthRatio, so
            // 1000 px at 0.2 gives 200.
            if (heightMode != MeasureSpec.AT_MOST) {
                width = MeasureSpec.makeMeasureSpec((int) (widthSize * widthRatio), widthMode);
                height = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            } else {
                width = MeasureSpec.makeMeasureSpec((int) (widthSize * widthRatio), widthMode);
                height = MeasureSpec.makeMeasureSpec(slideLength, heightMode);
            }

            setMeasuredDimension(width, height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean res = false;
            if (active) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates are used so that the handle moving under the finger
                    // does not change the measured distance.
                    touchStartX = event.getRawX();
                    res = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchStartX = 0;
                    res = true;
                    // The finished drag is folded into the running total before it is reported, so
                    // a later drag continues from where the handle was left.
                    accumulatedOffset += dragDelta;
                    dragDelta = 0;
                    if(slideListener != null) {
                        slideListener.onSlideRelease((int) accumulatedOffset);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A touch that went down at x 100 and is now at 260 reports 160; moving back
                    // left of the start reports a negative value, which onLayout clamps to the
                    // start.
                    dragDelta = event.getRawX() - touchStartX;
                    if(slideListener != null) {
                        slideListener.onSlideMove((int) dragDelta);
                    }
                    res = true;
                }
            } else {
                // An inactive handle still returns true, so touches are consumed and not passed on
                // while it does not move.
                res = true;
            }

            return res;
        }
    }
}
