/*
 * Gives an empty implementation of NaviEventListener, NaviAlertListener and
 * ExtendedNavigationListener, so a subclass overrides only the events it cares about and every
 * other event is silently ignored. NaviEventListener and NaviAlertListener both extend
 * NaviCallback, so each NaviCallback method is implemented once here and satisfies both. Methods
 * with @Override that none of the shown interfaces declare, such as onNaviEvent, onNaviPaused or
 * onZoomChanged, must therefore come from ExtendedNavigationListener or its supertypes.
 */
package app.navi.callback;

import app.navi.model.BaseGuideInfo;
import app.navi.model.BinaryPayload;
import app.navi.model.CameraInfo;
import app.navi.model.CongestionInfo;
import app.navi.model.CoreCongestion;
import app.navi.model.DriveInfo;
import app.navi.model.GuideInfo;
import app.navi.model.ImageOverlay;
import app.navi.model.LaneData;
import app.navi.model.LaneGroup;
import app.navi.model.LaneInfo2;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviStatus;
import app.navi.model.NaviTrafficItem;
import app.navi.model.RoadSegment;
import app.navi.model.RouteParams;
import app.navi.model.SpeedCamera;

/**
 * No method keeps state or calls another, so overriding one never changes how the others behave.
 */
public class NaviCallbackAdapter implements NaviEventListener, NaviAlertListener, ExtendedNavigationListener {
    /**
     * Not declared by NaviCallback, NaviEventListener or NaviAlertListener, so it belongs to
     * ExtendedNavigationListener's contract.
     */
    @Override
    public void onNaviEvent() {
    }

    @Override
    public void onNaviStarted() {
    }

    @Override
    public void onRestrictAlert(int alertType) {
    }

    @Override
    public void onArrivedDestination() {
    }

    @Override
    public void onNaviLanesUpdated(MapIconInfo[] mapIconInfos) {
    }

    @Override
    public void onRerouteStarted() {
    }

    @Override
    @Deprecated
    public void onRouteParamUpdated(RoadSegment selectedRouteParam) {
    }

    @Override
    public void onArriveWayPoint() {
    }

    @Override
    @Deprecated
    public void onProgressChanged(int priority) {
    }

    @Override
    public void onNaviStopped() {
    }

    /**
     * There is no pause callback in NaviCallback; this one comes from ExtendedNavigationListener's
     * side.
     */
    @Override
    public void onNaviPaused() {
    }

    @Override
    public void onGpsSignalLost() {
    }

    @Override
    @Deprecated
    public void onRouteParamsUpdated(RoadSegment[] selectedRouteParams) {
    }

    /**
     * Implements NaviEventListener's lane callback, which is separate from the MapIconInfo-based
     * lane callbacks elsewhere in this class.
     */
    @Override
    public void onLaneChanged(LaneInfo2 laneInfo2) {
    }

    @Override
    public void onRouteCalculatedResult(RouteParams routeParams) {
    }

    @Override
    @Deprecated
    public void onRouteIdsUpdated(int[] index) {
    }

    @Override
    public void onBroadcastStarted() {
    }

    @Override
    public void onRouteSelected(int routeId) {
    }

    @Override
    public void onNaviTextInfo(int code, String note) {
    }

    @Override
    public void onNaviCancelled() {
    }

    /**
     * Parameter names may differ from the interface's, as here and in onNightModeChanged, because
     * Java matches overrides by signature only.
     */
    @Override
    public void onRouteSegmentUpdated(LaneData laneData) {
    }

    @Override
    public void onTrafficInfosUpdated(LaneGroup[] laneGroups) {
    }

    @Override
    @Deprecated
    public void onErrorMessage(String message) {
    }

    @Override
    public void onNaviLaneUpdated(MapIconInfo selectedLaneInfo) {
    }

    @Override
    public void onCameraInfoUpdated(CameraInfo cameraInfo) {
    }

    @Override
    @Deprecated
    public void onRouteSummaryUpdated(CongestionInfo info) {
    }

    @Override
    public void onRouteStep(int step) {
    }

    /**
     * Left empty and deprecated, so the two byte arrays are dropped unless a subclass overrides
     * this method.
     */
    @Override
    @Deprecated
    public void onRouteSegmentsUpdated(LaneData[] laneDatas, byte[] bytes, byte[] bytes2) {
    }

    @Override
    @Deprecated
    public void onRoadInfoUpdated(DriveInfo info) {
    }

    @Override
    public void onRouteLoaded() {
    }

    @Override
    @Deprecated
    public void onNaviModeChanged(int mode) {
    }

    @Override
    public void onMapModeChanged(boolean inMapMode) {
    }

    @Override
    public void onTrafficLightsUpdated(NaviTrafficItem[] trafficLights) {
    }

    @Override
    public void onNaviFinished() {
    }

    @Override
    public void onPlayRing(int ring) {
    }

    /**
     * Receives two longs, a type code and a text; their meaning is set by the caller, and nothing
     * here interprets them.
     */
    @Override
    public void onSuggestChangePath(long from, long to, int type, String text) {
    }

    @Override
    public void onUpdateNaviSpeedLimitSection(int speedLimit) {
    }

    @Override
    public void onNaviPointChanged(SpeedCamera pointIndex, SpeedCamera from, int to) {
    }

    @Override
    public void onCruiseChanged(int state) {
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
    }

    @Override
    public void onGuideInfoUpdated(GuideInfo guideInfo) {
    }

    /**
     * NaviCallback names this parameter oldRoute, while here it is named selectedRouteParams;
     * callers see no difference.
     */
    @Override
    public void onRouteResultUpdated(RouteParams selectedRouteParams) {
    }

    @Override
    public void onNaviStateChanged(BaseGuideInfo baseGuideInfo) {
    }

    @Override
    public void onZoomChanged(int level) {
    }

    @Override
    public void onNaviEventUpdated(CoreCongestion coreCongestion) {
    }

    @Override
    public void onNaviInfoUpdated(ImageOverlay imageOverlay) {
    }

    @Override
    public void onNaviStatusUpdated(NaviStatus naviStatus) {
    }

    @Override
    public void onNaviPointsUpdated(SpeedCamera[] points) {
    }

    /**
     * Like every method here, it ignores the payload, so warnings reach a listener only if it
     * overrides this method.
     */
    @Override
    public void onNaviWarning(BinaryPayload binaryPayload) {
    }
}
