package app.ui.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.navi.view.DensityUtil;
import app.navi.view.DisplayModeProvider;
import app.navi.view.ThemeUtils;
import app.map.ui.widget.IndicatorItem;

import com.welvatec.safetec.R;

/**
 * Draws a rounded bar whose filled length follows a 0 to 100 level, with its color picked from the
 * level and the flags.
 */
public class ProgressBarView extends View implements IndicatorItem {

    /**
     * Holds the paint used to draw the progress bar.
     */
    private Paint paint = null;

    /**
     * Holds the current level.
     */
    private int level = -1;

    /**
     * Specifies whether the bar uses the highlight color.
     */
    private boolean highlight = false;

    /**
     * Defines the current corner radius.
     */
    private int cornerRadius = 0;

    /**
     * Holds the width of the progress bar.
     */
    private int barWidth = 0;

    /**
     * Holds the height of the progress bar.
     */
    private int barHeight = 0;

    /**
     * Holds the area to use to draw the progress bar.
     */
    private RectF rect = null;

    /**
     * Holds current app resources.
     */
    private Resources resources;

    /**
     * Enables or disables the progress bar animation.
     */
    private boolean animate = true;

    /**
     * Flag passed by {@link #setNightMode(boolean)}.
     */
    public boolean charging = false;

    /**
     * @param context current context
     */
    public ProgressBarView(Context context) {
        this(context, null);
    }

    /**
     * @param context current context
     * @param attrs   view attributes
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  current context
     * @param attrs    view attributes
     * @param defStyle default style attribute
     */
    public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    /**
     * Picks the bar color for the given level and flags.
     *
     * @param percent   present battery level.
     * @param highlight true to use the highlight color.
     * @param charging  selects between the two colors used above 20 percent.
     */
    private int pickColor(int percent, boolean highlight, boolean charging) {
        // Highlight wins over everything. Otherwise a level of 20 or less always uses the low
        // color. For example, 20 gives the low color, while 21 gives green when charging and blue
        // when not.
        int color;
        if (highlight) {
            color = resources.getColor(R.color.charge_red);
        } else if (percent <= 20) {
            color = resources.getColor(R.color.charge_yellow);
        } else {
            if (charging) {
                color = resources.getColor(R.color.charge_green);
            } else {
                color = resources.getColor(R.color.charge_blue);
            }
        }
        return color;
    }

    // initializes the paint to use to draw the progress bar.
    private void initPaint(Context context) {
        resources = ThemeUtils.getResources(context);
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int value;
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                value = DensityUtil.dpToPx(context, 1);
                break;
            case CUTOUT:
                // The corner radius is fixed here from the orientation at construction time, and
                // updateSize does not change it.
                if (DensityUtil.getOrientation(getContext()) == 2) {
                    value = DensityUtil.dpToPx(context, 1);
                } else {
                    value = DensityUtil.dpToPx(context, 2);
                }
                break;
        }
        cornerRadius = value;
    }

    // draws the progress bar with the latest defined color and level.
    private void updateBar(boolean charging) {
        // A level of -1 means no level was set yet, and it is drawn as 0.
        if (level == -1) {
            level = 0;
        }

        int value;
        paint.setColor(pickColor(level, highlight, charging));
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                // The bar fills from the right by moving the left edge. With a width of 100 and a
                // level of 30, the left edge is 70, so 70..100 is drawn.
                value = barWidth - (int) (((double) level / 100.0D) * (double) barWidth);
                rect.left = value;
                break;
            case CUTOUT:
                if (DensityUtil.getOrientation(getContext()) != 2) {
                    // The bar fills from the left by moving the right edge. With a width of 100
                    // and a level of 30, the bar spans 0..30.
                    value = (int) (((double) level / 100D) * (double) barWidth);
                    rect.right = value;
                } else {
                    value = barWidth - (int) (((double) level / 100.0D) * (double) barWidth);
                    rect.left = value;
                }
                break;
        }
        invalidate();
    }

    /**
     * Updates the progress bar size according to the specified screen orientation.
     *
     * @param orientation current screen orientation.
     */
    public void updateSize(int orientation) {
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                // The bar width equals the container width minus the left and right margins that
                // ChargePercentView.setLevel applies with the same dimensions, so both must change
                // together.
                barWidth = resources.getDimensionPixelSize(R.dimen.charge_icon_width) -
                        resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left) -
                        resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right);
                barHeight = resources.getDimensionPixelSize(R.dimen.charge_bar_height);
                break;
            case CUTOUT:
                if (orientation == 2) {
                    barWidth = resources.getDimensionPixelSize(R.dimen.charge_icon_width) -
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left) -
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right);
                    barHeight = resources.getDimensionPixelSize(R.dimen.charge_bar_height);
                } else {
                    barWidth = resources.getDimensionPixelSize(R.dimen.charge_icon_width_vertical) -
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left_vertical) -
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right_vertical);
                    barHeight = resources.getDimensionPixelSize(R.dimen.charge_bar_height_vertical);
                }
                break;
        }

        // Resets the rectangle to the full size, which clears any fill edge set by an earlier
        // updateBar.
        if (rect == null) {
            rect = new RectF(0, 0, barWidth, barHeight);
        } else {
            rect.set(0, 0, barWidth, barHeight);
        }
    }

    /**
     * Stores the flag and redraws the bar.
     *
     * @param charging new flag value.
     */
    @Override
    public void setNightMode(boolean charging) {
        // The flag is stored for later setLevel calls, but this redraw uses it directly, whatever
        // the animate setting.
        this.charging = charging;
        updateBar(charging);
    }

    /**
     * Enables or disables the progress bar animation.
     *
     * @param animate true to enable animation, false to disable it.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    /**
     * Sets the battery level shown by the bar.
     *
     * @param percent     present battery level. A smaller value than 0 is translated to 0.
     *                    Values greater than 100 are translated to 100.
     * @param highlight   true to use the highlight color.
     * @param forceUpdate true to redraw the bar even if nothing changed.
     */
    public void setLevel(int percent, boolean highlight, boolean forceUpdate) {

        // Clamps the value, so 120 becomes 100 and -5 becomes 0.
        int correctLevel = percent > 100 ? 100 : (percent < 0) ? 0 : percent;

        // The redraw is skipped when neither the level nor the highlight changed, unless forced or
        // on the first call.
        if (level == -1 || forceUpdate || level != correctLevel || this.highlight != highlight) {
            this.level = correctLevel;
            this.highlight = highlight;
            // Above 20 percent, the charging color is used only while animation is enabled. With
            // animate false, the bar always gets the non-charging color.
            updateBar(animate && charging);
        }
    }

    /**
     * Draws the view according to the latest available measurements and percentage.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the rectangle has no size, for example before updateSize, or at
        // level 0 when filling from the left.
        if (rect.right != 0 && rect.bottom != 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
