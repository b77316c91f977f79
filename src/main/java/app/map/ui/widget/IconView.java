/*
 * Icon that keeps a day drawable and a night drawable plus the current mode. Every setter re-runs
 * setNightMode, so the shown image always follows the latest drawables and mode.
 */
package app.map.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon with a day and a night image.
 */
public class IconView extends ImageView implements IndicatorItem {
    private Drawable dayIcon, nightIcon;
    private boolean nightMode;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResources(int dayRes, int nightRes) {
        // Context.getDrawable needs API 21 or later.
        dayIcon = getContext().getDrawable(dayRes);
        nightIcon = getContext().getDrawable(nightRes);
        setNightMode(nightMode);
    }

    public void setPrimaryIcon(Drawable drawable) {
        dayIcon = drawable;
        setNightMode(nightMode);
    }

    public void setSecondaryIcon(Drawable drawable) {
        nightIcon = drawable;
        setNightMode(nightMode);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // In night mode a missing night icon falls back to the day icon. If the chosen icon is
        // null, the current image is kept.
        Drawable icon = nightMode && nightIcon != null ? nightIcon : dayIcon;
        if (icon != null) {
            setImageDrawable(icon);
        }
    }
}
