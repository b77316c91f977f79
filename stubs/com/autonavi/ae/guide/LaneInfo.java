// Stand-in for the AMap navi engine's lane record (plain data).
package com.autonavi.ae.guide;

public class LaneInfo {
    public int[] backLane;
    public int[] frontLane;
    public int laneCount;
}
