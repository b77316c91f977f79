// Stand-in for EasyHttp's EasyLog: the request log.
package com.hjq.http;

import android.util.Log;

public final class EasyLog {

    public static void print(String log) {
        Log.i("EasyHttp", String.valueOf(log));
    }
}
