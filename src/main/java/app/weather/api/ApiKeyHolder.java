package app.weather.api;

/**
 * The weather service credentials. Nothing in the app sets them, so requests go out unsigned and
 * without a key.
 */
public class ApiKeyHolder {
    private static String key;
    private static String username;
    private static String secret;

    public static void init(String key, String username, String secret) {
        ApiKeyHolder.key = key;
        ApiKeyHolder.username = username;
        ApiKeyHolder.secret = secret;
    }

    public static String getKey() {
        return key;
    }

    public static String getUsername() {
        return username;
    }

    public static String getSecret() {
        return secret;
    }
}
