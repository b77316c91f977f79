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
