// Stand-in for the AMap navi engine's cruise congestion record (plain data).
package com.autonavi.ae.guide;

public class CruiseCongestionInfo {
    public int etaTime;
    public int length;
    public int congestionStatus;
    public String roadName;
    public LinkLineStatus[] linkDatas;
}
