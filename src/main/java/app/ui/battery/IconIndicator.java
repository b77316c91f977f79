/*
 * An image view for one status-bar icon, built from a drawable resource. Night mode turns into the
 * view's activated state; the level, start and destroy calls do nothing here.
 */
package app.ui.battery;

import android.content.Context;
import android.widget.ImageView;

import com.welvatec.safetec.R;

import app.map.ui.widget.IndicatorItem;

/**
 * Signal icon of the navigation status bar.
 */
public class IconIndicator extends ImageView implements IndicatorItem, ChargeIndicator {
    public IconIndicator(Context context) {
        this(context, R.drawable.navi_status_signal);
    }

    /**
     * Subclasses pass their own drawable here, so the same behaviour serves different icons.
     */
    protected IconIndicator(Context context, int icon) {
        super(context);
        setImageResource(icon);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        // A drawable with an activated state can show a different image in night mode.
        setActivated(nightMode);
    }

    @Override
    public void setLevel(int orientation) {
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }
}
