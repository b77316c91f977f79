/*
 * Declares eleven callbacks that NaviView.setNaviViewListener passes to the delegate. Ten return
 * nothing; isAutoRouteEnabled returns a boolean that the implementer supplies.
 */
package app.navi.callback;

/**
 * 导航视图的交互回调，通过 {@link NaviView#setNaviViewListener(NaviViewListener)} 设置。
 */
public interface NaviViewListener {
    void onModeChanged(int mapMode);

    void onExpandChanged(boolean isExpanded);

    void onOverviewToggle();

    void onArrive();

    boolean isAutoRouteEnabled();

    void onShowModeChanged(int showMode);

    void onDisplayStateChanged(int state);

    void onBackClick();

    void onMenuClick();

    void onNaviStart();

    void onNaviStop();
}
