package app.ui.battery;

import android.content.Context;
import android.widget.ImageView;

import com.welvatec.safetec.R;

import app.map.ui.widget.IndicatorItem;

/**
 * GPS marker of the navigation status bar.
 */
public class MarkerView extends ImageView implements IndicatorItem, ChargeIndicator {
    public MarkerView(Context context) {
        super(context);
        setImageResource(R.drawable.navi_status_gps);
    }

    @Override
    public void setNightMode(boolean nightMode) {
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
