/*
 * Extends NaviCallback with further guidance events: pause, lane and traffic updates, path change
 * suggestions, cruise state, zoom level and congestion. An implementer must handle all of them.
 */
package app.navi.callback;

import app.navi.model.CoreCongestion;
import app.navi.model.LaneGroup;
import app.navi.model.MapIconInfo;

/**
 * Navigation listener with the extended guidance events.
 */
public interface ExtendedNavigationListener extends NaviCallback {
    void onNaviEvent();

    void onNaviPaused();

    void onNaviLanesUpdated(MapIconInfo[] mapIconInfos);

    void onNaviLaneUpdated(MapIconInfo mapIconInfo);

    void onTrafficInfosUpdated(LaneGroup[] laneGroups);

    void onSuggestChangePath(long from, long to, int type, String text);

    void onCruiseChanged(int state);

    void onZoomChanged(int level);

    void onNaviEventUpdated(CoreCongestion coreCongestion);
}
