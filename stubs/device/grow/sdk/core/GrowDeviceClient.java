// Stand-in for the grow-device SDK client: init gives the device a token, kept in its preferences per app id.
package device.grow.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GrowDeviceClient {
    private static final GrowDeviceClient INSTANCE = new GrowDeviceClient();
    private volatile String token;

    public static GrowDeviceClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences("grow_device", Context.MODE_PRIVATE);
        String key = "token_" + appId;
        String t = sp.getString(key, null);
        if (t == null) {
            t = UUID.randomUUID().toString();
            sp.edit().putString(key, t).apply();
        }
        token = t;
    }

    /** Null until init. */
    public String getToken() {
        return token;
    }
}
