// Stand-in for one step of a walk/ride route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class TravelRouteSegment {
    private final RouteSegment segment;

    public TravelRouteSegment(RouteSegment segment) {
        this.segment = segment;
    }

    public int getTravelTime() { return segment.getSegTime(); }
    public int getManeuverIconID() { return segment.getManeuverIconID(); }
    public int getLength() { return segment.getSegLength(); }
    public int getLinkCount() { return 1; }
    public double[] getPoints() { return segment.getSegCoor(); }
    public TravelRouteLink getLink(int i) { return new TravelRouteLink(segment.getLink(i)); }
}
