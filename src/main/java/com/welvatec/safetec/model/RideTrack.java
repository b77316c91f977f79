package com.welvatec.safetec.model;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One ride on the AMap map: the fixes in the order they came, its start and end time and the last
 * speed (km/h). The Google map's twin is app.model.track.RouteTrack.
 */
public class RideTrack {

    private final List<LatLng> points = new ArrayList<>();
    private long startTime;
    private long endTime;
    private double speed;

    public void addPoint(LatLng point) {
        points.add(point);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
