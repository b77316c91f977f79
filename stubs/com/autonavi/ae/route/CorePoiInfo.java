// Stand-in for a route point (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

import app.navi.model.GeoPoint2;

public class CorePoiInfo {
    public GeoPoint2 locPoint;
    public GeoPoint2 enterLocPoint;
    public float startAngle;
    public String mid;
    public String typeCode;
    public String parentID;
    public String name;
}
