package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Compass button: its arrow turns against the map bearing so that it points north.
 */
public class DirectionView extends ImageView {
    public DirectionView(Context context) {
        this(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBearing(float bearing) {
        setRotation(-bearing);
    }
}
