package app.navi.view;

import android.content.Context;

/**
 * Reads the navigation library's switches (same preferences as NaviUtils).
 */
public final class SettingsStore {
    public static boolean getBoolean(Context context, String key, boolean def) {
        return NaviUtils.getBoolean(context, key, def);
    }
}
