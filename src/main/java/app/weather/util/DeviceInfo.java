package app.weather.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device values sent with the authorisation request. Only the Android id and the model are read;
 * no phone or network identifiers.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSim() {
        return "";
    }

    public static String getWifiMac(Context context) {
        return "";
    }

    public static String getOther(Context context) {
        return Build.MODEL;
    }
}
