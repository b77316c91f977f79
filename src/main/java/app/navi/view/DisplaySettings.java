package app.navi.view;

import android.content.Context;

/**
 * Display switches of the navigation map read from the navigation settings.
 */
public final class DisplaySettings {
    private final Context context;

    private DisplaySettings(Context context) {
        this.context = context;
    }

    public static DisplaySettings getInstance(Context context) {
        return new DisplaySettings(context);
    }

    public boolean isShowCameraDistance() {
        return NaviUtils.getBoolean(context, "SHOW_CAMERA_DISTANCE", true);
    }
}
