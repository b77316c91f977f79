/*
 * Receives route planning output, both as RouteParams and as the AMap SDK's raw path group.
 */
package app.navi.callback;

import app.navi.model.RouteParams;

import com.amap.api.navi.model.AMapNaviPathGroup;

/**
 * 导航路线
 */
public interface RouteListener {

    void onRouteResult(RouteParams routeParams);

    void onPathGroupReady(AMapNaviPathGroup aMapNaviPathGroup);

}
