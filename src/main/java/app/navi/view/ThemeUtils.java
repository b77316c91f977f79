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


    /**
     * The navigation views name their layouts by the navigation library's fixed ids; those are built from
     * the app's layouts, whose views carry the fixed view id they are looked up by in android:tag.
     */
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        int appLayout = layoutId == 2130903061 ? com.welvatec.safetec.R.layout.navi_settings_popup
                : layoutId == 2130903044 ? com.welvatec.safetec.R.layout.navi_map_view
                : layoutId == 2130903056 ? com.welvatec.safetec.R.layout.navi_page_view
                : layoutId == 2130903077 ? com.welvatec.safetec.R.layout.navi_toast : 0;
        if (appLayout != 0) {
            View view = LayoutInflater.from(context).inflate(appLayout, root);
            assignIds(view);
            return view;
        }
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    private static void assignIds(View view) {
        if (view.getTag() instanceof String && ((String) view.getTag()).matches("\\d+")) {
            view.setId((int) Long.parseLong((String) view.getTag()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assignIds(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /** The resources the fixed drawable ids (0x7f02…) are looked up in. */
    public static Resources getThemeResources(Context context) {
        return context.getResources();
    }
}
