/*
 * Turns route-planning results from a NaviEngine into LaneGroup objects and keeps them in a map
 * keyed by path index plus 12. It also tracks which group is selected and which are backups, and
 * reports each outcome through NavMessageDispatcher messages and StatSender statistics. Engine
 * callbacks drive it: onNewRoute and updateBackupPathData rebuild the map via initPaths or
 * initTravelPaths, which call the static fillRouteInfo or fillTravelRouteInfo per path and then
 * selectRoute. onNewRouteError and onRouteNotify only translate engine data into messages. The
 * map, the id array, the selection and the backup array are shared state; the rebuilding methods
 * are synchronized, while the getters and several callbacks read these fields without locking.
 * Most methods catch Throwable and hand it to ErrorReporter, so failures are logged and swallowed
 * rather than propagated.
 */
package app.navi.view;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviRouteDifferentInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.route.ForbiddenLineInfo;
import com.autonavi.ae.route.ForbiddenWideHighWeightInfo;
import com.autonavi.ae.route.LabelInfo;
import com.autonavi.ae.route.LineIconPoint;
import com.autonavi.ae.route.POIInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.RouteCamera;
import com.autonavi.ae.route.RouteGuideGroup;
import com.autonavi.ae.route.RouteLink;
import com.autonavi.ae.route.RouteSegment;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.ae.route.TravelRouteLink;
import com.autonavi.ae.route.TravelRouteSegment;

