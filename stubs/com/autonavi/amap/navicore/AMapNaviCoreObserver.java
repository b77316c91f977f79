// Stand-in for the navigation core's observer (AMap navigation SDK, not served): the events the stand-in core sends.
package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviGuideInfo;

public interface AMapNaviCoreObserver {
    /** type: request type 1 drive, 2..4 travel; calcType: why it was calculated. */
    void onCalcRouteSuccess(int type, int calcType, int routeIndex);

    void onCalcRouteFailure(CalcRouteInfo info);

    void onSelectRoute(int index);

    void onUpdateNaviInfo(NaviGuideInfo info);

    void onArrive(boolean emulator);
}
