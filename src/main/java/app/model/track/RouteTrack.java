/*
 * Holds a route as an ordered list of map points plus separately set figures: distance, speeds,
 * elevation, duration, times, start and end points and a label. Points are appended with addPoint
 * or replaced with setPoints; none of the figures is computed from the points, so the caller keeps
 * them consistent.
 */
package app.model.track;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteTrack {
    private Long trackId;
    /**
     * Starts empty so addPoint works on a new track without calling setPoints first.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Boxed fields stay null until set, so unboxing them unchecked can throw NullPointerException.
     */
    private Double distance;
    private Double averageSpeed;
    private Double maxSpeed;
    private Double elevation;
    private String label;
    private Long duration;
    private Long startTime;
    private Long endTime;
    private LatLng startPoint;
    private LatLng endPoint;

    /**
     * Appends at the end, so call order is route order; after setPoints it appends to the list
     * that was passed in, and after setPoints(null) it throws NullPointerException.
     */
    public void addPoint(LatLng point){
        points.add(point);
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public String getLabel() {
        return label;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getElevation() {
        return elevation;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getDuration() {
        return duration;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public Long getTrackId() {
        return trackId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public Double getAverageSpeed() {
        return averageSpeed;
    }

    public Long getEndTime() {
        return endTime;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setAverageSpeed(Double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }
}
