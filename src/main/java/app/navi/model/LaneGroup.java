/*
 * Collects one calculated path field by field through setters. It holds geometry, steps, totals,
 * labels, restrictions and guidance groups. Some setters also mirror their value into
 * layerManager, so that object always shows the same start point, length, time, label, traffic
 * statuses and segments. Other fields live only here. Assist actions are kept in a sorted map
 * keyed by action number.
 */
package app.navi.model;

import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.ae.route.RouteGuideGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One calculated path as the route observer builds it from the core: points, steps, links,
 * totals and labels. layerManager is its public face.
 */
public class LaneGroup {
    /**
     * Updated only through this class's mirroring setters. Writing the mirrored fields any other
     * way leaves this object out of step with them.
     */
    public RouteLayerManager layerManager = new RouteLayerManager();
    /** Assist-action number to the index of its last point. */
    private final Map<Integer, Integer> assistActions = new TreeMap<>();
    private String sctxLabelId;
    private GeoPoint2 iconPoint;
    private GeoPoint2 startPoi;
    private GeoPoint2 endPoi;
    private List<GeoPoint2> wayPois;
    private List<RoutePreferences> routeDiffs;
    /**
     * Kept as a long and passed unchanged to calls such as changeNaviPathToMainPath.
     */
    private long pathId;
    /**
     * Metres, since setRouteLength forwards it to RouteLayerManager.setLength.
     */
    private int routeLength;
    /**
     * Seconds, since setRouteTime forwards it to RouteLayerManager.setTime.
     */
    private int routeTime;
    /**
     * Stored as given and not derived from segments. RouteLayerManager.getSegmentCount instead
     * counts the list, so the two can differ if the setters disagree.
     */
    private int segmentCount;
    private int tollCost;
    private int routeType;
    private int systemType;
    private String label;
    private String restrictionInfo;
    private String routeIncident;
    private String travelIncident;
    private List<SpeedCamera> cameras;
    private String cityAdCodes;
    private List<LimitInfo> limits;
    private List<ForbiddenLine> forbiddens;
    private String mainRoadName;
    /**
     * Wrapped form of the core groups. guideGroups below holds the raw core array, and the two are
     * set independently.
     */
    private ArrayList<GuideGroup> guideList;
    private RouteGuideGroup[] guideGroups;
    private List<SegmentStats> segmentStats;
    /**
     * maxCoord/minCoord, bounds and latLngBounds are three separate forms of the path's extent.
     * None is computed from another here, so each must be set on its own.
     */
    private GeoPoint2 maxCoord;
    private GeoPoint2 minCoord;
    private double[] bounds;
    private List<GeoPoint2> trafficLights;
    private ArrayList<RouteSegment2> segments;
    private ArrayList<GeoPoint2> coords;
    private LatLngBounds latLngBounds;

    public String getSctxLabelId() {
        return sctxLabelId;
    }

    public void setSctxLabelId(String sctxLabelId) {
        this.sctxLabelId = sctxLabelId;
    }

    public GeoPoint2 getIconPoint() {
        return iconPoint;
    }

    public void setIconPoint(GeoPoint2 iconPoint) {
        this.iconPoint = iconPoint;
    }

    public GeoPoint2 getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(GeoPoint2 startPoi) {
        this.startPoi = startPoi;
        // Mirrored so the drawn path starts at the same point as this path. setEndPoi has no such
        // mirror.
        layerManager.setStartPoint(startPoi);
    }

    public GeoPoint2 getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(GeoPoint2 endPoi) {
        this.endPoi = endPoi;
    }

    public List<GeoPoint2> getWayPois() {
        return wayPois;
    }

    public void setWayPois(List<GeoPoint2> wayPois) {
        this.wayPois = wayPois;
    }

    public List<RoutePreferences> getRouteDiffs() {
        return routeDiffs;
    }

