package app.navi.view;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context handed to the navigation views; its base context is the host's.
 */
public class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context base) {
        super(base);
    }
}
