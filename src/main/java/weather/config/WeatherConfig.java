package weather.config;

/**
 * 天气SDK服务地址配置
 */
public class WeatherConfig {

    // 服务API访问地址
    public static String apiBaseUrl = "https://api.qweather.net/v7/sdk/";
    public static String geoBaseUrl = "https://geoapi.qweather.net/v2/sdk/";
    public static String datasetBaseUrl = "https://datasetapi.qweather.net/v7/sdk/";
    public static String authUrl = "https://auth.qweather.net/sdk/authorize";

    static {
        String origin = System.getProperty("weather.origin");
        if (origin != null && !origin.isEmpty()) {
            pointAt(origin);
        }
    }

    /**
     * Points every base URL at one server, e.g. "http://127.0.0.1:18080" (the weather stand-in):
     * paths /v7/sdk/..., /v2/sdk/... and /sdk/authorize. Also set by -Dweather.origin=...
     */
    public static void pointAt(String origin) {
        apiBaseUrl = origin + "/v7/sdk/";
        geoBaseUrl = origin + "/v2/sdk/";
        datasetBaseUrl = origin + "/v7/sdk/";
        authUrl = origin + "/sdk/authorize";
    }

}