import app.navi.callback.EngineHolder;
import app.navi.callback.ErrorMapper;
import app.navi.model.BaseTimerTask;
import app.navi.model.ForbiddenLine;
import app.navi.model.GeoPoint2;
import app.navi.model.GuideGroup;
import app.navi.model.GuideInfo;
import app.navi.model.LaneGroup;
import app.navi.model.LimitInfo;
import app.navi.model.RoutePreferences;
import app.navi.model.RouteParams;
import app.navi.model.RouteSegment2;
import app.navi.model.SegmentStats;
import app.navi.model.SpeedCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class RouteObserver {
    /**
     * One entry per engine path, in path order; entry i holds i + 12, the same key used in
     * routeMap. It is replaced whole on every rebuild and sent as-is in messages 28 and 40.
     */
    private int[] routeIds;
    private Context context;
    private NaviEngine routeSource;
    private NavMessageDispatcher handler;
    /**
     * Path id to LaneGroup. Cleared and refilled by initPaths, initTravelPaths and onNewPathGroup;
     * refreshPaths refills the existing groups in place; getRouteMap hands out this same object.
     */
    private Map<Integer, LaneGroup> routeMap = new HashMap();
    /**
     * Set only through selectRoute, onNewPathGroup and destroy; it is null before the first route
     * is selected and after destroy.
     */
    private LaneGroup selectedRoute;
    /**
     * Set by updateBackupPath, replayed by resendBackupPath and nulled by clearBackup; it can be
     * null or hold null entries.
     */
    private LaneGroup[] backupPaths;

    public RouteObserver(Context context, NaviEngine engine) {
        this.context = context;
        this.routeSource = engine;
        // The dispatcher comes from its shared instance, yet each send below still checks it for
        // null.
        this.handler = NavMessageDispatcher.getInstance();
    }

    /**
     * Linear search over the list being built by getRouteDiffs. Returns the first entry whose
     * getTimestamp equals pathId, skipping null entries, or null when none matches, which tells
     * the caller to start a new entry.
     */
    private static RoutePreferences findRouteDiffByPathId(List<RoutePreferences> routeDiffs,long pathId) {
        Iterator<RoutePreferences> it = routeDiffs.iterator();
        while (it.hasNext()) {
            RoutePreferences temp = it.next();
            if (temp != null && temp.getTimestamp() == pathId) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null line icon point whose type is 0, as a GeoPoint2 of its lat and
     * lon. Returns null when the array is null, empty or has no such point.
     */
    private static GeoPoint2 getIconPoint(Route route) {
        LineIconPoint[] iconPoints = route.getLineIconPoints();
        if (!(iconPoints == null || iconPoints.length <= 0)) {
            for (LineIconPoint point : iconPoints) {
                if (!(point == null || point.type != 0)) {
                    return new GeoPoint2(point.lat, point.lon);
                }
            }
        }
        return null;
    }
    /**
     * Prefers the content of the route's first LabelInfo. When the engine gives no labels, path
     * index 0 gets one fixed label and every other index gets the other. If getLabel throws, the
     * value assigned so far is returned and the error is reported.
     */
    private static String getRouteLabel(Route route, int index) {
        String routeLabel = "";
        try {
            LabelInfo[] labelInfos = route.getLabel();
            if (labelInfos != null && labelInfos.length > 0) {
                routeLabel = labelInfos[0].content;
            } else if (index == 0) {
                routeLabel = "推荐";
            } else {
                routeLabel = "常规";
            }
            return routeLabel;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "rObserver", "getLabels");
            return routeLabel;
        }
    }

    /**
     * Rebuilds the whole map from the engine's driving routes. With pathCount 0 or less it returns
     * early and leaves the previous map, ids and selection untouched. Example: 3 paths give
     * routeIds {12, 13, 14} and keys 12 to 14, and selectRoute(routeIndex) then picks among them.
     */
    private synchronized void initPaths(int routeIndex) {
        try {
            int pathCount =  this.routeSource.getPathCount();
            if (pathCount <= 0) {
                return;
            }
            // Clearing before filling means a failure partway through leaves only the groups added
            // so far, while routeIds already has one slot per path and the later slots stay 0.
            this.routeMap.clear();
            this.routeIds = new int[pathCount];
            for (int i = 0; i < pathCount; i++) {
                LaneGroup group = new LaneGroup();
                Route pathRoute = this.routeSource.getRoute(i);
                fillRouteInfo(pathRoute, group, i);
                group.setSctxLabelId(pathRoute.getSctxLabelId());
                // route ids are the path index offset by 12
                int pathId = i + 12;
                this.routeIds[i] = pathId;
                this.routeMap.put(pathId, group);
            }
            // Selection happens only after every path is stored, because selectRoute checks
            // routeIndex against the map size.
            selectRoute(routeIndex);
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "initNaviPath");
            e.printStackTrace();
        }

    }

    /**
     * Copies one engine Route into group: summary fields, label, cameras, limits and guide groups.
     * It then walks every segment and link to build per-segment RouteSegment2 objects, the flat
     * coordinate list, traffic-light points, the coordinate extremes and runs of equal traffic
     * status. A null route is ignored. Any Throwable stops the copy where it happened, leaving
     * group partly filled, and is reported rather than thrown.
     */
    public static void fillRouteInfo(Route route, LaneGroup group, int index) {
        RouteGuideGroup[] guideGroups;
        if (route != null) {
            try {
                group.setIconPoint(RouteObserver.getIconPoint(route));
                group.setStartPoi(route.getStartPoi());
                group.setEndPoi(route.getEndPoi());
                if (route.getWayPoi() != null) {
                    group.setWayPois(Arrays.asList(route.getWayPoi()));
                }
                group.setRouteDiffs(RouteObserver.getRouteDiffs(route));
                group.setPathId(route.getPathId());
                group.setRouteLength(route.getRouteLength());
                group.setRouteTime(route.getRouteTime());
                group.setSegmentCount(route.getSegmentCount());
                group.setTollCost(route.getTollCost());
                group.setSystemType(SystemUtil.getSystemType());
                group.setLabel(RouteObserver.getRouteLabel(route, index));
                group.setRestrictionInfo(route.getRestrictionInfo());
                group.setRouteIncident(route.getRouteIncident());
                group.setCameras(RouteObserver.getCameraInfos(route));
                group.setCityAdCodes(route.getCityAdCodeList());
                group.setLimits(RouteObserver.getRouteLimits(route));
                group.setForbiddens(RouteObserver.getForbiddenInfos(route));
                group.setMainRoadName(route.getMainRoadName());
                // Routes filled here are always marked type 1, whereas fillTravelRouteInfo takes
                // the type from the engine.
                group.setRouteType(1);
                guideGroups = route.getGuideGroups();
                if (guideGroups != null) {
                    ArrayList<GuideGroup> list4 = new ArrayList();
                    for (RouteGuideGroup item : guideGroups) {
                        list4.add(new GuideGroup(item));
                    }
                    group.setGuideList(list4);
                }
                // Stored raw as well as wrapped. When getGuideGroups returns null, the guide list
                // keeps its earlier value and null is stored here.
                group.setGuideGroups(guideGroups);
                ArrayList<RouteSegment2> list5 = new ArrayList();
                ArrayList<GeoPoint2> list6 = new ArrayList();
                ArrayList<GeoPoint2> list7 = new ArrayList();
                ArrayList<SegmentStats> list8 = new ArrayList();
                int segmentCount = route.getSegmentCount();
                // Running state for the traffic-status runs. traffic_status and fine_status hold
                // the current run's values and are -1 before the first link; index2 is the run's
                // summed link length; index3 counts links over the whole route; currDist is the
                // link count at which the current run began. They carry across segments, so one
                // run can span several segments.
                int traffic_status = -1;
                int fine_status = -1;
                // d and d2 track the minimum latitude and longitude, and d3 and d4 the maximum,
                // over every link coordinate. With no link coordinates they keep these starting
                // extremes.
                double d = Double.MAX_VALUE;
                double d2 = Double.MAX_VALUE;
                double d3 = -Double.MAX_VALUE;
                double d4 = -Double.MAX_VALUE;
                int index2 = 0;
                int index3 = 0;
                // iIndex is the position of the last point added to the flat coordinate list, so
                // it starts at -1 before any point exists.
                int iIndex = -1;
                int currDist = 0;
                int assistIndex = 0;
                for (int i = 0; i < segmentCount; i++) {
                    RouteSegment segment = route.getSegment(i);
                    int assistNo = 1;
                    RouteSegment2 segment2 = new RouteSegment2();
                    segment2.setTollCost(segment.getSegTollCost());
                    segment2.setChargeLength(segment.getSegChargeLength());
                    segment2.setTime(segment.getSegTime());
                    segment2.setTrafficLightNum(segment.getTrafficLightNum());
                    // Assist action 35 sets the segment's assist flag; any other value clears it.
                    if (segment.getAssistAction() != 35) {
                        assistNo = 0;
                    }
                    segment2.setAssistAction(assistNo != 0);
                    segment2.setManeuverIconId(segment.getManeuverIconID());
                    // Segment coordinates arrive as a flat array of lon, lat pairs; each pair
                    // becomes one point and an odd trailing value is ignored. Example: a first
                    // segment with 6 values yields 3 points, start index 0 and end index 2, and a
                    // next one with 4 values gets 3 to 4. A segment with no points ends at its
                    // start index minus one.
                    double[] note2 = segment.getSegCoor();
                    ArrayList<GeoPoint2> list = new ArrayList();
                    segment2.setStartIndex(iIndex + 1);
                    if (note2 != null) {
                        int id = 0;
                        while (id < note2.length - 1) {
                            list.add(new GeoPoint2(note2[id + 1], note2[id]));
                            iIndex += 1;
                            id += 2;
                        }
                    }
                    segment2.setEndIndex(iIndex);
                    segment2.setCoords(list);
                    list7.addAll(list);
                    segment2.setLength(segment.getSegLength());
                    ArrayList<BaseTimerTask> list2 = new ArrayList();
                    for (int id = 0; id < segment.getLinkCount(); id++) {
                        RouteLink link = segment.getLink(id);
                        // a change of traffic status closes the current run of links
                        if (!(link.getTrafficStatus() == traffic_status || traffic_status == -1)) {
                            // Example: link statuses 1, 1, 2 with lengths 10, 20, 30 emit nothing
                            // for the first two links. The third closes a run with dist 30,
                            // timeSec 0 and pointCount 1, then restarts with currDist 2. The final
                            // run is written after the loop with dist 30, timeSec 2 and pointCount
                            // 2.
                            SegmentStats segmentStats = new SegmentStats();
                            segmentStats.setDist(index2);
                            segmentStats.setTimeSec(currDist);
                            segmentStats.setPointCount(traffic_status);
                            // The closed run records the fine status of its last link, because
                            // fine_status is updated only after this block.
                            segmentStats.setAvgSpeed(fine_status);
                            list8.add(segmentStats);
                            currDist = index3;
                            index2 = 0;
                        }
                        index3++;
                        index2 += link.getLength();
                        traffic_status = link.getTrafficStatus();
                        // Without the feature flag, fine_status stays -1 for the whole route.
                        if (FeatureFlags.isEnabled()) {
                            fine_status = link.getFineStatus();
                        }
                        PopupDelayTask popupDelayTask = new PopupDelayTask();
                        popupDelayTask.setTrafficStatus(link.getTrafficStatus());
                        popupDelayTask.setFineStatus(fine_status);
                        popupDelayTask.setTravelTime(link.getTime());
                        popupDelayTask.setLinkType(link.getLinkType());
                        popupDelayTask.setRoadClass(link.getLinkRoadClass());
                        popupDelayTask.setRoadName(link.getLinkRoadName());
                        popupDelayTask.setOwnership(link.getLinkOwnership());
                        popupDelayTask.setFormWay(mapFormWay(link.getLinkFormWay()));
                        popupDelayTask.setTrafficLights(link.haveTrafficLights());
                        popupDelayTask.setLength(link.getLength());
                        popupDelayTask.setTimeMillis(link.getLinkId());
                        // Link coordinates use the same lon, lat pair layout. A link with a light
                        // contributes its final pair as the light's position, which needs at least
                        // two values.
                        double[] result = link.getLinkCoor();
                        if (link.haveTrafficLights() && result.length > 1) {
                            list6.add(new GeoPoint2(result[result.length - 1], result[result.length - 2]));
                        }
                        ArrayList<GeoPoint2> temp2 = new ArrayList();
                        int id2 = 0;
                        while (id2 < result.length - 1) {
                            double lat = result[id2 + 1];
                            double lon = result[id2];
                            temp2.add(new GeoPoint2(lat, lon));
                            if (d3 < lat) {
                                d3 = lat;
                            }
                            if (d4 < lon) {
                                d4 = lon;
                            }
                            if (d > lat) {
                                d = lat;
                            }
                            if (d2 > lon) {
                                d2 = lon;
                            }
                            id2 += 2;
                        }
                        popupDelayTask.setCoords(temp2);
                        list2.add(popupDelayTask);
                    }
                    segment2.setLinks(list2);
                    list5.add(segment2);
                    // Only segments with assist action 35 are recorded, as the ordinal of that
                    // segment among such segments and the index of its last point in the flat
                    // list. A failure here is printed and the loop goes on with the next segment.
                    try {
                        if (segment.getAssistAction() != 35) {
                            continue;
                        }
                        group.addAssistAction(assistIndex++, iIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The last run is never closed inside the loop, so it is appended here. With no
                // segments this yields a single entry with length 0 and status -1.
                SegmentStats segmentStats2 = new SegmentStats();
                segmentStats2.setDist(index2);
                segmentStats2.setTimeSec(currDist);
                segmentStats2.setPointCount(traffic_status);
                segmentStats2.setAvgSpeed(fine_status);
                list8.add(segmentStats2);
                group.setSegmentStats(list8);
                group.setMaxCoord(new GeoPoint2(d3, d4));
                group.setMinCoord(new GeoPoint2(d, d2));
                group.setBounds(DensityUtil.buildBounds(d, d2, d3, d4));
                group.setTrafficLights(list6);
                group.setSegments(list5);
                group.setCoords(list7);
                // The engine bound is read as two lon, lat pairs, so indices 1 and 3 are
                // latitudes. Arrays shorter than 4 leave the LatLngBounds unset, while the min and
                // max coordinates above come from link points, not from this bound.
                double[] bound = route.getRouteBound();
                if (bound.length >= 4) {
                    group.setLatLngBounds(LatLngBounds.builder().include(new LatLng(bound[1], bound[0])).include(new LatLng(bound[3], bound[2])).build());
                }
            } catch (Throwable e4) {
                e4.printStackTrace();
                ErrorReporter.report(e4, "rObserver", "initNaviPath1");
            }
        }
    }

    /**
     * Same kind of copy as fillRouteInfo, but for a TravelRoute. Start and end come from POIInfo
     * coordinates, and each segment's traffic-light count is computed from its links rather than
     * read. No traffic-status runs or assist actions are built, and the LatLngBounds come from the
     * link coordinate extremes. A null route is ignored and any Throwable is reported, leaving
     * group partly filled.
     */
    public static void fillTravelRouteInfo(TravelRoute route, LaneGroup group) {
        if (route != null) {
            try {
                POIInfo start = route.getStartInfo();
                group.setStartPoi(new GeoPoint2(start.latitude, start.longitude));
                POIInfo end = route.getEndInfo();
                group.setEndPoi(new GeoPoint2(end.latitude, end.longitude));
                GeoPoint2[] geoPoint2Arr = route.getWayPoi();
                if (geoPoint2Arr != null) {
                    group.setWayPois(Arrays.asList(geoPoint2Arr));
                }
                group.setPathId(route.getPathID());
                group.setRouteLength(route.getLength());
                group.setRouteTime(route.getTravelTime());
                group.setSegmentCount(route.getSegmentCount());
                group.setLabel(route.getPathText());
                group.setRouteType(route.getRouteType());
                group.setTravelIncident(route.getRouteIncident());
                ArrayList<RouteSegment2> list4 = new ArrayList();
                ArrayList<GeoPoint2> list5 = new ArrayList();
                ArrayList<GeoPoint2> list6 = new ArrayList();
                int segmentCount = route.getSegmentCount();
                // pointIndex is the position the next point will take in the flat list, so each
                // segment ends at pointIndex - 1 and the indices match those fillRouteInfo
                // produces.
                int pointIndex = 0;
                // Here d and d3 are the minimum latitude and longitude, and d2 and d4 the maximum.
                double d = Double.MAX_VALUE;
                double d2 = -Double.MAX_VALUE;
                double d3 = Double.MAX_VALUE;
                double d4 = -Double.MAX_VALUE;
                for (int i = 0; i < segmentCount; i++) {
                    TravelRouteSegment segment = route.getSegment(i);
                    RouteSegment2 segment2 = new RouteSegment2();
                    segment2.setTime(segment.getTravelTime());
                    segment2.setManeuverIconId(segment.getManeuverIconID());
                    segment2.setLength(segment.getLength());
                    segment2.setStartIndex(pointIndex);
                    double[] note2 = segment.getPoints();
                    ArrayList<GeoPoint2> list = new ArrayList();
                    if (note2 != null) {
                        int id = 0;
                        while (id < note2.length - 1) {
                            list.add(new GeoPoint2(note2[id + 1], note2[id]));
                            pointIndex += 1;
                            id += 2;
                        }
                    }
                    segment2.setEndIndex(pointIndex - 1);
                    segment2.setCoords(list);
                    list6.addAll(list);
                    ArrayList<BaseTimerTask> list2 = new ArrayList();
                    int segmentLights = 0;
                    for (int id = 0; id < segment.getLinkCount(); id = (id + 1)) {
                        TravelRouteLink travelLink = segment.getLink(id);
                        BaseTimerTask delayTask = new BaseTimerTask();
                        delayTask.setTravelTime(travelLink.getTravelTime());
                        delayTask.setRoadClass(travelLink.getRoadClass());
                        delayTask.setRoadName(travelLink.getRoadName());
                        delayTask.setOwnership(travelLink.getOwnership());
                        delayTask.setRoadType(travelLink.getRoadType());
                        delayTask.setTrafficLight(travelLink.hasTrafficLight());
                        delayTask.setLength(travelLink.getLength());
                        double[] result = travelLink.getPoints();
                        // Only links with a light and at least one full coordinate pair count
                        // toward the segment's light number and the light list.
                        if (travelLink.hasTrafficLight() && result.length > 1) {
                            segmentLights++;
                            list5.add(new GeoPoint2(result[result.length - 1], result[result.length - 2]));
                        }
                        ArrayList<GeoPoint2> temp2 = new ArrayList();
                        int id2 = 0;
                        while (id2 < result.length - 1) {
                            double lat = result[id2 + 1];
                            double lon = result[id2];
                            temp2.add(new GeoPoint2(lat, lon));
                            if (d2 < lat) {
                                d2 = lat;
                            }
                            if (d4 < lon) {
                                d4 = lon;
                            }
                            if (d > lat) {
                                d = lat;
                            }
                            if (d3 > lon) {
                                d3 = lon;
                            }
                            id2 += 2;
                        }
                        delayTask.setCoords(temp2);
                        list2.add(delayTask);
                    }
                    segment2.setLinks(list2);
                    segment2.setTrafficLightNum(segmentLights);
                    list4.add(segment2);
                }
                group.setTrafficLights(list5);
                group.setSegments(list4);
                group.setCoords(list6);
                group.setMaxCoord(new GeoPoint2(d2, d4));
                group.setMinCoord(new GeoPoint2(d, d3));
                group.setBounds(DensityUtil.buildBounds(d, d3, d2, d4));
                // Built from the same extremes as the min and max coordinates, with the south-west
                // corner first.
                group.setLatLngBounds(new LatLngBounds(new LatLng(d, d3), new LatLng(d2, d4)));
                RouteGuideGroup[] travelGuides = route.getGuideGroups();
                if (travelGuides != null) {
                    ArrayList<GuideGroup> list72 = new ArrayList();
                    for (RouteGuideGroup travelGuides2 : travelGuides) {
                        list72.add(new GuideGroup(travelGuides2));
                    }
                    group.setGuideList(list72);
                }
                group.setGuideGroups(route.getGuideGroups());
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "rObserver", "initNaviPath1");
            }
        }
    }

    /**
     * Never returns null: it returns an empty list when the route has no cameras, or whatever was
     * added before a failure.
     */
    private static List<SpeedCamera> getCameraInfos(Route route) {
        List<SpeedCamera> list = new ArrayList();
        try {
            RouteCamera[] cameras = route.getCameras();
            if (cameras != null) {
                for (RouteCamera routeCamera : cameras) {
                    list.add(new SpeedCamera(routeCamera));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "rObserver", "getCameraInfos");
        }
        return list;
    }

    /**
     * Travel-route counterpart of initPaths, with the same early return, id scheme and final
     * selection; the engine's getTravelRoute supplies each path.
     */
    private synchronized void initTravelPaths(int routeIndex) {
        try {
            int pathCount = this.routeSource.getPathCount();
            if (pathCount <= 0) {
                return;
            }
            this.routeMap.clear();
            this.routeIds = new int[pathCount];
            for (int i = 0; i < pathCount; i++) {
                LaneGroup group  = new LaneGroup();
                fillTravelRouteInfo(this.routeSource.getTravelRoute(i), group);
                int pathId = i + 12;
                this.routeIds[i] = pathId;
                this.routeMap.put(pathId, group);
            }
            selectRoute(routeIndex);
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "initNaviPath");
            e.printStackTrace();
        }
    }

    /**
     * Passes form-way codes 2 to 17 through unchanged and maps every other value to 1. Example: 5
     * gives 5, while 0, 1 and 20 all give 1.
     */
    private static int mapFormWay(int formWay) {
        int result = 1;
        switch(formWay) {
            case 2:
                result = 2;
            break;
            case 3:
                result = 3;
            break;
            case 4:
                result = 4;
            break;
            case 5:
                result = 5;
            break;
            case 6:
                result = 6;
            break;
            case 7:
                result = 7;
            break;
            case 8:
                result = 8;
            break;
            case 9:
                result = 9;
            break;
            case 10:
                result = 10;
            break;
            case 11:
                result = 11;
            break;
            case 12:
                result = 12;
            break;
            case 13:
                result = 13;
            break;
            case 14:
                result = 14;
            break;
            case 15:
                result = 15;
            break;
            case 16:
                result = 16;
            break;
            case 17:
                result = 17;
            break;
            default:
            break;
        }

        return result;
    }

    /**
     * Returns null, not an empty list, when the engine has no limit entries. After a failure it
     * returns the list built so far, or null.
     */
    private static List<LimitInfo> getRouteLimits(Route route) {
        List<LimitInfo> limits = null;
        try {
            ForbiddenWideHighWeightInfo[] limitInfos = route.getForbiddenWideHighWeightInfo();
            if (limitInfos != null) {
                if (limitInfos.length > 0) {
                    limits = new ArrayList();
                    for (ForbiddenWideHighWeightInfo limit : limitInfos) {
                        limits.add(new LimitInfo(limit));
                    }
                }
            }
            return limits;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "rObserver", "getRouteLimitInfo");
            return limits;
        }
    }

    /**
     * Same contract as getRouteLimits, applied to forbidden-line entries.
     */
    private static List<ForbiddenLine> getForbiddenInfos(Route route) {
        List<ForbiddenLine> limits = null;
        try {
             ForbiddenLineInfo[] limitInfos = route.getForbiddenLineInfo();
             if (limitInfos != null) {
                 if (limitInfos.length > 0) {
                     limits = new ArrayList();
                     for (ForbiddenLineInfo limit : limitInfos) {
                         limits.add(new ForbiddenLine(limit));
                     }
                 }
             }
             return limits;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "rObserver", "getForbiddenInfo");
            return limits;
        }
    }

    /**
     * Treats its argument as a path index, which must be from 0 to map size minus 1; the group at
     * key index + 12 is selected. Out-of-range values leave the current selection unchanged.
     * Example: with 3 routes, 2 selects key 14 and 3 does nothing.
     */
    private void selectRoute(int routeIndex) {
        if (this.routeMap.size() > routeIndex && routeIndex >= 0) {
            this.selectedRoute = this.routeMap.get(routeIndex + 12);
        }
    }

    /**
     * Groups the route's difference records by otherPathId, which is stored through setTimestamp.
     * The first record for a path id creates an entry with four one-element lists, and later
     * records append to the same entry, so the four lists stay parallel. Example: records for ids
     * 7, 9, 7 give two entries, the one for 7 holding two values per list. Returns null, not an
     * empty list, when there are no records.
     */
    private static List<RoutePreferences> getRouteDiffs(Route route) {
        List<RoutePreferences> list = new ArrayList<>();
        NaviRouteDifferentInfo[] diffs = route.getRouteDiffInfo();
        if (diffs == null || diffs.length == 0) {
            return null;
        }
        for (NaviRouteDifferentInfo diff : diffs) {
            RoutePreferences diffTemp = findRouteDiffByPathId(list, diff.otherPathId);
            if (diffTemp != null) {
                diffTemp.getPassIds().add((int) diff.startLinkIndex);
                diffTemp.getAvoidIds().add((int) diff.startSegmentIndex);
                diffTemp.getHighwayIds().add((int) diff.endLinkIndex);
                diffTemp.getTollIds().add((int) diff.endSegmentIndex);
            } else {
                ArrayList<Integer> passIds = new ArrayList<>();
                ArrayList<Integer> avoidIds = new ArrayList<>();
                ArrayList<Integer> highwayIds = new ArrayList<>();
                ArrayList<Integer> tollIds = new ArrayList<>();
                passIds.add((int) diff.startLinkIndex);
                avoidIds.add((int) diff.startSegmentIndex);
                highwayIds.add((int) diff.endLinkIndex);
                tollIds.add((int) diff.endSegmentIndex);
                RoutePreferences diff2 = new RoutePreferences();
                diff2.setTimestamp(diff.otherPathId);
                diff2.setPassIds(passIds);
                diff2.setAvoidIds(avoidIds);
                diff2.setHighwayIds(highwayIds);
                diff2.setTollIds(tollIds);
                list.add(diff2);
            }
        }
        return list;
    }

    /**
     * Releases the engine holder and drops the map and the selection; routeIds and backupPaths
     * keep their last values. Errors are reported but, unlike in most methods here, not printed.
     */
    public final synchronized void destroy() {
        try {
            EngineHolder.release();
            this.routeMap.clear();
            this.selectedRoute = null;
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "destroy");
        }
    }

    /**
     * Refreshes the existing groups in place from the engine, keeping ids and selection, but only
     * when the engine's path count equals the map size. Otherwise, or when there are no paths, it
     * does nothing.
     */
    public final synchronized void refreshPaths() {
        try {
            int pathCount = this.routeSource.getPathCount();
            if (pathCount <= 0) {
                return;
            }
            if (this.routeMap.size() != pathCount) {
                return;
            }
            for (int i = 0; i < pathCount; i++) {
                LaneGroup group = this.routeMap.get(i + 12);
                fillRouteInfo(this.routeSource.getRoute(i), group, i);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "refreshPaths");
            e.printStackTrace();
        }
    }

    /**
     * naviId 1 rebuilds from driving routes and every other value from travel routes, and the
     * route index becomes the selection. The new id array then goes out as message 28 and, with
     * the mode, as message 40, followed by a success statistic.
     */
    public final void onNewRoute(int naviId, int mode, int routeIndex) {
        try {
            if (this.routeSource != null) {
                // The traffic timestamp is set before the rebuild, so it changes even if the
                // rebuild fails.
                this.routeSource.setLastTrafficTime(System.currentTimeMillis());
            }
            if (1 == naviId) {
                initPaths(routeIndex);
            } else {
                initTravelPaths(routeIndex);
            }
            RouteParams params = new RouteParams();
            params.setMode(DensityUtil.toMode(mode));
            params.setIds(this.routeIds);
            if (this.handler != null) {
                this.handler.obtainMessage(28, this.routeIds).sendToTarget();
                this.handler.obtainMessage(40, params).sendToTarget();
            }
            // Maps naviId 3 to "1", 2 to "2", 4 to "3" and anything else, including 1, to "0".
            // onNewRouteError applies the same scheme to error.mode.
            String mapTypeUtil = naviId == 3 ? "1" : naviId == 2 ? "2" : naviId == 4 ? "3" : "0";
            JSONObject jTemp = new JSONObject();
            jTemp.put("amap_navi_calculation", "1");
            jTemp.put("amap_navi_type", mapTypeUtil);
            jTemp.put("amap_navi_calculation_type", String.valueOf(mode));
            // The statistic is sent after both messages, so a JSON or send failure is caught below
            // without affecting them.
            StatRequest request = new StatRequest(this.context, "navi", "9.7.0", "O006");
            request.setBody(jTemp.toString());
            StatSender.send(request, this.context);
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver", "onNewRoute");
            e.printStackTrace();
        }
    }

    /**
     * routeId is passed to selectRoute, which treats it as an index and adds 12, while the raw
     * value is broadcast as message 43. When remain is set, message 61 follows with no payload.
     * The broadcast happens even when the selection did not change.
     */
    public final void onSelectRouteId(int routeId, boolean remain) {
        try {
            selectRoute(routeId);
            if (this.handler != null) {
                this.handler.obtainMessage(43, Integer.valueOf(routeId)).sendToTarget();
                if (remain) {
                    this.handler.obtainMessage(61).sendToTarget();
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "onSelectRouteId");
            e.printStackTrace();
        }
    }

    /**
     * Replaces the map with groups built elsewhere: entry i of the array from d() is stored under
     * i + 12 for the first f() entries. The selection becomes the group at b() + 12, or null if
     * that key is absent. Unlike the other rebuilds, it does not catch errors.
     */
    public final synchronized void onNewPathGroup(AMapNaviPathGroup pathGroup) {
        LaneGroup[] array = pathGroup.d();
        this.routeMap.clear();
        this.routeIds = new int[pathGroup.f()];
        for (int i = 0; i < pathGroup.f(); i++) {
            this.routeIds[i] = i + 12;
            this.routeMap.put(this.routeIds[i], array[i]);
        }
        this.selectedRoute = this.routeMap.get(pathGroup.b() + 12);
    }

    /**
     * Turns a failed calculation into an error code tranId, sends it as messages 41 and 29, and
     * records a failure statistic. For rest server errors, infoCode is parsed and mapped through
     * ErrorMapper; a non-numeric infoCode throws and is caught, so nothing is sent. Otherwise the
     * engine state is used, with 13 becoming 19 and 19 becoming 20.
     */
    public final void onNewRouteError(CalcRouteInfo error) {
        try {
            int tranId;
            if (error.errorInfo.isRestServerError) {
                tranId = Integer.parseInt(error.errorInfo.infoCode);
                tranId = ErrorMapper.map(tranId);
            } else {
                tranId = error.state;
                // The else-if makes the remap a single step: a state of 13 ends as 19, not 20.
                if (tranId == 13) {
                    tranId = 19;
                } else if (tranId == 19) {
                    tranId = 20;
                }
            }
            RouteParams params = new RouteParams();
            params.setMode(DensityUtil.toMode(error.type));
            params.setPriority(tranId);
            params.setTitle(error.stateText);
            // Diagnostic text holding the raw calculation type, the engine error code and the
            // state, plus infoCode for rest errors.
            params.setName("原始算路类型为：" + error.type + " 原始引擎错误码为：" + error.errorCode + " 开平错误码为：" + error.state + (error.errorInfo.isRestServerError ? " rest服务错误码: " + error.errorInfo.infoCode : ""));
            ErrorMapper.report(error.errorInfo, tranId);
            if (this.handler != null) {
                this.handler.obtainMessage(41, params).sendToTarget();
                this.handler.obtainMessage(29, Integer.valueOf(tranId)).sendToTarget();
            }
            // Rest errors give fail type 2; otherwise tranId 19 or 2 gives 1 and every other code
            // gives 3. Example: state 13 becomes tranId 19 and fail type 1, while state 19 becomes
            // tranId 20 and fail type 3.
            int failType = error.errorInfo.isRestServerError ? 2 : 19 != tranId && 2 != tranId ? 3 : 1;
            int i = error.mode;
            String mapType = "0";
            if (i == 2) {
                mapType = "2";
            } else if (i == 3) {
                mapType = "1";
            } else if (i == 4) {
                mapType = "3";
            }
            JSONObject error2 = new JSONObject();
            error2.put("amap_navi_calculation", "0");
            error2.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            error2.put("amap_navi_calculation_fail_code", String.valueOf(tranId));
            error2.put("amap_navi_type", mapType);
            error2.put("amap_navi_calculation_type", String.valueOf(error.type));
            StatRequest request = new StatRequest(this.context, "navi", "9.7.0", "O006");
            request.setBody(error2.toString());
            StatSender.send(request, this.context);
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver", "onNewRouteError");
        }
    }

    /**
     * Copies the notification fields into a GuideInfo and sends it as message 44; nothing is
     * stored on this object.
     */
    public final void onRouteNotify(RouteNotifyData routeNotifyData) {
        try {
            GuideInfo cameraInfo = new GuideInfo();
            cameraInfo.setNotifyType(routeNotifyData.notifyType);
            cameraInfo.setDistance(routeNotifyData.distance);
            cameraInfo.setLatitude(routeNotifyData.latitude);
            cameraInfo.setLongitude(routeNotifyData.longitude);
            cameraInfo.setSubTitle(routeNotifyData.subTitle);
            cameraInfo.setSuccess(routeNotifyData.success);
            cameraInfo.setRoadName(routeNotifyData.roadName);
            cameraInfo.setReason(routeNotifyData.reason);
            if (this.handler != null) {
                this.handler.obtainMessage(44, cameraInfo).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver", "callBackRouteNotify");
        }
    }

    /**
     * Builds an array parallel to pathIds, holding the stored group whose getPathId matches each
     * id. The array is filled only when the map holds exactly one more group than there are ids,
     * for example 3 routes and 2 backup ids; otherwise it stays all null. Null or empty input
     * gives null, and ids with no match leave a null slot. The result is kept for resendBackupPath
     * and sent as message 47.
     */
    public final void updateBackupPath(long[] pathIds) {
        LaneGroup[] groupArray = null;
        try {
            if (pathIds != null) {
                if (pathIds.length > 0) {
                    groupArray = new LaneGroup[pathIds.length];
                    if (this.routeMap.size() == pathIds.length + 1) {
                        for (int i2 = 0; i2 < pathIds.length; i2++) {
                            // Scans the whole map for each id, and the first group with a matching
                            // path id wins.
                            Iterator<LaneGroup> it = this.routeMap.values().iterator();
                            while (it.hasNext()) {
                                LaneGroup next = it.next();
                                if (pathIds[i2] == next.getPathId()) {
                                    groupArray[i2] = next;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            this.backupPaths = groupArray;
            if (this.handler != null) {
                this.handler.obtainMessage(47, groupArray).sendToTarget();
            }
        } catch (Throwable e2) {
            ErrorReporter.report(e2, "rObserver", "updateBackupPath");
        }
    }

    /**
     * Replays the last backup array, which may be null, as message 47, unless the engine's naviId
     * is 2.
     */
    public final void resendBackupPath() {
        try {
            if (this.routeSource.getNaviId() == 2) {
                return;
            }
            if (this.handler != null) {
                this.handler.obtainMessage(47, this.backupPaths).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver", "updateBackupPath");
        }
    }

    /**
     * Rebuilds all driving-route groups and selects newId as an index. When calcBackup is set, it
     * also records a success statistic with calculation type 14. The backup array is not touched.
     */
    public final void updateBackupPathData(int newId, boolean calcBackup) {
        try {
            initPaths(newId);
            if (calcBackup) {
                StatRequest request = new StatRequest(this.context, "navi", "9.7.0", "O006");
                JSONObject jTemp = new JSONObject();
                jTemp.put("amap_navi_calculation", "1");
                jTemp.put("amap_navi_type", "0");
                jTemp.put("amap_navi_calculation_type", "14");
                request.setBody(jTemp.toString());
                StatSender.send(request, this.context);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver", "updateBackupPathData");
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later clears and refills.
     */
    public final Map<Integer, LaneGroup> getRouteMap() {
        return this.routeMap;
    }

    public final LaneGroup getSelectedRoute() {
        return this.selectedRoute;
    }

    /**
     * Reads the selection once into a local so the null check and the call use the same group.
     * Returns null when nothing is selected or when getGuides fails.
     */
    public final List<GuideGroup> getNaviGuideList() {
        try {
            LaneGroup selected = this.selectedRoute;
            if (selected != null) {
                return selected.getGuides();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "SinkRoute", "getNaviGuideList");
        }
        return null;
    }

    /**
     * Only forgets the stored backups and sends no message.
     */
    public final void clearBackup() {
        this.backupPaths = null;
    }
}
