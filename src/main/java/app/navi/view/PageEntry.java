package app.navi.view;

import android.os.Bundle;

/**
 * One entry of RouteActivity's page stack: the page type (1 route, 2 navigation, 3 browse) and its arguments.
 */
public final class PageEntry {
    public int type;
    public Bundle bundle;

    public PageEntry(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
