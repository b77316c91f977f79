package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

import app.navi.model.GeoPoint2;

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
}
