/*
 * Process-wide singleton that subscribes to the platform GPS provider on the main looper. It
 * forwards each fix, wrapped as an AMapLocation, to its listener when that listener is a
 * NaviEngine. start registers for updates and stop removes them. Failures in start are logged and
 * never thrown.
 */
package app.navi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * Feeds the device's GPS fixes to the navigation engine while it runs.
 */
public final class LocationTracker implements LocationListener {
    private static LocationTracker instance;
    private final Context context;
    private SensorListener listener;

    private LocationTracker(Context context) {
        // Keeps the application context, so the singleton never holds on to the Activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    public void setListener(SensorListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Asks for a fix at most every 1000 ms with no minimum distance. Callbacks run on the
            // main thread.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
        } catch (Exception e) {
            // no GPS provider or no location permission: the engine then runs on emulation only
            ErrorReporter.report(e, "LocationTracker", "start");
        }
    }

    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null listener, or one that is not a NaviEngine, receives nothing. Fixes are then
        // dropped.
        if (listener instanceof NaviEngine) {
            ((NaviEngine) listener).setGpsLocation(1, new AMapLocation(location));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
