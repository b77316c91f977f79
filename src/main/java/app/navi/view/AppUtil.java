/*
 * Reads the AMap API key the app declares under meta-data com.amap.api.v2.apikey in its manifest.
 */
package app.navi.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtil {
    /** The AMap key from the manifest's meta-data, or "" when none is declared. */
    public static String getAppKey(Context context) {
        try {
            // GET_META_DATA is required. Without it metaData is null and the key is never found.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("com.amap.api.v2.apikey") != null) {
                return info.metaData.getString("com.amap.api.v2.apikey");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name, so this path just logs and falls through to
            // return "".
            e.printStackTrace();
        }
        return "";
    }
}
