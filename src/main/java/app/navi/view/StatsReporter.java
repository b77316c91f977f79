/*
 * Sends one-off usage records by building a StatRequest with fixed sdk and version values and
 * handing it to StatSender.
 */
package app.navi.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * One-off usage records (like StatSender, to the log).
 */
public final class StatsReporter {
    public static boolean shouldReport = true;

    public static void report(Context context, String code, JSONObject body) {
        StatRequest request = new StatRequest(context, "navi", "9.7.0", code);
        // body must not be null, since it is turned into a string here.
        request.setBody(body.toString());
        StatSender.send(request, context);
    }
}
