/*
 * Receives the engine's result for a route calculation run on its own and passes just the outcome
 * to one RouteListener. Success and failure each build a RouteParams; the selection, guidance and
 * arrival callbacks do nothing.
 */
package app.navi.view;

import android.content.Context;

import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviGuideInfo;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;

import app.navi.callback.RouteListener;
import app.navi.model.RouteParams;

/**
 * Result sink of an independent route calculation: only its outcome, to the given listener.
 */
public class RouteCalcCallback implements AMapNaviCoreObserver {
    private final RouteListener listener;

    public RouteCalcCallback(Context context, RouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCalcRouteSuccess(int type, int calcType, int routeIndex) {
        RouteParams params = new RouteParams();
        // The calculation type becomes the mode through DensityUtil.toMode.
        params.setMode(DensityUtil.toMode(calcType));
        // The reported id is the route index plus 12, so index 0 gives id 12.
        params.setIds(new int[]{routeIndex + 12});
        listener.onRouteResult(params);
    }

    @Override
    public void onCalcRouteFailure(CalcRouteInfo info) {
        // On failure the params carry the engine's state, and its state text becomes the title.
        RouteParams params = new RouteParams(info.state);
        params.setTitle(info.stateText);
        listener.onRouteResult(params);
    }

    @Override
    public void onSelectRoute(int index) {
    }

    @Override
    public void onUpdateNaviInfo(NaviGuideInfo info) {
    }

    @Override
    public void onArrive(boolean emulator) {
    }
}
