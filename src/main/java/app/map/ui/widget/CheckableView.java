package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel of the navigation views; its day or night background follows the map.
 */
public class CheckableView extends LinearLayout implements IndicatorItem {
    public CheckableView(Context context) {
        this(context, null);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? 0xE6272B36 : 0xF2FFFFFF);
    }
}
