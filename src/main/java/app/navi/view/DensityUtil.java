package app.navi.view;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import java.io.File;

import app.navi.model.GeoPoint2;
import app.navi.model.ItemData;

/**
 * Small helpers of the navigation screens: sizes, geometry and text formats.
 */
public final class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** A folder of the navigation library under the app's files, created when missing. */
    public static String getDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), "navi/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Initial bearing from a to b in degrees (0 north, clockwise). */
    public static float bearing(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dl = Math.toRadians(b.longitude - a.longitude);
        double deg = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(la2),
                Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dl)));
        return (float) ((deg + 360) % 360);
    }

    public static boolean isValidPoint(GeoPoint2 p) {
        return p != null && !(p.getLatitude() == 0 && p.getLongitude() == 0)
                && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    /** A route point counts when it has coordinates or a POI id. */
    public static boolean isValidPoi(ItemData poi) {
        return poi != null && (poi.getLatLng() != null || (poi.getPoiId() != null && !poi.getPoiId().isEmpty()));
    }

    /** Great-circle distance in metres. */
    public static float distance(GeoPoint2 a, GeoPoint2 b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    /** minLat, minLon, maxLat, maxLon. */
    public static double[] buildBounds(double minLat, double minLon, double maxLat, double maxLon) {
        return new double[]{minLat, minLon, maxLat, maxLon};
    }

    /** The route result's mode is the core's calculation type. */
    public static int toMode(int calcType) {
        return calcType;
    }

    /** 350 → "350米", 1234 → "1.2公里". */
    public static CharSequence formatMeters(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", meters / 1000f);
    }

    /** 45 → "1分钟", 600 → "10分钟", 4000 → "1小时7分钟". */
    public static String formatRemainTime(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }
}
