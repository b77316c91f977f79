// Stand-in for one link of a walk/ride route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class TravelRouteLink {
    private final RouteLink link;

    public TravelRouteLink(RouteLink link) {
        this.link = link;
    }

    public int getTravelTime() { return link.getTime(); }
    public int getRoadClass() { return 0; }
    public int getOwnership() { return 0; }
    public int getRoadType() { return 0; }
    public int getLength() { return link.getLength(); }
    public String getRoadName() { return link.getLinkRoadName(); }
    public boolean hasTrafficLight() { return false; }
    public double[] getPoints() { return link.getLinkCoor(); }
}
