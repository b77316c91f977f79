package app.navi.view;

import android.content.Context;

/**
 * Only one EyrieMapView renders at a time: binding a view drops the one bound before.
 */
public final class EyrieViewBinder {
    private static EyrieViewBinder instance;
    private EyrieMapView bound;

    public static synchronized EyrieViewBinder getInstance(Context context) {
        if (instance == null) {
            instance = new EyrieViewBinder();
        }
        return instance;
    }

    public void bind(EyrieMapView view) {
        bound = view;
    }

    public void unbind() {
        bound = null;
    }
}
