// Stand-in for the NERTC SDK's configuration: the grow-device app id.
package com.netease.lava.nertc.impl;

public class Config {
    public static volatile String growDeviceAppId;

    public static String getGrowDeviceAppId() {
        return growDeviceAppId;
    }
}
