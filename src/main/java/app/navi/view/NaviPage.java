/*
 * onCreate builds a NaviPageContainer with an extra crossing view and reads the navigation mode
 * from the bundle. It then registers a listener with AppSettings and either starts guidance at
 * once or requests a drive route, starting once the route result arrives. The listener passes each
 * engine callback to one NaviView method. Lifecycle calls go straight to the NaviView, and
 * onDestroy unregisters the listener and stops navigation.
 */
package app.navi.view;

import android.os.Bundle;

import app.map.ui.NaviLaneView;
import app.navi.callback.AppSettings;
import app.navi.callback.NaviCallbackAdapter;
import app.navi.callback.RouteActivity;
import app.navi.callback.TurnIcon;
import app.navi.model.BaseGuideInfo;
import app.navi.model.CameraInfo;
import app.navi.model.GuideInfo;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviTrafficItem;
import app.navi.model.RouteParams;

/**
 * Navigation page: shows the composite navigation view (NaviView) in a NaviPageContainer, starts
 * guidance on the planned route (mode from KEY_NAVI_MODE: 1 GPS, 2 emulated; plans the route first
 * when there is none) and hands the engine's guidance on to the view.
 */
public class NaviPage extends BasePage {
    public static final String KEY_NAVI_MODE = "navi_mode";
    private AppSettings settings;
    private NaviPageContainer container;
    private NaviView naviView;
    private int naviMode;

    /**
     * Mapping of callbacks to view methods: navi state to updateNaviInfo, lanes to
     * updateRouteInfo, camera info to updateCurrentSpeed, guide info to showMenu, traffic lights
     * to updateServiceAreas, arrival to hideControls.
     */
    private final NaviCallbackAdapter listener = new NaviCallbackAdapter() {
        @Override
        public void onRouteCalculatedResult(RouteParams routeParams) {
            // A route result starts guidance only while AppSettings reports mode -1. For any other
            // value the result is ignored here.
            if (settings.getNaviMode() == -1) {
                startNavi();
            }
        }

        @Override
        public void onNaviStateChanged(BaseGuideInfo info) {
            naviView.updateNaviInfo(info);
        }

        @Override
        public void onNaviLaneUpdated(MapIconInfo info) {
            naviView.updateRouteInfo(info);
        }

        @Override
        public void onCameraInfoUpdated(CameraInfo info) {
            naviView.updateCurrentSpeed(info);
        }

        @Override
        public void onGuideInfoUpdated(GuideInfo info) {
            naviView.showMenu(info);
        }

        @Override
        public void onTrafficLightsUpdated(NaviTrafficItem[] serviceAreas) {
            naviView.updateServiceAreas(serviceAreas);
        }

        @Override
        public void onArrivedDestination() {
            naviView.hideControls();
        }
    };

    public NaviPage(RouteActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        container = new NaviPageContainer(activity);
        // the zoom-in crossing view lies outside the page layout; NaviView finds it in the container
        NaviLaneView crossView = new NaviLaneView(activity);
        // NaviView looks the crossing view up by this id. Changing it here alone breaks that
        // lookup.
        crossView.setId(2147479584);
        container.addView(crossView);
        activity.setContentView(container);
        naviView = container.getNaviView();
        naviView.onCreate(activity, bundle);
        // NaviView inflates its layout into the same container during onCreate, which adds
        // children above the crossing view. Raising the crossing view afterwards keeps it on top.
        crossView.bringToFront();
        // With no bundle or no saved key, the mode falls back to 1, GPS.
        naviMode = bundle != null ? bundle.getInt(KEY_NAVI_MODE, 1) : 1;
        settings = AppSettings.getInstance(activity);
        // Registered before the route request below, so a route result that comes back quickly
        // still reaches the listener.
        settings.addNaviListener(listener);
        if (settings.getNaviPath() != null) {
            startNavi();
        } else {
            RoutePointHolder points = activity.getRoutePoints();
            // No path yet: the route is planned from the activity's start, end and way points with
            // the chosen strategy tab. Guidance starts from onRouteCalculatedResult.
            settings.calculateDriveRoute(points.getStartPoi(), points.getEndPoi(), points.getWayPoints(),
                    StrategyResolver.getStrategyTabId(activity));
        }
    }

    private void startNavi() {
        // The engine starts first, then the view is told which mode is running.
        settings.startNavi(naviMode);
        naviView.onNaviStateChanged(naviMode);
    }

    @Override
    public void onResume() {
        naviView.onResume();
    }

    @Override
    public void onPause() {
        naviView.onPause();
    }

    @Override
    public void onConfigurationChanged() {
        naviView.onConfigurationChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        naviView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // every way off the page (back, exit, the activity closing) ends here
        if (settings != null) {
            settings.removeNaviListener(listener);
            settings.stopNavi();
        }
        if (naviView != null) {
            naviView.onDestroy();
        }
    }

    /**
     * Adds the turn icon to the view as a marker.
     */
    public void setRouteCallback(TurnIcon turnIcon) {
        naviView.addMarker(turnIcon);
    }

    /**
     * Updates the view's marker for the turn icon.
     */
    public void setNaviCallback(TurnIcon turnIcon) {
        naviView.updateMarker(turnIcon);
    }

    /**
     * Removes the turn icon's marker from the view.
     */
    public void setBrowseCallback(TurnIcon turnIcon) {
        naviView.removeMarker(turnIcon);
    }
}
