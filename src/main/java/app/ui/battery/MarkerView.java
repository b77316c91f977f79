package app.ui.battery;

import android.content.Context;

import com.welvatec.safetec.R;

/**
 * GPS marker of the navigation status bar.
 */
public class MarkerView extends IconIndicator {
    public MarkerView(Context context) {
        super(context, R.drawable.navi_status_gps);
    }
}
