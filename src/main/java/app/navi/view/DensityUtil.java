package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.util.Locale;

import app.navi.model.GeoPoint2;
import app.navi.model.ItemData;

/**
 * Static helpers of the navigation views: pixel sizes, orientation, number and text spans, points.
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** 1 = portrait, 2 = landscape (Configuration.orientation). */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A distance in metres as number and unit: "850米", or "1.2公里" from 1000 m on. */
    public static SpannableStringBuilder buildNumberSpan(int meters, int bigSize, int smallSize) {
        if (meters < 1000) {
            return buildTextSpan(String.valueOf(meters), bigSize, "米", smallSize);
        }
        return buildTextSpan(String.format(Locale.US, "%.1f", meters / 1000f), bigSize, "公里", smallSize);
    }

    public static SpannableStringBuilder buildTextSpan(String text, int textSize, String unit, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text, new AbsoluteSizeSpan(textSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(unit, new AbsoluteSizeSpan(unitSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** An amount in fen as yuan with two decimals: 1234 gives "12.34". */
    public static String formatAmount(int fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
    }

    /** The amount in the first colour with the currency sign in the second. */
    public static String buildHtml(String amount, String color, String unitColor) {
        return "<font color='" + unitColor + "'>¥</font><font color='" + color + "'>" + amount + "</font>";
    }

    public static LatLng toLatLng(GeoPoint2 point, boolean isCheck) {
        return new LatLng(point.getLatitude(), point.getLongitude(), isCheck);
    }

    /** Straight-line distance in metres. */
    public static float calculateDistance(GeoPoint2 a, GeoPoint2 b) {
        return AMapUtils.calculateLineDistance(toLatLng(a, false), toLatLng(b, false));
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

    /** Time a new route saves: 40 → "40秒", 300 → "5分钟", 4000 → "1小时7分钟". */
    public static String formatSavedTime(int seconds) {
        if (seconds < 60) {
            return Math.max(seconds, 0) + "秒";
        }
        return formatRemainTime(seconds);
    }

    /** Set by a long press on the map; a new touch gesture clears it. */
    public static boolean longPressed;

    public static void handleMapTouch(Activity activity, com.amap.api.maps.AMap aMap, android.view.MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }
    }

    public static void bindView(android.os.Handler handler, android.view.View view, android.view.View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    public static SpannableStringBuilder buildDistanceSpan(int meters, int bigSize, int smallSize) {
        return buildNumberSpan(meters, bigSize, smallSize);
    }

    /** Digits in the big size, unit characters ("小时", "分钟") in the small size. */
    public static SpannableStringBuilder buildDistanceUnitSpan(String text, int bigSize, int smallSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(String.valueOf(c), new AbsoluteSizeSpan(Character.isDigit(c) ? bigSize : smallSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder formatCount(String text, int textSize, String unit, int unitSize) {
        return buildTextSpan(text, textSize, unit, unitSize);
    }

    /** Arrival after the given seconds: "明天" when it falls on a later day, else "". */
    public static String formatHour(int seconds) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.SECOND, seconds);
        return end.get(java.util.Calendar.DAY_OF_YEAR) != now.get(java.util.Calendar.DAY_OF_YEAR) ? "明天" : "";
    }

    /** "上午"/"下午" of the arrival time; null in 24-hour format. */
    public static String formatPeriod(boolean is24Hour, int seconds) {
        if (is24Hour) {
            return null;
        }
        return new java.text.SimpleDateFormat("a", Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + seconds * 1000L));
    }

    /** The arrival clock time, "H:mm" or "h:mm", followed by "到达". */
    public static String formatMinute(int seconds, boolean is24Hour) {
        return new java.text.SimpleDateFormat(is24Hour ? "H:mm" : "h:mm", Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + seconds * 1000L)) + "到达";
    }

    private static android.app.ProgressDialog routeTip;

    /** Shows "正在规划路线" until clearRouteTip. */
    public static void showRouteTip(Activity activity) {
        clearRouteTip(activity);
        if (activity != null && !activity.isFinishing()) {
            routeTip = android.app.ProgressDialog.show(activity, null, "正在规划路线");
        }
    }

    public static void clearRouteTip(Activity activity) {
        if (routeTip != null) {
            routeTip.dismiss();
            routeTip = null;
        }
    }
}
