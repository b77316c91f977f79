/*
 * Plain ImageView used for the traffic layer toggle; the image and click handling come from
 * whoever uses it.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Button that switches the traffic layer.
 */
public class TrafficButtonView extends ImageView {
    public TrafficButtonView(Context context) {
        this(context, null);
    }

    public TrafficButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
