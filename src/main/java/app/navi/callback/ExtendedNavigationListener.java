package app.navi.callback;

import app.navi.model.CoreCongestion;
import app.navi.model.LaneGroup;
import app.navi.model.MapIconInfo;

/**
 * NaviCallback plus the guidance events the navigation views use.
 */
public interface ExtendedNavigationListener extends NaviCallback {
    void onNaviLaneUpdated(MapIconInfo mapIconInfo);

    void onNaviLanesUpdated(MapIconInfo[] mapIconInfos);

    void onTrafficInfosUpdated(LaneGroup[] laneGroups);

    void onNaviEventUpdated(CoreCongestion coreCongestion);

    void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName);

    void onCruiseChanged(int state);

    void onZoomChanged(int level);

    void onNaviEvent();

    void onNaviPaused();
}
