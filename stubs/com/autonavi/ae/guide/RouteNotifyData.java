// Stand-in for a route notification (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.guide;

public class RouteNotifyData {
    public int notifyType;
    public int distance;
    public double latitude;
    public double longitude;
    public String subTitle;
    public String roadName;
    public String reason;
    public boolean success;
}
