/*
 * Keeps one process-wide online flag in step with connectivity broadcasts.
 */
package app.navi.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tracks whether the device is online for the navigation engine.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Volatile because onReceive writes it while other threads may read it. It reads true until
     * the first broadcast arrives.
     */
    public static volatile boolean online = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        online = info != null && info.isConnected();
    }
}
