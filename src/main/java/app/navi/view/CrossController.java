/*
 * Draws the navigation path held by AppSettings onto the view's AMap through a RouteOverLay, and
 * stores the display switches the view pushes in. The update calls (updateLockCenter,
 * refreshOverview, enterNaviMode, updateCross, updateCameraFinish, reset) all go through
 * drawRoute, which redraws only when AppSettings returns a path object other than the one already
 * drawn. release destroys the overlay and forgets the path, so the next update draws from scratch.
 * The setters only store their flags.
 */
package app.navi.view;

import android.content.Context;
import android.graphics.Rect;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import app.map.ui.RouteOverLay;
import app.navi.callback.AppSettings;
import app.navi.model.RouteLayerManager;

/**
 * The route, car and cross overlays of a NaviCrossMapView: draws the planned path on the map and keeps
 * what the view switches on or off for them.
 */
public class CrossController {
    private final Context context;
    private final NaviCrossMapView mapView;
    private RouteOverLay routeOverlay;
    /**
     * The path object now on the map. It is compared by reference, so a new path object with the
     * same content is still redrawn.
     */
    private RouteLayerManager drawnPath;
    private Rect viewRect;
    private boolean carVisible = true, trafficLights = true, dayMode = true, arrowOnRoute = true, locked = true;
    private boolean crossEnabled = true, naviMode;
    /**
     * Indexed in setRouteMarkers' parameter order: start, end, way point, camera, facility.
     */
    private final boolean[] routeMarkers = {true, true, true, true, true};
    private float zoomLevel;

    public CrossController(Context context, NaviCrossMapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    /** Draws the current path once it differs from the one on the map. */
    private void drawRoute() {
        RouteLayerManager path = AppSettings.getInstance(context).getNaviPath();
        // With no path, the same path already drawn, or no map yet, nothing changes. The next
        // update call tries again.
        if (path == null || path == drawnPath || mapView.getAMap() == null) {
            return;
        }
        // Clears the old overlay and drawnPath before the new overlay is built, so two overlays
        // are never on the map together.
        release();
        routeOverlay = new RouteOverLay(mapView.getAMap(), path, context);
        routeOverlay.addToMap2();
        // Recorded only after addToMap2 returns, so later updates skip this path until it changes
        // or reset runs.
        drawnPath = path;
    }

    public void setCarOverlayVisible(boolean visible) {
        carVisible = visible;
    }

    public void updateLockCenter() {
        drawRoute();
    }

    public void setViewRect(Rect rect) {
        viewRect = rect;
    }

    public void refreshOverview() {
        drawRoute();
    }

    public void enterNaviMode() {
        naviMode = true;
        drawRoute();
    }

    public void exitNaviMode() {
        naviMode = false;
    }

    public void setRouteMarkers(boolean start, boolean end, boolean wayPoint, boolean camera, boolean facility) {
        routeMarkers[0] = start;
        routeMarkers[1] = end;
        routeMarkers[2] = wayPoint;
        routeMarkers[3] = camera;
        routeMarkers[4] = facility;
    }

    public void setTrafficLights(boolean visible) {
        trafficLights = visible;
    }

    public void setDayMode(boolean day) {
        dayMode = day;
    }

    public void updateCross() {
        drawRoute();
    }

    public void setArrowOnRoute(boolean show) {
        arrowOnRoute = show;
    }

    public void setNaviState(boolean locked) {
        this.locked = locked;
    }

    public void updateZoomLevel(float zoom) {
        zoomLevel = zoom;
    }

    public void updateCameraFinish() {
        drawRoute();
    }

    /**
     * Returns false, so marker clicks are not consumed here.
     */
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    public void onPolylineClick(Polyline polyline) {
    }

    public void reset() {
        // Forgetting the drawn path defeats the same-object check in drawRoute, which forces a
        // redraw even when AppSettings still returns the same path.
        drawnPath = null;
        drawRoute();
    }

    public void enableCross(boolean enable) {
        crossEnabled = enable;
    }

    public void release() {
        // The null check lets release run repeatedly, and before any route has been drawn, without
        // error.
        if (routeOverlay != null) {
            routeOverlay.destroyOverlay();
            routeOverlay = null;
        }
        drawnPath = null;
    }
}
