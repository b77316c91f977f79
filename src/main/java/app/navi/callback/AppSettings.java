package app.navi.callback;

import android.content.Context;

/**
 * Navigation settings shared by the navigation views (one instance per process).
 */
public class AppSettings {
    private static AppSettings instance;
    private final Context context;
    private final NaviSettings naviSettings = new NaviSettings();
    /** Route progress display: 1 = with the on-route distance check, 2 = without, other = off. */
    private int routeDisplayMode = 1;
    private int distanceCheck = 1;

    private AppSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public NaviSettings getNaviSettings() {
        return naviSettings;
    }

    public int getRouteDisplayMode() {
        return routeDisplayMode;
    }

    public int getDistanceCheck() {
        return distanceCheck;
    }

    public static class NaviSettings {
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
