// Stand-in for the Eyrie navigation renderer (native, AMap navigation SDK, not served): it draws nothing, so
// every setting is accepted and dropped.
package com.autonavi.amap.navicore.eyrie;

import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

public class AMapNaviCoreEyrieViewManager {
    public void nativeInit(AMapNaviCoreEyrieObserver observer, float density, int engineId, boolean newEngine) {
    }

    public void nativeDestroy() {
    }

    public void activate(long mapController) {
    }

    public void deactivate() {
    }

    public void beginAnimationTask() {
    }

    public void endAnimationTask() {
    }

    public void performTasksBeforeFrameRendering() {
    }

    public void onClick(float x, float y) {
    }

    public void onDoubleClick(float x, float y) {
    }

    public void onLongPress(float x, float y) {
    }

    public void onTouchEvent(float x, float y, int action) {
    }

    public void setWidgetFrame(int widget, int left, int top, int right, int bottom) {
    }

    public void setWidgetLaneEffective(boolean on) {
    }

    public void setWidgetSpeedEffective(boolean on) {
    }

    public void setWidgetCrossEffective(boolean on) {
    }

    public void setWidgetTMCEffective(boolean on) {
    }

    public void setWidgetEagleMapffective(boolean on) {
    }

    public void setShowCar(boolean on) {
    }

    public void setShowTrafficLights(boolean on) {
    }

    public void setShowRoute(boolean on) {
    }

    public void setShowGreyAfterPass(boolean on) {
    }

    public void setShowTurnArrow(boolean on) {
    }

    public void setShowVectorline(boolean on) {
    }

    public void setShowCamera(boolean on) {
    }

    public void setShowCameraDistance(boolean on) {
    }

    public void setShowRouteAnnotation(boolean a, boolean b, boolean c) {
    }

    public void switchShowBackupRoute(boolean on) {
    }

    public void switchAutoZoomMapLevel(boolean on) {
    }

    public void switchShowMode(int mode) {
    }

    public void switchTrackingMode(int mode) {
    }

    public void setTurnArrowIs3DAndWidth(boolean is3D, float width) {
    }

    public void setTurnArrowColor(int color) {
    }

    public void setTurnArrowSideColor(int color) {
    }

    public void setVectorlineColor(int color) {
    }

    public void setVectorlineWidth(int width) {
    }

    public void setCarCompassRadius(int radius) {
    }

    public void setCameraDegree(float degree) {
    }

    public void setLineWidth(float width) {
    }

    public void setScreenScale(float scale) {
    }

    public void setDashedLineColor(List<CoreRouteDashedLineColor> colors) {
    }

    public void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) {
    }

    public void setTMCRouteStatusColor(long a, long b, long c, long d, long e, long f) {
    }

    public void setTMCStyle(long color, int a, int b, int c, int d, int e, int f) {
    }

    public void setCustomRouteImage(int type, byte[] png, int length, float x, float y) {
    }

    public void setPagePadding(CoreMapViewPadding padding) {
    }

    public void updateMapViewPadding(CoreMapViewPadding padding) {
    }

    public void setEaglePosition(float x, float y) {
    }

    public void updateMapViewScreenAnchor(float x, float y) {
    }

    public void updateMapViewIsNight(boolean night) {
    }

    public void setIsLandscapeScreen(boolean landscape) {
    }

    /** The stand-in draws no eagle-eye map, so no tap lands on it. */
    public boolean isClickEagleMap(float x, float y) {
        return false;
    }
}
