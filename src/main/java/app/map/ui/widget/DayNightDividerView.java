package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Divider line of the navigation views; its colour follows day or night.
 */
public class DayNightDividerView extends View implements IndicatorItem {
    public DayNightDividerView(Context context) {
        this(context, null);
    }

    public DayNightDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNightMode(false);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? 0xFF3C404B : 0xFFE5E5E5);
    }
}
