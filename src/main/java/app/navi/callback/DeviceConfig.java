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
        return 0;
    }

    /** Milliseconds after a map gesture before the navigation page locks back onto the car. */
    public long getLockMapDelay() {
        return 7000;
    }

    /** The route card shows the road after the next turn. */
    public boolean isNextRoadInfoShown() {
        return false;
    }

    /** The navigation page shows the junction images (real and vector cross, traffic bar beside them). */
    public boolean isCrossImageShown() {
        return true;
    }

    /** The navigation page opens with the traffic layer on. */
    public boolean isTrafficEnabled() {
        return true;
    }

    /** The exit buttons of the navigation page first ask for confirmation. */
    public boolean isExitConfirmEnabled() {
        return true;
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
