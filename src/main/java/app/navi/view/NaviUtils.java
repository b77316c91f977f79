/*
 * Reads and writes the navigation settings kept in one private SharedPreferences file. The generic
 * readers take a default value. The package-private put methods write asynchronously, and the
 * named setters each store one setting under a fixed key. Car and motorbike strategy tabs use
 * separate keys, the motorbike ones ending in _MOTO. getErrorMessage turns a route error code into
 * display text.
 */
package app.navi.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The navigation settings (strategy tabs, broadcast, day/night, direction, scale, eagle map) in one
 * preferences file, shared with PrefsUtil and SettingsStore.
 */
public final class NaviUtils {
    /**
     * PrefsUtil and SettingsStore go through this name too; changing it would make every stored
     * setting read back as its default.
     */
    static final String PREFS = "navi_settings";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    /**
     * A strategy flag that was never stored reads as false.
     */
    public static boolean getStrategyFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * apply commits in the background, but later reads in the same process already see the new
     * value.
     */
    static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setStrategyTab1(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB1", on);
    }

    public static void setStrategyTab2(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB2", on);
    }

    public static void setStrategyTab3(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB3", on);
    }

    public static void setStrategyTab4(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB4", on);
    }

    public static void setMotoStrategyTab1(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB1_MOTO", on);
    }

    public static void setMotoStrategyTab2(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB2_MOTO", on);
    }

    public static void setMotoStrategyTab3(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB3_MOTO", on);
    }

    public static void setMotoStrategyTab4(Context context, boolean on) {
        put(context, "NAVI_STRATEGY_TAB4_MOTO", on);
    }

    public static void setCarDirectionMode(Context context, int mode) {
        put(context, "CAR_DIRECTION_MODE", mode);
    }

    public static void setDayNightMode(Context context, int mode) {
        put(context, "DAY_NIGHT_MODE", mode);
    }

    public static void setShowEagleMap(Context context, boolean show) {
        put(context, "MUSIC_SHOW_EAGLE_MAP_MODE", show);
    }

    public static void setScaleAutoChange(Context context, boolean auto) {
        put(context, "SCALE_AUTO_CHANGE", auto);
    }

    public static void setScaleBroadcastChange(Context context, int mode) {
        put(context, "SCALE_BROADCAST_CHANGE", mode);
    }

    /**
     * Stored under SCALE_MUTA_CHANGE, so a reader must use that key rather than one named after
     * this method.
     */
    public static void setCompositeBroadcast(Context context, boolean on) {
        put(context, "SCALE_MUTA_CHANGE", on);
    }

    /** Text for a route error code. */
    public static String getErrorMessage(int code) {
        // Only codes 2, 3 and 6 have their own texts; any other code gets the generic text with
        // the code appended, for example 5 gives a text ending in "(5)".
        switch (code) {
            case 2:
                return "网络错误";
            case 3:
                return "起点错误";
            case 6:
                return "终点错误";
            default:
                return "算路失败(" + code + ")";
        }
    }
}
