package weather.config;

/**
 * 天气SDK服务地址配置
 */
public class WeatherConfig {

    // 服务API访问地址
    public static String apiBaseUrl = "https://api.qweather.net/v7/sdk/";

}
