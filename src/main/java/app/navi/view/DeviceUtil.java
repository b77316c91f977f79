/*
 * Reads the device's ANDROID_ID string from Settings.Secure through the context's content
 * resolver.
 */
package app.navi.view;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtil {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
