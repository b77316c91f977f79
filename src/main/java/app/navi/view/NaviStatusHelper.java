/*
 * Reports whether a route can be requested now. A single shared instance keeps the application
 * context and checks the active network on every getStatus call.
 */
package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether a route can be requested now: status 0 = network connected, -1 = offline. */
public class NaviStatusHelper {
    private static NaviStatusHelper instance;
    private final Context context;

    private NaviStatusHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's activity supplies the context; later arguments are ignored.
     */
    public static synchronized NaviStatusHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new NaviStatusHelper(activity);
        }
        return instance;
    }

    public int getStatus() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns -1 when there is no connectivity service, no active network or a network that is
        // not connected.
        return info != null && info.isConnected() ? 0 : -1;
    }
}
