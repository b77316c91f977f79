/*
 * Vertical pair of text buttons built in code, zoom-in above zoom-out, with a text colour for day
 * and night.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Zoom-in and zoom-out buttons, stacked.
 */
public class ZoomButtonView extends LinearLayout {
    private final TextView zoomIn, zoomOut;

    public ZoomButtonView(Context context) {
        this(context, null);
    }

    /**
     * The buttons are added in this order, so zoom-in sits at the top.
     */
    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        zoomIn = new TextView(context);
        zoomIn.setText("+");
        zoomOut = new TextView(context);
        zoomOut.setText("−");
        addView(zoomIn);
        addView(zoomOut);
    }

    /**
     * The view sets no click listeners itself; callers attach them through these getters.
     */
    public View getZoomInButton() { return zoomIn; }

    public View getZoomOutButton() { return zoomOut; }

    /**
     * Night uses white text, day uses dark grey, and both buttons always get the same colour.
     */
    public void setNightMode(boolean night) {
        int color = night ? 0xFFFFFFFF : 0xFF333333;
        zoomIn.setTextColor(color);
        zoomOut.setTextColor(color);
    }
}
