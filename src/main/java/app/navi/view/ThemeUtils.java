package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * Theme of the navigation pages and the resources their views are built from.
 */
public final class ThemeUtils {
    /** Colour resource of the theme in force (RouteActivity's theme id). */
    public static int themeColor;

    public static void applyTheme(Activity activity, int themeId) {
        themeColor = themeId;
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static void reset() {
        themeColor = 0;
    }

    public static void release() {
    }
}
