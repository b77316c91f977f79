package app.navi.view;

import android.util.Log;

/**
 * Logs errors that the navigation views catch, with the class and method they came from.
 */
public class ErrorReporter {

    public static void report(Throwable e, String tag, String method) {
        Log.e(tag, method, e);
    }

    public static void reportError(Throwable e, String tag, String method) {
        report(e, tag, method);
    }
}
