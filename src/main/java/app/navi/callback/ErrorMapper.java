package app.navi.callback;

import android.util.Log;

import com.autonavi.ae.guide.CalcRouteInfo;

/**
 * Maps the route service's info codes to route error codes and logs route errors.
 */
public final class ErrorMapper {
    /** Every route-service error counts as route error 2 (network or service failure). */
    public static int map(int infoCode) {
        return 2;
    }

    public static void report(CalcRouteInfo.ErrorInfo errorInfo, int code) {
        Log.w("NaviRoute", "route error " + code + (errorInfo.isRestServerError ? " info " + errorInfo.infoCode : ""));
    }
}
