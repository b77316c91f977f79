// Stand-in for one link of a calculated drive route (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class RouteLink {
    private final int length, time;
    private final String roadName;
    private final double[] coor;
    private final long linkId;

    public RouteLink(long linkId, String roadName, int length, int time, double[] coor) {
        this.linkId = linkId;
        this.roadName = roadName;
        this.length = length;
        this.time = time;
        this.coor = coor;
    }

    /**
     * Fixed for every link in this stub, whereas the navigation SDK reports each link's own
     * traffic status and road data.
     */
    public int getTrafficStatus() { return 1; }
    public int getFineStatus() { return 1; }
    public int getLength() { return length; }
    public int getTime() { return time; }
    public int getLinkType() { return 0; }
    public int getLinkRoadClass() { return 0; }
    public int getLinkOwnership() { return 0; }
    public int getLinkFormWay() { return 1; }
    public String getLinkRoadName() { return roadName; }
    public boolean haveTrafficLights() { return false; }
    public long getLinkId() { return linkId; }
    public double[] getLinkCoor() { return coor; }
}
