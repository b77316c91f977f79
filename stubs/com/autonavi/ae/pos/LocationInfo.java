// Stand-in for a location fed to the core (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.pos;

public class LocationInfo {
    public double lat;
    public double lon;
    public float accuracy;
    public float alt;
    public float course;
    public float speed;
    public boolean isEncrypted;
    public int sourType;
    public int subSourType;
}
