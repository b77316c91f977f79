// Stand-in for the core's guidance record (AMap navigation SDK, not served): what the stand-in core reports each step.
package com.autonavi.ae.guide;

public class NaviGuideInfo {
    public int routeRemainDis;
    public int routeRemainTime;
    public int segRemainDis;
    public int curSegIndex;
    public int iconType;
    public String curRoadName;
    public String nextRoadName;
    public double lat;
    public double lon;
    public float speed;
    public float bearing;
}
