/*
 * Draws a filled rectangle from the left edge whose width is the route's progress share of the
 * view width. Setting new route data triggers a redraw.
 */
package app.ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.navi.view.RouteData;

/**
 * Thin bar of the route cards showing the route progress.
 */
public class ProgressIndicatorView extends View {
    private final Paint paint = new Paint();
    private RouteData data;

    public ProgressIndicatorView(Context context) {
        this(context, null);
    }

    public ProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1A9FEF);
    }

    public void setRouteData(RouteData data) {
        this.data = data;
        // Forces onDraw to run again with the new progress.
        invalidate();
    }

    public RouteData getRouteData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            // Progress is clamped to 0–100 first; at 300 px width, progress 40 gives a 120 px bar
            // and progress 150 gives the full 300 px.
            canvas.drawRect(0, 0, getWidth() * Math.max(0, Math.min(100, data.getProgress())) / 100f, getHeight(), paint);
        }
    }
}
