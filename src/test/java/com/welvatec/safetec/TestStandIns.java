package com.welvatec.safetec;

import android.app.Application;

import com.welvatec.safetec.server.AppServer;

/**
 * Starts the stand-ins that the app talks to (see the README) and points the app at them; used by
 * the start command (AppLauncher) and the tests.
 */
public final class TestStandIns {

    static final String HELP = "code | gps <lat> <lng> | rtc-join <room code> <user id>";

    /** The app server stand-in; the app reaches it through AppConfig.getHostUrl() (property app.host). */
    public static AppServer appServer;

    private TestStandIns() {
    }

    public static void start(Application app) throws Exception {
        appServer = AppServer.start();
        System.setProperty("app.host", appServer.url());
        weatherServer = new weather.stub.WeatherServer();
        weather.config.WeatherConfig.pointAt(weatherServer.start(0));
    }

    public static void stop() {
        if (appServer != null) {
            appServer.stop();
            System.clearProperty("app.host");
        }
        if (weatherServer != null) {
            weatherServer.stop();
        }
    }

    /** The weather service stand-in; WeatherConfig's base URLs point at it. */
    public static weather.stub.WeatherServer weatherServer;

    /** A GPS fix, as the device's LocationManager reports it to the app (the start command's `gps`). */
    public static void gps(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.location.LocationManager manager = (android.location.LocationManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).simulateLocation(fix);
    }

    /** Signs a user in as a past login would have: a server account, its token stored, privacy agreed. */
    public static AppServer.User signIn(android.content.Context context, String mobile) {
        AppServer.User user = new AppServer.User();
        user.id = appServer.ids.incrementAndGet();
        user.mobile = mobile;
        user.nickName = "骑士" + user.id;
        appServer.users.put(user.id, user);
        String token = "token-" + user.id;
        appServer.tokens.put(token, user.id);
        app.util.PreferenceUtils.putString(context, "token", token);
        app.util.PreferenceUtils.putBoolean(context, "agree", true);
        return user;
    }

    /** The start command's stand-in commands; false when the name is not one of them. */
    static boolean command(String name, String args) {
        if (name.equals("gps")) {
            String[] latLng = args.split("\\s+");
            gps(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            return true;
        }
        if (name.equals("rtc-join")) { // another user enters an intercom room of the NERTC stand-in
            String[] roomUser = args.split("\\s+");
            com.netease.lava.nertc.sdk.NERtcEx.remoteUserJoin(roomUser[0], Long.parseLong(roomUser[1]));
            return true;
        }
        if (name.equals("code")) {
            System.out.println("code: " + appServer.lastCode());
            return true;
        }
        return false;
    }
}
