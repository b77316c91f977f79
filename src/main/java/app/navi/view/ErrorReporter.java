package app.navi.view;

import android.util.Log;

/**
 * Reports a caught failure of the navigation library with the class and method tags it happened in.
 */
public final class ErrorReporter {
    public static void report(Throwable th, String className, String method) {
        Log.e("NaviError", className + "." + method, th);
    }
}
