package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resources and layouts of the navigation views. They are part of the app's own resources.
 */
public class ThemeUtils {
    /** Colour resource of the theme in force (RouteActivity's theme id). */
    public static int themeColor;

    public static void applyTheme(Activity activity, int themeId) {
        themeColor = themeId;
    }

    public static void reset() {
        themeColor = 0;
    }

    public static void release() {
    }


    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /** The resources the fixed drawable ids (0x7f02…) are looked up in. */
    public static Resources getThemeResources(Context context) {
        return context.getResources();
    }
}