    public void setRouteDiffs(List<RoutePreferences> routeDiffs) {
        this.routeDiffs = routeDiffs;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public int getRouteLength() {
        return routeLength;
    }

    public void setRouteLength(int routeLength) {
        this.routeLength = routeLength;
        // Keeps layerManager's length in metres equal to routeLength.
        layerManager.setLength(routeLength);
    }

    public int getRouteTime() {
        return routeTime;
    }

    public void setRouteTime(int routeTime) {
        this.routeTime = routeTime;
        // Keeps layerManager's time in seconds equal to routeTime.
        layerManager.setTime(routeTime);
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public int getTollCost() {
        return tollCost;
    }

    public void setTollCost(int tollCost) {
        this.tollCost = tollCost;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        // Mirrors the label shown with the drawn path.
        layerManager.setLabel(label);
    }

    public String getRestrictionInfo() {
        return restrictionInfo;
    }

    public void setRestrictionInfo(String restrictionInfo) {
        this.restrictionInfo = restrictionInfo;
    }

    public String getRouteIncident() {
        return routeIncident;
    }

    public void setRouteIncident(String routeIncident) {
        this.routeIncident = routeIncident;
    }

    public String getTravelIncident() {
        return travelIncident;
    }

    public void setTravelIncident(String travelIncident) {
        this.travelIncident = travelIncident;
    }

    public List<SpeedCamera> getCameras() {
        return cameras;
    }

    public void setCameras(List<SpeedCamera> cameras) {
        this.cameras = cameras;
    }

    public String getCityAdCodes() {
        return cityAdCodes;
    }

    public void setCityAdCodes(String cityAdCodes) {
        this.cityAdCodes = cityAdCodes;
    }

    public List<LimitInfo> getLimits() {
        return limits;
    }

    public void setLimits(List<LimitInfo> limits) {
        this.limits = limits;
    }

    public List<ForbiddenLine> getForbiddens() {
        return forbiddens;
    }

    public void setForbiddens(List<ForbiddenLine> forbiddens) {
        this.forbiddens = forbiddens;
    }

    public String getMainRoadName() {
        return mainRoadName;
    }

    public void setMainRoadName(String mainRoadName) {
        this.mainRoadName = mainRoadName;
    }

    public ArrayList<GuideGroup> getGuideList() {
        return guideList;
    }

    public void setGuideList(ArrayList<GuideGroup> guideList) {
        this.guideList = guideList;
    }

    public RouteGuideGroup[] getGuideGroups() {
        return guideGroups;
    }

    public void setGuideGroups(RouteGuideGroup[] guideGroups) {
        this.guideGroups = guideGroups;
    }

    public List<SegmentStats> getSegmentStats() {
        return segmentStats;
    }

    public void setSegmentStats(List<SegmentStats> segmentStats) {
        this.segmentStats = segmentStats;
        // The same list object becomes layerManager's traffic statuses.
        layerManager.setTrafficStatuses(segmentStats);
    }

    public GeoPoint2 getMaxCoord() {
        return maxCoord;
    }

    public void setMaxCoord(GeoPoint2 maxCoord) {
        this.maxCoord = maxCoord;
    }

    public GeoPoint2 getMinCoord() {
        return minCoord;
    }

    public void setMinCoord(GeoPoint2 minCoord) {
        this.minCoord = minCoord;
    }

    public double[] getBounds() {
        return bounds;
    }

    public void setBounds(double[] bounds) {
        this.bounds = bounds;
    }

    public List<GeoPoint2> getTrafficLights() {
        return trafficLights;
    }

    public void setTrafficLights(List<GeoPoint2> trafficLights) {
        this.trafficLights = trafficLights;
    }

    public ArrayList<RouteSegment2> getSegments() {
        return segments;
    }

    public void setSegments(ArrayList<RouteSegment2> segments) {
        this.segments = segments;
        // Shares the same list with layerManager, so later changes to it appear in both. setCoords
        // has no mirror.
        layerManager.setSegments(segments);
    }

    public ArrayList<GeoPoint2> getCoords() {
        return coords;
    }

    public void setCoords(ArrayList<GeoPoint2> coords) {
        this.coords = coords;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public void setLatLngBounds(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    /**
     * Maps an action number to a point index. A repeated number replaces the earlier index, and
     * the TreeMap keeps numbers in ascending order, e.g. put(3, 40) then put(3, 55) leaves 3→55.
     */
    public void addAssistAction(int number, int pointIndex) {
        assistActions.put(number, pointIndex);
    }

    /**
     * Returns the same list as getGuideList, typed as List.
     */
    public List<GuideGroup> getGuides() {
        return guideList;
    }
}
