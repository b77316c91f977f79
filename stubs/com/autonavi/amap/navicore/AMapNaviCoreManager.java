// Stand-in for the AMap navi engine's core manager: only the app-in-foreground flag is kept here.
package com.autonavi.amap.navicore;

public class AMapNaviCoreManager {
    private static boolean appInForeground;

    public static void setTheAppInForeground(boolean foreground) {
        appInForeground = foreground;
    }

    public static boolean isTheAppInForeground() {
        return appInForeground;
    }
}
