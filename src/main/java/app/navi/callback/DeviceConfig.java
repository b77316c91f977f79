package app.navi.callback;

/**
 * What the host asked the navigation pages for (travel mode, start page, strategy, callbacks) and the
 * running route activity.
 */
public final class DeviceConfig {
    private static final DeviceConfig INSTANCE = new DeviceConfig();
    private TravelMode travelMode = TravelMode.DRIVER;
    private boolean startNavi;
    private int strategyTabId = -1;
    private NaviStatisticsHelper statisticsHelper;
    private android.app.Activity activity;
    private int mapViewType;
    private long lockMapDelay = 7000;
    private boolean nextRoadInfoShown;
    private boolean crossImageShown = true;
    private boolean trafficEnabled = true;
    private boolean exitConfirmEnabled = true;

    public static DeviceConfig getInstance() {
        return INSTANCE;
    }

    public TravelMode getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    /** true: open the navigation page first, false: the route page. */
    public boolean isStartNavi() {
        return startNavi;
    }

    public void setStartNavi(boolean startNavi) {
        this.startNavi = startNavi;
    }

    /** -1: none given; the settings' strategy is used. */
    public int getStrategyTabId() {
        return strategyTabId;
    }

    public void setStrategyTabId(int strategyTabId) {
        this.strategyTabId = strategyTabId;
    }

    public NaviStatisticsHelper getNaviStatisticsHelper() {
        return statisticsHelper;
    }

    public void setNaviStatisticsHelper(NaviStatisticsHelper helper) {
        this.statisticsHelper = helper;
    }

    public android.app.Activity getActivity() {
        return activity;
    }

    public void setActivity(android.app.Activity activity) {
        this.activity = activity;
    }

    /** 0: the navigation page may draw its map with the Eyrie renderer; any other value: the plain map view. */
    public int getMapViewType() {
        return mapViewType;
    }

    public void setMapViewType(int mapViewType) {
        this.mapViewType = mapViewType;
    }

    /** Milliseconds after a map gesture before the navigation page locks back onto the car. */
    public long getLockMapDelay() {
        return lockMapDelay;
    }

    public void setLockMapDelay(long lockMapDelay) {
        this.lockMapDelay = lockMapDelay;
    }

    /** The route card shows the road after the next turn. */
    public boolean isNextRoadInfoShown() {
        return nextRoadInfoShown;
    }

    public void setNextRoadInfoShown(boolean shown) {
        this.nextRoadInfoShown = shown;
    }

    /** The navigation page shows the junction images (real and vector cross, traffic bar beside them). */
    public boolean isCrossImageShown() {
        return crossImageShown;
    }

    public void setCrossImageShown(boolean shown) {
        this.crossImageShown = shown;
    }

    /** The navigation page opens with the traffic layer on. */
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    /** The exit buttons of the navigation page first ask for confirmation. */
    public boolean isExitConfirmEnabled() {
        return exitConfirmEnabled;
    }

    public void setExitConfirmEnabled(boolean enabled) {
        this.exitConfirmEnabled = enabled;
    }

    public boolean isExtraSettingEnabled() {
        return false;
    }

    public boolean isTopBarEnabled() {
        return true;
    }

    /** The engine is dropped when the route activity closes. */
    public boolean shouldDestroyOnExit() {
        return true;
    }

    public void reset() {
        activity = null;
        startNavi = false;
        strategyTabId = -1;
    }
}
