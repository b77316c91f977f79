// Stand-in for the AMap navi engine's driven time and distance record (plain data).
package com.autonavi.ae.guide;

public class CruiseTimeAndDistInfo {
    public int driveDist;
    public int driveTime;
}
