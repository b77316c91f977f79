/*
 * Reads and writes the token and its time in the private preferences file weather_sdk, under keys
 * the caller chooses. A missing token reads as null and a missing time as 0. Each put is a
 * separate apply, so the token and its time are saved asynchronously and not as one edit.
 */
package app.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cached authorisation token and its time.
 */
public class Prefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static long getTokenTime(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putToken(Context context, String key, String token) {
        prefs(context).edit().putString(key, token).apply();
    }

    public static void putTokenTime(Context context, String key, long time) {
        prefs(context).edit().putLong(key, time).apply();
    }
}
