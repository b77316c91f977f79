// Stand-in for a calculated drive route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

import app.navi.model.GeoPoint2;

/** A route over straight segments between the requested points. */
public class Route {
    private final long pathId;
    private final GeoPoint2[] points;
    private final RouteSegment[] segments;
    private final String label;
    private int length, time;

    public Route(long pathId, GeoPoint2[] points, RouteSegment[] segments, String label) {
        this.pathId = pathId;
        this.points = points;
        this.segments = segments;
        this.label = label;
        for (RouteSegment s : segments) {
            length += s.getSegLength();
            time += s.getSegTime();
        }
    }

    public LineIconPoint[] getLineIconPoints() { return null; }
    public LabelInfo[] getLabel() {
        LabelInfo info = new LabelInfo();
        info.content = label;
        return new LabelInfo[]{info};
    }
    public String getSctxLabelId() { return null; }
    public GeoPoint2 getStartPoi() { return points[0]; }
    public GeoPoint2 getEndPoi() { return points[points.length - 1]; }
    public GeoPoint2[] getWayPoi() {
        GeoPoint2[] ways = new GeoPoint2[points.length - 2];
        System.arraycopy(points, 1, ways, 0, ways.length);
        return ways;
    }
    public com.autonavi.ae.guide.NaviRouteDifferentInfo[] getRouteDiffInfo() { return null; }
    public long getPathId() { return pathId; }
    public int getRouteLength() { return length; }
    public int getRouteTime() { return time; }
    public int getSegmentCount() { return segments.length; }
    /**
     * Toll cost is always 0, and the cameras, guide groups and restriction lookups give null in
     * this stub whatever the route, while the navigation SDK fills them from the calculated route.
     */
    public int getTollCost() { return 0; }
    public String getRestrictionInfo() { return null; }
    public String getRouteIncident() { return null; }
    public RouteCamera[] getCameras() { return null; }
    public String getCityAdCodeList() { return null; }
    public ForbiddenWideHighWeightInfo[] getForbiddenWideHighWeightInfo() { return null; }
    public ForbiddenLineInfo[] getForbiddenLineInfo() { return null; }
    public String getMainRoadName() { return segments.length > 0 ? segments[0].getLink(0).getLinkRoadName() : ""; }
    public RouteGuideGroup[] getGuideGroups() { return null; }
    public RouteSegment getSegment(int i) { return segments[i]; }

    /** lon, lat of the south-west corner, then lon, lat of the north-east corner. */
    public double[] getRouteBound() {
        double minLat = 90, minLon = 180, maxLat = -90, maxLon = -180;
        for (GeoPoint2 p : points) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        return new double[]{minLon, minLat, maxLon, maxLat};
    }
}
