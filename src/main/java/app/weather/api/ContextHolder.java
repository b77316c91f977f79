package app.weather.api;

import android.content.Context;

/**
 * The application Context, kept by the first loader that is built.
 */
public class ContextHolder {
    public static Context appContext;
}
