// Stand-in for the AMap navi engine's congested link record (plain data).
package com.autonavi.ae.guide;

import com.autonavi.ae.route.GeoPoint;

public class LinkLineStatus {
    public GeoPoint[] points;
    public int status;
}
