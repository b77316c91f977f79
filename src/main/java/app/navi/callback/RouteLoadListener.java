package app.navi.callback;

import app.navi.constant.RouteState;

/**
 * Told when the car is on a main/side or elevated/ground road.
 */
public interface RouteLoadListener {
    void onRouteState(RouteState state);
}
