// Stand-in for a route icon point (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class LineIconPoint {
    public int type;
    public double lat;
    public double lon;
}
