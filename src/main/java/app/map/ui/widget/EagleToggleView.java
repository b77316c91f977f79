/*
 * Eagle-eye toggle that exposes its on state through the activated flag and stores a width and
 * height for its arrow.
 */
package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Toggle of the eagle-eye (mini map) setting with its arrow.
 */
public class EagleToggleView extends View {
    private float arrowWidth, arrowHeight;

    public EagleToggleView(Context context) {
        this(context, null);
    }

    public EagleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the activated state, so a state-list drawable on this view can show the on look.
     */
    public void setActive(boolean active) {
        setActivated(active);
    }

    public void setArrowSize(float width, float height) {
        arrowWidth = width;
        arrowHeight = height;
        // Requests a redraw so that the new arrow size takes effect.
        invalidate();
    }
}
