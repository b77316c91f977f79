package app.navi.view;

import android.os.Bundle;

import app.navi.callback.RouteActivity;

/**
 * A page shown by RouteActivity; the activity forwards its lifecycle to the current page.
 */
public abstract class BasePage {
    protected final RouteActivity activity;

    protected BasePage(RouteActivity activity) {
        this.activity = activity;
    }

    public abstract void onCreate(Bundle bundle);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** false: the page consumed the back press. */
    public boolean onBackPressed() {
        return true;
    }

    public void onConfigurationChanged() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
