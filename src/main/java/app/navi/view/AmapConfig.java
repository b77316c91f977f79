package app.navi.view;

import java.util.HashMap;

/**
 * Request parameters and hosts of the map services, set through HostConfig (hostMode 2 = custom hosts).
 */
public class AmapConfig {
    public static HashMap<String, String> restsdkParams;
    public static HashMap<String, String> adiuParams;
    public static HashMap<String, String> customHosts;
    public static int hostMode;
}
