package com.welvatec.safetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welvatec.safetec.server.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import core.helmet.ble.HelmetSimulator;

/**
 * Starts the stand-ins that the app talks to (see the README) and points the app at them; used by
 * the start command (AppLauncher) and the tests.
 */
public final class TestStandIns {

    static final String HELP = "code | gps <lat> <lng> [speed m/s] | helmet key=value… (" + HelmetSimulator.KEYS + ") | rtc-join <room code> <user id> | rtc-leave <room code> <user id>";

    /** The app server stand-in; the app reaches it through AppConfig.getHostUrl() (property app.host). */
    public static AppServer appServer;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesApp;

    private TestStandIns() {
    }

    public static void start(Application app) throws Exception {
        appServer = AppServer.start();
        System.setProperty("app.host", appServer.url());
        weatherServer = new weather.stub.WeatherServer();
        weather.config.WeatherConfig.pointAt(weatherServer.start(0));
        silentMedia();
        // one shared storage, as on a device: the public folders (DCIM, Pictures) lie in the external storage directory
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        Gallery.pictures.clear();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (int colour : new int[]{0xd04040, 0x40a040, 0x4060d0}) {
            File picture = new File(folder, "IMG_" + Integer.toHexString(colour) + ".png");
            javax.imageio.ImageIO.write(picture(colour), "png", picture);
            Gallery.pictures.add(picture.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the device's camera app, which answers MediaStore.ACTION_IMAGE_CAPTURE (AppLauncher hands it the request)
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** A plain picture of one colour (0xRRGGBB). */
    private static BufferedImage picture(int colour) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        return image;
    }

    /** The device's camera takes a plain picture into the output the app gave. */
    static void takePicture(Uri output) throws java.io.IOException {
        try (OutputStream out = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            javax.imageio.ImageIO.write(picture(0xe0a020), "jpg", out);
        }
    }

    /** The device's gallery (MediaStore's images): the plain pictures start() writes, newest first. */
    public static final class Gallery extends ContentProvider {
        static final java.util.List<String> pictures = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = pictures.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{pictures.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Robolectric plays no sound: every clip (raw/sos) is taken as a silent one of a day, as the
     * shadow player spins when a looping clip reaches its end.
     */
    public static void silentMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
    }

    /** Runs the services the app started (Robolectric only records them): created once, then one start per intent. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices(Application app) throws ClassNotFoundException {
        if (servicesApp != app) {
            services.clear();
            servicesApp = app;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, services.size());
        }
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

    /** A GPS fix (speed in m/s), as the device's LocationManager reports it to the app (the start command's `gps`). */
    public static void gps(double latitude, double longitude, float speed) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setSpeed(speed);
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
            gps(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), latLng.length > 2 ? Float.parseFloat(latLng[2]) : 0f);
            return true;
        }
        if (name.equals("rtc-join")) { // another user enters an intercom room of the NERTC stand-in
            String[] roomUser = args.split("\\s+");
            com.netease.lava.nertc.sdk.NERtcEx.remoteUserJoin(roomUser[0], Long.parseLong(roomUser[1]));
            return true;
        }
        if (name.equals("rtc-leave")) { // another user leaves an intercom room
            String[] roomUser = args.split("\\s+");
            com.netease.lava.nertc.sdk.NERtcEx.remoteUserLeave(roomUser[0], Long.parseLong(roomUser[1]));
            return true;
        }
        if (name.equals("code")) {
            System.out.println("code: " + appServer.lastCode());
            return true;
        }
        if (name.equals("helmet")) {
            Map<String, String> values = new LinkedHashMap<>();
            for (String pair : args.split("\\s+")) {
                String[] kv = pair.split("=", 2);
                values.put(kv[0], kv.length > 1 ? kv[1] : "1");
            }
            HelmetSimulator.report(values);
            return true;
        }
        return false;
    }
}
