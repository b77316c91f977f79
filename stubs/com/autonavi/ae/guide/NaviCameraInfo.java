// Stand-in for the AMap navi engine's camera record (plain data).
package com.autonavi.ae.guide;

public class NaviCameraInfo {
    public double lon;
    public double lat;
    public int type;
    public int speed;
    public int distance;
    public int intervalLength;
    public int intervalAverageSpeed;
    public int intervalReasonableSpeedInRemainDist;
    public int intervalRemainDistance;
}
