// Stand-in for a calculated walk/ride route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

import app.navi.model.GeoPoint2;

public class TravelRoute {
    private final Route route;
    private final int type;

    public TravelRoute(Route route, int type) {
        this.route = route;
        this.type = type;
    }

    private static POIInfo info(GeoPoint2 p) {
        POIInfo info = new POIInfo();
        info.latitude = p.getLatitude();
        info.longitude = p.getLongitude();
        return info;
    }

    public POIInfo getStartInfo() { return info(route.getStartPoi()); }
    public POIInfo getEndInfo() { return info(route.getEndPoi()); }
    public GeoPoint2[] getWayPoi() { return route.getWayPoi(); }
    public long getPathID() { return route.getPathId(); }
    public int getLength() { return route.getRouteLength(); }
    public int getTravelTime() { return route.getRouteTime(); }
    public int getSegmentCount() { return route.getSegmentCount(); }
    public int getRouteType() { return type; }
    public String getPathText() { return route.getLabel()[0].content; }
    public String getRouteIncident() { return null; }
    public TravelRouteSegment getSegment(int i) { return new TravelRouteSegment(route.getSegment(i)); }
    public RouteGuideGroup[] getGuideGroups() { return null; }
}
