/*
 * Holds default REST and ADIU host names, plain and dual-stack, as mutable statics, and stores the
 * maps it receives into static fields of AmapConfig, shared by all readers.
 */
package app.navi.callback;

import app.navi.view.AmapConfig;

import java.util.HashMap;

public class HostConfig {
    public static String restsdkHost = "restsdk.amap.com";
    public static String dualstackRestsdkHost = "dualstack-restsdk.amap.com";
    public static String adiuHost = "adiu.amap.com";
    public static String dualstackAdiuHost = "dualstack-adiu.amap.com";

    public static void setRestsdkParams(HashMap<String, String> hashMap) {
        AmapConfig.restsdkParams = hashMap;
    }

    public static void setAdiuParams(HashMap<String, String> hashMap) {
        AmapConfig.adiuParams = hashMap;
    }

    /**
     * A null map sets hostMode to 0 but keeps any earlier customHosts; a non-null map sets mode 2.
     */
    public static void setCustomHosts(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            AmapConfig.hostMode = 2;
            AmapConfig.customHosts = hashMap;
        } else {
            AmapConfig.hostMode = 0;
        }
    }
}
