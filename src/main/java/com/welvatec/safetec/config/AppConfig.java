package com.welvatec.safetec.config;

import android.content.Context;

import com.welvatec.safetec.R;

/**
 * App-wide settings. The server address is the string resource host_url, which the system
 * property "app.host" overrides (the start command and the tests point it at 127.0.0.1).
 */
public final class AppConfig {

    private static String sHostUrl;

    public static void init(Context context) {
        sHostUrl = context.getString(R.string.host_url);
    }

    public static String getHostUrl() {
        return System.getProperty("app.host", sHostUrl);
    }

    public static String getPackageName() {
        return "com.welvatec.safetec";
    }
}
