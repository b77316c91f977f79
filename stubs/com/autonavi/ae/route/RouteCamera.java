// Stand-in for the AMap navi engine's route camera record (plain data).
package com.autonavi.ae.route;

public class RouteCamera {
    public double longitude;
    public double latitude;
    public int cameraType;
    public int cameraSpeed;
}
