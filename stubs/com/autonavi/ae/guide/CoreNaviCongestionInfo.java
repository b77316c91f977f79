// Stand-in for the AMap navi engine's congestion-ahead record (plain data).
package com.autonavi.ae.guide;

public class CoreNaviCongestionInfo {
    public boolean inCongestionArea;
    public int remainDistance;
    public int remainTime;
    public int status;
    public int beginSegmentIndex;
    public int beginLinkIndex;
    public int endSegmentIndex;
    public int endLinkIndex;
}
