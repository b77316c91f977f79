package app.navi.view;

import android.content.Context;
import android.util.Log;

/**
 * Hands statistics records on. There is no statistics service to upload to, so records go to the log.
 */
public final class StatSender {
    public static void send(StatRequest request, Context context) {
        Log.d("NaviStat", request.sdk + " " + request.version + " " + request.code + " " + request.body);
    }
}
