/*
 * Route-page settings written through NaviUtils into the same preferences file. Each avoid or
 * prefer setter maps to one strategy tab key: congestion to tab 1, highway to tab 2, cost to tab 3
 * and prefer-highway to tab 4, with the Motor variants using the _MOTO keys. The display settings
 * go straight to their own keys through NaviUtils.put.
 */
package app.navi.view;

import android.content.Context;

/**
 * Route-page settings, in the same preferences file as NaviUtils (the strategy tabs written here are
 * the ones StrategyResolver and the settings popup read).
 */
public final class PrefsUtil {
    /**
     * A key that was never stored reads as false.
     */
    public static boolean readBoolean(Context context, String key) {
        return NaviUtils.getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return NaviUtils.getBoolean(context, key, def);
    }

    public static void setAvoidCongestion(Context context, boolean on) {
        NaviUtils.setStrategyTab1(context, on);
    }

    public static void setAvoidHighway(Context context, boolean on) {
        NaviUtils.setStrategyTab2(context, on);
    }

    public static void setAvoidCost(Context context, boolean on) {
        NaviUtils.setStrategyTab3(context, on);
    }

    public static void setPreferHighway(Context context, boolean on) {
        NaviUtils.setStrategyTab4(context, on);
    }

    public static void setMotorAvoidCongestion(Context context, boolean on) {
        NaviUtils.setMotoStrategyTab1(context, on);
    }

    public static void setMotorAvoidHighway(Context context, boolean on) {
        NaviUtils.setMotoStrategyTab2(context, on);
    }

    public static void setMotorAvoidCost(Context context, boolean on) {
        NaviUtils.setMotoStrategyTab3(context, on);
    }

    public static void setMotorPreferHighway(Context context, boolean on) {
        NaviUtils.setMotoStrategyTab4(context, on);
    }

    /**
     * NaviUtils.put is package-private, so these display setters are the way for other packages to
     * write these keys.
     */
    public static void setRouteStyle(Context context, int style) {
        NaviUtils.put(context, "ROUTE_STYLE", style);
    }

    public static void setTrafficEnabled(Context context, boolean on) {
        NaviUtils.put(context, "TRAFFIC_ENABLED", on);
    }

    public static void setCompassEnabled(Context context, boolean on) {
        NaviUtils.put(context, "COMPASS_ENABLED", on);
    }

    public static void setMapModeFlag(Context context, boolean on) {
        NaviUtils.put(context, "MAP_MODE_FLAG", on);
    }

    public static void setMapMode(Context context, int mode) {
        NaviUtils.put(context, "MAP_MODE", mode);
    }

    public static void setZoomLevel(Context context, int level) {
        NaviUtils.put(context, "ZOOM_LEVEL", level);
    }
}
