package app.navi.view;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.navi.model.GeoPoint2;

/**
 * Process-wide navigation state: the last route strategy and the device's current location.
 */
public final class NaviRuntime {
    private static int routeStrategy = 0;

    public static void setRouteStrategy(int strategy) {
        routeStrategy = strategy;
    }

    public static int getRouteStrategy() {
        return routeStrategy;
    }

    /** The last known fix, or 0,0 when there is none (no permission, no provider). */
    public static GeoPoint2 getCurrentLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                return new GeoPoint2(location.getLatitude(), location.getLongitude());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return new GeoPoint2(0, 0);
    }
}
