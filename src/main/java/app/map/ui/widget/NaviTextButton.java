package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of the navigation views: dark on day maps, light on night maps.
 */
public class NaviTextButton extends TextView implements IndicatorItem {
    public NaviTextButton(Context context) {
        this(context, null);
    }

    public NaviTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        setTextColor(nightMode ? 0xFFFFFFFF : 0xFF333333);
    }
}
