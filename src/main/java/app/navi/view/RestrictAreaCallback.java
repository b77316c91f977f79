package app.navi.view;

import android.content.Context;

import app.navi.callback.RestrictAreaListener;

/**
 * Carries a restricted-area request's listener to the core.
 */
public class RestrictAreaCallback {
    final RestrictAreaListener listener;

    public RestrictAreaCallback(Context context, RestrictAreaListener listener) {
        this.listener = listener;
    }
}
