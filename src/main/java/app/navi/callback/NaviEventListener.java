package app.navi.callback;

import app.navi.model.LaneInfo2;
import app.navi.model.NaviStatus;

/**
 * 事件通知
 */
public interface NaviEventListener extends NaviCallback {

    /**
     * 导航状态
     */
    void onNaviStatusUpdated(NaviStatus naviStatus);


    /**
     * 车道数据
     */
    public  void onLaneChanged(LaneInfo2 laneInfo2);

    /**
     * 当前路段的限速
     */
    void onUpdateNaviSpeedLimitSection(int num);
}
