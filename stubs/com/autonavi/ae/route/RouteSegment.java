// Stand-in for one step of a calculated drive route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class RouteSegment {
    private final RouteLink link;
    private final int icon;

    public RouteSegment(RouteLink link, int icon) {
        this.link = link;
        this.icon = icon;
    }

    public int getSegTollCost() { return 0; }
    public int getSegChargeLength() { return 0; }
    public int getSegTime() { return link.getTime(); }
    public int getTrafficLightNum() { return 0; }
    public int getAssistAction() { return 0; }
    public int getManeuverIconID() { return icon; }
    public int getSegLength() { return link.getLength(); }
    public int getLinkCount() { return 1; }
    public double[] getSegCoor() { return link.getLinkCoor(); }
    public RouteLink getLink(int i) { return link; }
}
