/*
 * Lazily creates one shared instance that gates a device client behind a flag:
 * enableGrowDevice(true) must come before init or getToken reach the client, otherwise init does
 * nothing and getToken returns an empty string.
 */
package com.netease.lava.nertc.base.device;

import android.content.Context;
import android.text.TextUtils;

import device.grow.sdk.core.GrowDeviceClient;

import com.netease.lava.nertc.impl.Config;

/**
 * Supplies the grow-device token once the feature has been enabled.
 */
public class GrowDeviceUtils {
    private static volatile GrowDeviceUtils instance = null;

    private boolean growDeviceEnabled = false;

    private GrowDeviceUtils() {

    }

    public static GrowDeviceUtils getInstance() {
        // Double-checked locking; the volatile field makes the instance built inside the lock
        // visible to other threads.
        if (null == instance) {
            synchronized (GrowDeviceUtils.class) {
                if (null == instance) {
                    instance = new GrowDeviceUtils();
                }
            }
        }

        return instance;
    }

    public void enableGrowDevice(boolean enable) {
        this.growDeviceEnabled = enable;
    }

    public String getToken() {
        String token = "";
        if (growDeviceEnabled) {
            token = GrowDeviceClient.getInstance().getToken();
            // A null or empty token from the client becomes an empty string, so callers never
            // receive null.
            if (TextUtils.isEmpty(token)) {
                token = "";
            }
        }
        return token;
    }

    public void init(Context context){
        if (growDeviceEnabled) {
            GrowDeviceClient.getInstance().init(context, Config.getGrowDeviceAppId());
        }
    }
}
