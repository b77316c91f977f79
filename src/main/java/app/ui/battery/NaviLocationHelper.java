/*
 * One shared object lets registered callbacks hear each time-tick broadcast. The first added
 * callback registers a receiver on the application context; removing the last callback unregisters
 * it. Callbacks are kept in a list and called in the order they were added.
 */
package app.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls its callbacks each minute (time tick), so that the map views can follow day and night.
 */
public class NaviLocationHelper {
    public interface ResourceViewCallback {
        void onNaviResume();
    }

    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from making two
     * objects.
     */
    private static NaviLocationHelper instance;
    private final List<ResourceViewCallback> callbacks = new ArrayList<>();
    private Context registeredContext;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Iterating over a copy lets a callback remove itself or others while the broadcast is
            // delivered, without a ConcurrentModificationException.
            for (ResourceViewCallback callback : new ArrayList<>(callbacks)) {
                callback.onNaviResume();
            }
        }
    };

    public static synchronized NaviLocationHelper getInstance() {
        if (instance == null) {
            instance = new NaviLocationHelper();
        }
        return instance;
    }

    public void addCallback(Context context, ResourceViewCallback callback) {
        // A null or already-added callback is ignored, so each callback is called at most once per
        // tick.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        // A non-null registeredContext marks the receiver as registered, so only the first
        // callback registers it. The application context outlives the caller.
        if (registeredContext == null) {
            registeredContext = context.getApplicationContext();
            registeredContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
    }

    public void removeCallback(Context context, ResourceViewCallback callback) {
        callbacks.remove(callback);
        // The receiver is unregistered only once, when the list becomes empty. Clearing the field
        // lets a later addCallback register it again.
        if (callbacks.isEmpty() && registeredContext != null) {
            registeredContext.unregisterReceiver(receiver);
            registeredContext = null;
        }
    }
}
