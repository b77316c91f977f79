/*
 * Declares the callbacks a listener receives for navigation: the lifecycle (start, reroute,
 * waypoint, arrival, stop, cancel, finish), route planning and selection, guidance data (turn
 * overlays, cameras, lanes, traffic lights, spoken text) and display changes such as map mode and
 * night mode. NaviEventListener and NaviAlertListener extend this contract, and
 * NaviCallbackAdapter implements every method with an empty body, so a listener can override only
 * the events it handles.
 */
package app.navi.callback;

import app.navi.model.BaseGuideInfo;
import app.navi.model.BinaryPayload;
import app.navi.model.CameraInfo;
import app.navi.model.CongestionInfo;
import app.navi.model.DriveInfo;
import app.navi.model.GuideInfo;
import app.navi.model.ImageOverlay;
import app.navi.model.LaneData;
import app.navi.model.NaviTrafficItem;
import app.navi.model.RoadSegment;
import app.navi.model.RouteParams;
import app.navi.model.SpeedCamera;

/**
 * 导航回调
 */
public interface NaviCallback {

    /**
     * 导航开始
     */
    void onNaviStarted();


    /**
     * 转向
     */
    void onNaviInfoUpdated(ImageOverlay overlay);


    /**
     * 摄像头信息
     */
    void onNaviPointsUpdated(SpeedCamera[] naviPointList);

    /**
     * 导航警告
     */
    void onNaviWarning(BinaryPayload binaryPayload);

    /**
     * 到达目的地
     */
    void onArrivedDestination();

    /**
     * 重新规划路线
     */
    void onRerouteStarted();

    /**
     * Takes one RoadSegment, while onRouteParamsUpdated takes an array of them;
     * NaviCallbackAdapter marks both deprecated.
     */
    void onRouteParamUpdated(RoadSegment selectedRouteParam);

    /**
     * 到达途径点
     */
    void onArriveWayPoint();

    /**
     * The int is named priority, but nothing shown defines its range; the adapter marks this
     * deprecated.
     */
    void onProgressChanged(int priority);

    /**
     * 导航停止
     */
    void onNaviStopped();

    /**
     * gps信号丢失
     */
    void onGpsSignalLost();

    /**
     * Array form of onRouteParamUpdated, carrying one RoadSegment per entry.
     */
    void onRouteParamsUpdated(RoadSegment[] selectedRouteParams);

    /**
     * 路线规划成功
     */
    void onRouteCalculatedResult(RouteParams routeParams);

    /**
     * 导航路线被选择
     */
    void onRouteIdsUpdated(int[] index);

    /**
     * 导航 开始播报
     */
    void onBroadcastStarted();

    /**
     * 选择导航路线
     */
    void onRouteSelected(int routeId);

    /**
     * 播报文字
     */
    void onNaviTextInfo(int code, String note);

    /**
     * 取消导航
     */
    void onNaviCancelled();

    /**
     * 导航路线
     */
    void onRouteSegmentUpdated(LaneData routeParams);

    /**
     * 错误信息返回
     */
    void onErrorMessage(String message);

    /**
     * 超速数据
     */
    void onCameraInfoUpdated(CameraInfo info);

    /**
     * Carries a CongestionInfo summary; NaviCallbackAdapter marks this deprecated.
     */
    void onRouteSummaryUpdated(CongestionInfo info);

    /**
     * 当前导航路段
     */
    void onRouteStep(int step);


    /**
     * Delivers lane data for several routes plus two raw byte arrays whose layout is not defined
     * by any code here.
     */
    void onRouteSegmentsUpdated(LaneData[] selectedRouteParams, byte[] bytes, byte[] bytes2);

    /**
     * Delivers a DriveInfo snapshot; the adapter marks this deprecated.
     */
    void onRoadInfoUpdated(DriveInfo info);

    /**
     * 路线加载一次
     */
    void onRouteLoaded();


    /**
     * The mode is a bare int with no constants defined here, unlike onMapModeChanged, which uses a
     * boolean.
     */
    void onNaviModeChanged(int mode);

    /**
     *  进入地图模式/图内导航
     */
    void onMapModeChanged(boolean inMapMode);

    /**
     * 交通灯信息
     */
    void onTrafficLightsUpdated(NaviTrafficItem[] trafficLights);

    /**
     * 导航结束
     */
    void onNaviFinished();

    /**
     * 音乐/语音播报
     */
    void onPlayRing(int ring);

    /**
     * 摄像头信息变更时回调
     */
    void onNaviPointChanged(SpeedCamera pointIndex, SpeedCamera from, int to);

    /**
     * 昼夜变更
     */
    void onNightModeChanged(boolean so);

    /**
     *  导航指引信息变更
     */
    void onGuideInfoUpdated(GuideInfo guideInfo);

    /**
     *  单路线更新新路线替换旧路线
     */
    void onRouteResultUpdated(RouteParams  oldRoute);

    /**
     *  专车导航状态改变
     */
    void onNaviStateChanged(BaseGuideInfo guideInfo);

}
