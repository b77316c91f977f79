package app.navi.callback;

import app.navi.constant.RouteState;

/**
 * Follows the state of the route being loaded.
 */
public interface RouteLoadListener {
    void onRouteState(RouteState state);
}
