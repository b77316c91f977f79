/*
 * Collects what RouteActivity.start needs to open the route or navigation page. This covers the
 * start, end and waypoint locations as ItemData, vehicle info, travel mode, page type and an
 * optional extras Bundle. The Poi constructors wrap each map Poi in ItemData; the other fields
 * hold display and routing choices with defaults set in every constructor and read through
 * getters. The apply methods differ: they write straight to PrefsUtil through the given Context
 * and keep nothing in the object. Most setters return this for chaining, but setShowTips and
 * setAnimate return nothing.
 */
package app.navi.callback;

import android.content.Context;
import android.os.Bundle;

import app.navi.model.ItemData;
import app.navi.model.VehicleInfo;
import app.navi.view.PrefsUtil;

import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class RouteOptions {
    /**
     * start() copies this and writes the point and car-info keys over it; the waypoint key is
     * written only when waypoints is non-null.
     */
    private Bundle extras;
    private VehicleInfo carInfo;
    private ItemData startPoi;
    private ItemData endPoi;
    private List<ItemData> waypoints;
    private TravelMode travelMode;
    private PageType pageType;
    /**
     * Defaults to 1; start() reads only the extras, points, car info, travel mode and page type,
     * so this and the display flags below reach callers only through the getters.
     */
    private int strategy;
    private ColorScheme colorScheme;
    private int routeCount;
    /**
     * -1 by default, while routeCount defaults to 0.
     */
    private int selectedIndex;
    private boolean showOverview;
    private boolean showMarkers;
    private boolean showLaneInfo;
    private boolean showTraffic;
    private boolean showSignals;
    private boolean showArrow;
    private boolean showRoadName;
    private boolean showCameraAlert;
    private boolean showTips;
    private boolean animate;
    private boolean voiceEnabled;
    private boolean avoidCongestion;
    private boolean showHighway;

    /**
     * Leaves the start, end and waypoints null, so start() stores null for both points and writes
     * no waypoint key.
     */
    public RouteOptions(){
        travelMode = TravelMode.DRIVER;
        pageType = PageType.ROUTE;
        strategy = 1;
        colorScheme = ColorScheme.BLUE;
        selectedIndex = -1;
        showOverview = true;
        showMarkers = true;
        avoidCongestion = false;
        showLaneInfo = true;
        showTraffic = true;
        showSignals = true;
        showArrow = true;
        showRoadName = true;
        showCameraAlert = false;
        showTips = true;
        animate = false;
        routeCount = 0;
        voiceEnabled = false;
        showHighway = false;
    }

    /**
     * Sets only the start point; the end point and waypoints stay null.
     */
    public RouteOptions(Poi startPoi){
        travelMode = TravelMode.DRIVER;
        pageType = PageType.ROUTE;
        strategy = 1;
        colorScheme = ColorScheme.BLUE;
        selectedIndex = -1;
        showOverview = true;
        showMarkers = true;
        avoidCongestion = false;
        showLaneInfo = true;
        showTraffic = true;
        showSignals = true;
        showArrow = true;
        showRoadName = true;
        showCameraAlert = false;
        showTips = true;
        animate = false;
        routeCount = 0;
        voiceEnabled = false;
        showHighway = false;
        this.startPoi = new ItemData(startPoi);

    }

    /**
     * The DRIVER default is overwritten by the argument at the end, so a null travelMode stays
     * null, and pageType remains ROUTE. A null way list becomes an empty list, so start() still
     * writes an empty waypoint list.
     */
    public RouteOptions(Poi endPoi, List<Poi> way, Poi startPoi, TravelMode travelMode) {
        this.travelMode = TravelMode.DRIVER;
        pageType = PageType.ROUTE;
        strategy = 1;
        colorScheme = ColorScheme.BLUE;
        selectedIndex = -1;
        showOverview = true;
        showMarkers = true;
        avoidCongestion = false;
        showLaneInfo = true;
        showTraffic = true;
        showSignals = true;
        showArrow = true;
        showRoadName = true;
        showCameraAlert = false;
        showTips = true;
        animate = false;
        routeCount = 0;
        voiceEnabled = false;
        showHighway = false;
        this.endPoi = new ItemData(endPoi);
        List<ItemData> item = new ArrayList<>();
        if(way != null){
            for (Poi poi : way) {
                item.add(new ItemData(poi));
            }
        }
        this.waypoints = item;
        this.startPoi = new ItemData(startPoi);
        this.travelMode = travelMode;
    }

    /**
     * Same as the four-argument constructor but also sets the page type; PageType.NAVI makes
     * start() open the navigation page first.
     */
    public RouteOptions(Poi endPoi, List<Poi> way,Poi startPoi, TravelMode travelMode,PageType pageType) {
        this.travelMode = TravelMode.DRIVER;
        this.pageType = PageType.ROUTE;
        strategy = 1;
        colorScheme = ColorScheme.BLUE;
        selectedIndex = -1;
        showOverview = true;
        showMarkers = true;
        avoidCongestion = false;
        showLaneInfo = true;
        showTraffic = true;
        showSignals = true;
        showArrow = true;
        showRoadName = true;
        showCameraAlert = false;
        showTips = true;
        animate = false;
        routeCount = 0;
        voiceEnabled = false;
        showHighway = false;
        this.endPoi = new ItemData(endPoi);
        List<ItemData> item = new ArrayList<>();
        if(way != null){
            for (Poi poi : way) {
                item.add(new ItemData(poi));
            }
        }
        this.waypoints = item;
        this.startPoi = new ItemData(startPoi);
        this.travelMode = travelMode;
        this.pageType = pageType;
    }

    /** 设置车辆信息对象 */
    public RouteOptions setCarInfo(VehicleInfo info) { carInfo = info; return this; }
    /** 应用路线视图样式 */
    public RouteOptions applyRouteStyle(Context context, int style) {
        // Saved to preferences at once; this object keeps no copy of the style.
        PrefsUtil.setRouteStyle(context, style);
        return this;
    }
    /** 设置是否显示提示气泡 */
    public void setShowTips(boolean show) { showTips = show; }
    /** 设置是否显示道路名称 */
    public RouteOptions setShowRoadName(boolean show) { showRoadName = show; return this; }
    /** 设置路线规划策略 */
    public RouteOptions setStrategy(int strategy) { this.strategy = strategy; return this; }
    /** 设置是否显示车道线信息 */
    public RouteOptions setShowLaneInfo(boolean show) { showLaneInfo = show; return this; }
    /** 设置是否显示实时路况 */
    public RouteOptions setShowTraffic(boolean show) { showTraffic = show; return this; }
    /** 设置备选路线数量 */
    public RouteOptions setRouteCount(int count) { routeCount = count; return this; }
    /** 设置是否播放动画 */
    public void setAnimate(boolean animate) { this.animate = animate; }
    /** 设置默认选中路线的索引 */
    public RouteOptions setSelectedIndex(int index) { selectedIndex = index; return this; }
    /** 应用实时交通图层开关 */
    public RouteOptions applyTrafficFlag(Context context, boolean enabled) {
        // Saved to preferences at once rather than kept in the object.
        PrefsUtil.setTrafficEnabled(context, enabled);
        return this;
    }
    /** 设置是否开启语音引导 */
    public RouteOptions setVoiceEnabled(boolean enable) { voiceEnabled = enable; return this; }
    /** 设置是否显示路线概览 */
    public RouteOptions setShowOverview(boolean show) { showOverview = show; return this; }
    /** 设置是否显示路口信号灯信息 */
    public RouteOptions setShowSignals(boolean show) { showSignals = show; return this; }
    /** 设置地图 POI 标记显示 */
    public RouteOptions setShowMarkers(boolean show) { showMarkers = show; return this; }
    /**
     * Stored only and read back through isShowHighway.
     */
    public RouteOptions setShowHighway(boolean show) { showHighway = show; return this; }
    /** 设置颜色方案 */
    public RouteOptions setColorScheme(ColorScheme scheme) { colorScheme = scheme; return this; }
    /** 设置是否避免拥堵 */
    public RouteOptions setAvoidCongestion(boolean avoid) { avoidCongestion = avoid; return this; }
    /** 设置是否显示摄像头警报信息 */
    public RouteOptions setShowCameraAlert(boolean show) { showCameraAlert = show; return this; }
    /** 设置是否显示路线方向箭头 */
    public RouteOptions setShowArrow(boolean show) { showArrow = show; return this; }
    /** 应用指南针显示开关 */
    public RouteOptions applyCompassFlag(Context context, boolean enabled) {
        // Saved to preferences at once rather than kept in the object.
        PrefsUtil.setCompassEnabled(context, enabled);
        return this;
    }

    public boolean isShowHighway() { return showHighway; }
    /**
     * Returns the held Bundle itself; start() makes its own copy before adding keys.
     */
    public Bundle getExtras() { return extras; }
    /** 获取车辆信息对象 */
    public VehicleInfo getCarInfo() { return carInfo; }
    /** 获取起点位置 */
    public ItemData getStartPoi() { return startPoi; }
    public boolean isShowArrow() { return showArrow; }
    public int getStrategy() { return strategy; }
    public TravelMode getTravelMode() { return travelMode; }
    /**
     * ROUTE unless a constructor taking a PageType set it; start() compares it against NAVI to
     * choose the first page.
     */
    public PageType getPageType() { return pageType; }
    public int getRouteCount() { return routeCount; }
    public int getSelectedIndex() { return selectedIndex; }
    /** 获取终点位置 */
    public ItemData getEndPoi() { return endPoi; }
    public ColorScheme getColorScheme() { return colorScheme; }
    /**
     * Null after the default or single-Poi constructor; the Poi list constructors always leave a
     * non-null list, possibly empty.
     */
    public List<ItemData> getWaypoints() { return waypoints; }
    public boolean isShowTips() { return showTips; }
    public boolean isShowRoadName() { return showRoadName; }
    public boolean isShowLaneInfo() { return showLaneInfo; }
    public boolean isShowTraffic() { return showTraffic; }
    public boolean isAnimate() { return animate; }
    public boolean isVoiceEnabled() { return voiceEnabled; }
    public boolean isShowOverview() { return showOverview; }
    public boolean isShowSignals() { return showSignals; }
    public boolean isShowMarkers() { return showMarkers; }
    public boolean isAvoidCongestion() { return avoidCongestion; }
    public boolean isShowCameraAlert() { return showCameraAlert; }
    /** 应用地图模式：模式 3 单独标记，模式 1、2 保存模式值 */
    public RouteOptions applyMapMode(Context context, int mapType) {
        // The flag is true only for mapType 3, and the saved mode changes only for 1 or 2.
        // Example: 3 sets the flag and keeps the old mode; 2 clears the flag and saves 2; 0 only
        // clears the flag.
        PrefsUtil.setMapModeFlag(context, mapType == 3);
        if (mapType == 1 || mapType == 2)
            PrefsUtil.setMapMode(context, mapType);
        return this;
    }
    /**
     * Keeps the caller's Bundle by reference, so changes made to it before start() still reach the
     * copy start() makes.
     */
    public RouteOptions setExtras(Bundle bundle) { this.extras = bundle; return this; }
    /** 应用地图缩放级别 */
    public RouteOptions applyZoomLevel(Context context, int level) {
        // Saved to preferences at once rather than kept in the object.
        PrefsUtil.setZoomLevel(context, level);
        return this;
    }

}
