package app.navi.callback;

import android.content.Context;

import java.util.List;

import app.navi.model.ItemData;
import app.navi.model.RouteLayerManager;
import app.navi.view.NaviEngine;
import app.navi.view.NaviStateListener;

/**
 * The navigation facade: one per process, it owns the NaviEngine and is what pages, views and the host
 * call to plan a route, start/stop (emulated) guidance and change guidance settings.
 */
public final class AppSettings implements NaviStateListener {
    /** Navigation settings of the running guidance. mode 1: guide to the next way point only. */
    public static final class NaviSettings {
        private int mode;
        private boolean gpsEnabled = true;

        public int getMode() {
            return mode;
        }

        public void setGpsEnabled(boolean enabled) {
            gpsEnabled = enabled;
        }
    }

    private static AppSettings instance;
    private final NaviEngine engine;
    private final NaviSettings naviSettings = new NaviSettings();
    private boolean muted;
    private boolean trafficEnabled = true;
    private boolean cameraEnabled = true;
    private boolean listenVoiceDuringCall;
    private int musicVolumeMode;
    private int routeDisplayMode = 1;
    private int distanceCheck = 1;

    private AppSettings(Context context) {
        engine = new NaviEngine(context);
        engine.setListener(this);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        engine.setEnabled(enabled);
    }

    /** No heading of its own: 0.1111f lets the engine take the car's heading. */
    @Override
    public float getBearing(double latitude, double longitude) {
        return 0.1111f;
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.engine.destroy();
            instance = null;
        }
    }

    public NaviEngine getEngine() {
        return engine;
    }

    public void addNaviListener(NaviCallback listener) {
        engine.addNaviCallback(listener);
    }

    public void removeNaviListener(NaviCallback listener) {
        engine.removeNaviCallback(listener);
    }

    public void addRouteListener(RouteLoadListener listener) {
        engine.addRouteLoadListener(listener);
    }

    public void removeRouteListener(RouteLoadListener listener) {
        engine.removeRouteLoadListener(listener);
    }

    /** Plans a drive route; the result comes to the listeners (onRouteCalculatedResult / onRouteResultUpdated). */
    public boolean calculateDriveRoute(ItemData start, ItemData end, List<ItemData> ways, int strategy) {
        return engine.calculateDriveRouteByPoi(start, end, ways, strategy);
    }

    /** Recalculates the current route with another strategy. */
    public boolean calculateRoute(int strategy) {
        return engine.reCalculateRoute(strategy);
    }

    public RouteLayerManager getNaviPath() {
        return engine.getCurrentChosenNaviPath();
    }

    /** naviMode 1: GPS guidance, 2: emulated. */
    public boolean startNavi(int naviMode) {
        return engine.startNavi(naviMode);
    }

    public void stopNavi() {
        engine.stopNavi();
    }

    /** 1 GPS, 2 emulator, -1 when not navigating. */
    public int getNaviMode() {
        return engine.getNaviId();
    }

    public int getGuideMode() {
        return 0;
    }

    public NaviSettings getNaviSettings() {
        return naviSettings;
    }

    public void pauseSimulation() {
        engine.pauseNavi();
    }

    public void startSimulation() {
        engine.resumeNavi();
    }

    /** Emulator speed in km/h. */
    public void setSpeedLimit(int speed) {
        engine.setEmulatorSpeed(speed);
    }

    /** 1: switch main/side road, 2: switch elevated/ground road. */
    public void adjustTrafficLevel(int type) {
        engine.switchParallelRoad(type);
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        engine.setTmcEnable(enabled);
    }

    public void setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
        engine.setTtsCameraOpen(enabled);
    }

    public void setScaleBroadcastMode(int mode) {
        engine.setBroadcastMode(mode);
    }

    /** Guidance speaks while navigation runs. */
    public boolean isBroadcastActive() {
        return engine.getNaviId() != -1;
    }

    /** Composite broadcast: voice muted, only the prompt tones. */
    public void startCompositeBroadcast() {
        muted = true;
    }

    public void startNormalBroadcast() {
        muted = false;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setListenVoiceDuringCall(boolean listen) {
        listenVoiceDuringCall = listen;
    }

    public void setMusicVolumeMode(int mode) {
        musicVolumeMode = mode;
    }

    public int getRouteDisplayMode() {
        return routeDisplayMode;
    }

    public int getDistanceCheck() {
        return distanceCheck;
    }

    /** The navigation page shows cards for the service areas and toll stations ahead. */
    public boolean isServiceAreaShown() {
        return true;
    }

    private boolean mapLoaded;

    /** The navigation map has loaded. */
    public void notifyMapLoaded() {
        mapLoaded = true;
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    /** 0: the traffic (TMC) bar is shown during guidance. */
    public int getTmcMode() {
        return 0;
    }

    /** Re-applies the stored map settings once the map is loaded. */
    public void applyMapSettings() {
        engine.setTmcEnable(trafficEnabled);
    }
}
