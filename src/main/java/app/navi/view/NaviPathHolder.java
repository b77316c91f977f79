/*
 * Implements the navigation core's observer. Route success, failure and selection go to a
 * RouteObserver built on the same engine, while each guidance update is turned into a CameraInfo,
 * a BaseGuideInfo and a MapIconInfo and posted through the shared dispatcher. Arrival resets the
 * engine's navi id and posts message 9. The remaining public methods hand path queries and path
 * maintenance straight to the RouteObserver. The latest CameraInfo is cached for getCameraInfo.
 */
package app.navi.view;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviPathGroup;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviGuideInfo;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;

import java.util.List;
import java.util.Map;

import app.navi.model.BaseGuideInfo;
import app.navi.model.CameraInfo;
import app.navi.model.GeoPoint2;
import app.navi.model.GuideGroup;
import app.navi.model.LaneGroup;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviNextRoadHelper;

/**
 * The navigation core's observer: route results go to the RouteObserver, guidance steps and arrival
 * go out through the NavMessageDispatcher (1 guide info, 27 info for the views, 22 car position,
 * 9 arrived (1) / emulation ended (2)).
 */
public class NaviPathHolder implements AMapNaviCoreObserver {
    private final NaviEngine engine;
    private final RouteObserver routeObserver;
    private final NavMessageDispatcher dispatcher = NavMessageDispatcher.getInstance();
    /**
     * The latest car position and motion. It is null until the first guidance update.
     */
    private CameraInfo cameraInfo;

    public NaviPathHolder(Context context, NaviEngine engine) {
        this.engine = engine;
        this.routeObserver = new RouteObserver(context, engine);
    }

    @Override
    public void onCalcRouteSuccess(int type, int calcType, int routeIndex) {
        routeObserver.onNewRoute(type, calcType, routeIndex);
    }

    @Override
    public void onCalcRouteFailure(CalcRouteInfo info) {
        routeObserver.onNewRouteError(info);
    }

    @Override
    public void onSelectRoute(int index) {
        routeObserver.onSelectRouteId(index, true);
    }

    @Override
    public void onUpdateNaviInfo(NaviGuideInfo info) {
        // Built from the current segment index and the reported position. Heading and speed are
        // set on it just after.
        CameraInfo camera = new CameraInfo(info.curSegIndex, 0, 0, new GeoPoint2(info.lat, info.lon));
        camera.setHeading(info.bearing);
        camera.setSpeed(info.speed);
        cameraInfo = camera;
        BaseGuideInfo guide = new BaseGuideInfo();
        fill(guide, info);
        MapIconInfo icon = new MapIconInfo();
        fill(icon, info);
        // Posted in this order, so a handler on one message queue sees the car position before the
        // guidance and icon data of the same update.
        dispatcher.obtainMessage(22, camera).sendToTarget();
        dispatcher.obtainMessage(1, guide).sendToTarget();
        dispatcher.obtainMessage(27, icon).sendToTarget();
    }

    /**
     * fill also takes the MapIconInfo, so that type extends BaseGuideInfo. Both objects of one
     * update therefore carry the same fields.
     */
    private static void fill(BaseGuideInfo guide, NaviGuideInfo info) {
        guide.setIconType(info.iconType);
        guide.index = info.curSegIndex;
        // The distance left on the current segment. The next-road helper below pairs this same
        // distance with the next road's name.
        guide.setNeededAmount(info.segRemainDis);
        guide.setName(info.curRoadName);
        guide.setRouteName(info.nextRoadName);
        guide.setRemainDistance(info.routeRemainDis);
        guide.setRemainTime(info.routeRemainTime);
        guide.setNextRoad(new NaviNextRoadHelper(info.nextRoadName, info.segRemainDis));
    }

    @Override
    public void onArrive(boolean emulator) {
        // The navi id is reset before any arrival message is posted.
        engine.resetNaviId();
        // A GPS arrival posts 9 once, with 1. An emulated arrival posts 9 twice, first with 1 and
        // then with 2.
        dispatcher.obtainMessage(9, 1).sendToTarget();
        if (emulator) {
            dispatcher.obtainMessage(9, 2).sendToTarget();
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public LaneGroup getCurrentPathGroup() {
        // Each query below returns whatever RouteObserver currently holds, with nothing cached
        // here.
        return routeObserver.getSelectedRoute();
    }

    public List<GuideGroup> getGuideGroups() {
        return routeObserver.getNaviGuideList();
    }

    public Map<Integer, LaneGroup> getMultipleNaviPaths() {
        return routeObserver.getRouteMap();
    }

    public void onTrafficEnd() {
        routeObserver.resendBackupPath();
    }

    public void refreshTraffic() {
        routeObserver.refreshPaths();
    }

    public void release() {
        // Destroys the RouteObserver. The cached CameraInfo is kept.
        routeObserver.destroy();
    }

    public void resetPaths() {
        routeObserver.clearBackup();
    }

    public void setPathGroup(AMapNaviPathGroup pathGroup) {
        routeObserver.onNewPathGroup(pathGroup);
    }
}
