/*
 * Shared base for the data-store classes: it obtains and caches an access token and signs request
 * parameters. authorize keeps the token and its issue time in static fields shared by every
 * instance. It loads them from Prefs on first use and asks WeatherConfig.authUrl for a new token
 * when none is cached or the cached one is older than 15 days. signParams adds the account name, a
 * timestamp in seconds and a signature to a parameter map. Subclasses call authorize first and
 * then signParams before each post.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.weather.model.AuthResponse;
import app.weather.api.ApiKeyHolder;
import app.weather.api.ContextHolder;
import app.weather.util.DeviceInfo;
import app.weather.net.HttpClient;
import weather.config.WeatherConfig;
import app.weather.util.Prefs;
import app.weather.util.SignUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseApi {
    /**
     * Static, so one token serves every subclass and instance; an empty value means it has not yet
     * been loaded or obtained.
     */
    private static String token;
    /**
     * Epoch milliseconds parsed from the auth response's time field, not taken from the local
     * clock.
     */
    private static long tokenTime;

    public Context context;
    private final String pathPrefix = "";

    private final String pathSuffix = "";

    public BaseApi(Context context) {
        this.context = context;
        // Only the first instance sets the shared application context; later instances leave it as
        // it is.
        if (ContextHolder.appContext == null) {
            ContextHolder.appContext = context.getApplicationContext();
        }
    }

    public interface AuthCallback {
        void onAuthorized();
    }

    /**
     * Calls onAuthorized in every path: directly when the cached token is fresh, or after the
     * refresh request reports either success or error.
     */
    public void authorize(final AuthCallback callback) {
        if (TextUtils.isEmpty(token)) {
            token = Prefs.getToken(context, "");
            tokenTime = Prefs.getTokenTime(context, "");
        }
        // A cached token is reused for 15 days
        if (TextUtils.isEmpty(token) || System.currentTimeMillis() - tokenTime > 15 * 24 * 3600L * 1000) {
            // The refresh request identifies the device by these values; signParams drops any of
            // them that come back empty.
            String did = DeviceInfo.getDeviceId(context);
            String android = DeviceInfo.getAndroidId(context);
            String sim = DeviceInfo.getSim();
            String mac = DeviceInfo.getWifiMac(context);
            String other = DeviceInfo.getOther(context);
            Map<String, String> params = new HashMap<>();
            params.put("deviceId", did);
            params.put("androidId", android);
            params.put("sim", sim);
            params.put("wifiMac", mac);
            params.put("other", other);
            signParams(params);
            HttpClient.getInstance().postString(WeatherConfig.authUrl, params,
                    new ResultCallback2() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            // Any failure inside, such as a time string the format cannot parse,
                            // is swallowed and leaves the previous token in place.
                            try {
                                Gson parser = new Gson();
                                AuthResponse response = parser.fromJson(jsonStr, AuthResponse.class);
                                // Gson can return null, for example for an empty body; an empty
                                // AuthResponse lets the getters below be called without a null
                                // check.
                                if (response == null) {
                                    response = new AuthResponse();
                                }
                                if ("".equals(response.getStatus())) {
                                    SimpleDateFormat format = new SimpleDateFormat("", Locale.CHINA);
                                    Date date = format.parse(response.getTime());
                                    // The token is written to Prefs and to the static fields
                                    // together, so the persisted and in-memory copies stay in
                                    // step.
                                    if (!TextUtils.isEmpty(response.getToken())) {
                                        Prefs.putToken(context, "", response.getToken());
                                        Prefs.putTokenTime(context, "", date.getTime());
                                        setToken(response.getToken());
                                        setTokenTime(date.getTime());
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            // Reached even after a swallowed exception, so the caller proceeds
                            // with whatever token is cached.
                            if (callback != null) {
                                callback.onAuthorized();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed refresh request still lets the caller go ahead with its own
                            // request.
                            if (callback != null) {
                                callback.onAuthorized();
                            }
                        }
                    });
        } else if (callback != null) {
            callback.onAuthorized();
        }
    }

    /**
     * Does nothing when params is null or when either the secret or the username is missing.
     */
    public void signParams(Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(ApiKeyHolder.getSecret())
                && !TextUtils.isEmpty(ApiKeyHolder.getUsername())) {
            // Keys are collected first and removed after the loop, because removing from the map
            // while iterating entrySet would throw ConcurrentModificationException.
            List<String> toRemove = new ArrayList<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    toRemove.add(entry.getKey());
                }
            }
            for (String k : toRemove) {
                params.remove(k);
            }
            params.put("username", ApiKeyHolder.getUsername());
            // The timestamp is in whole seconds: 12,345 ms becomes 12.
            params.put("", System.currentTimeMillis() / 1000 + "");
            params.remove("key");
            // The sign is computed after the other entries are settled and is put last, so it
            // covers them but not itself.
            params.put("sign", SignUtils.sign(params, ApiKeyHolder.getSecret()));
        }
    }

    /**
     * Updates the cache shared by all instances and returns the value stored; authorize writes
     * Prefs separately.
     */
    public static String setToken(String token) {
        BaseApi.token = token;
        return token;
    }

    public static long setTokenTime(long tokenTime) {
        BaseApi.tokenTime = tokenTime;
        return tokenTime;
    }
}
