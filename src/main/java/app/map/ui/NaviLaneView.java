/*
 * Shows a junction enlargement picture taken from the bitmap that an ImageOverlay carries.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.navi.model.ImageOverlay;

/**
 * Junction enlargement picture.
 */
public class NaviLaneView extends ImageView {
    public NaviLaneView(Context context) {
        this(context, null);
    }

    public NaviLaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null overlay clears the picture instead of leaving the previous junction on screen.
     */
    public void setOverlay(ImageOverlay overlay) {
        setImageBitmap(overlay == null ? null : overlay.getBitmap());
    }
}
