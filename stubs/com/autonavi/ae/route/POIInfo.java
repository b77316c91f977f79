// Stand-in for a travel route end point (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class POIInfo {
    public double latitude;
    public double longitude;
}
