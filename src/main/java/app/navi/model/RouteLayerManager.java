/*
 * Holds the chosen path as the layers see it: its steps, start and split points, traffic statuses,
 * label, length and time. It also keeps a list of extra layer data. LaneGroup's setters fill most
 * of these values. Layers are collected by the add methods, cleared by refreshLayers and shown or
 * hidden by a separate flag.
 */
package app.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chosen navigation path (steps, start and split point, traffic statuses) and the extra layers
 * drawn with it (wrong-way, parking, congestion).
 */
public class RouteLayerManager {
    /**
     * getSegmentCount calls size() on this list, so setSegments must not be given null.
     */
    private List<RouteSegment2> segments = new ArrayList<>();
    private GeoPoint2 startPoint;
    private GeoPoint2 splitPoint;
    private List<SegmentStats> trafficStatuses = new ArrayList<>();
    /**
     * These three have getters only and are never assigned here, so they stay null. The add*Layer
     * methods put data into layers, not into these fields.
     */
    private Object wrongWayData, parkingData, congestionData;
    /**
     * All three kinds of layer data share one list in call order. refreshLayers empties it but
     * does not change visibility.
     */
    private final List<Object> layers = new ArrayList<>();
    private boolean layersVisible;

    public List<RouteSegment2> getSegments() { return segments; }

    public void setSegments(List<RouteSegment2> segments) { this.segments = segments; }

    public int getSegmentCount() { return segments.size(); }

    public GeoPoint2 getStartPoint() { return startPoint; }

    public void setStartPoint(GeoPoint2 startPoint) { this.startPoint = startPoint; }

    public GeoPoint2 getSplitPoint() { return splitPoint; }

    public void setSplitPoint(GeoPoint2 splitPoint) { this.splitPoint = splitPoint; }

    public List<SegmentStats> getTrafficStatuses() { return trafficStatuses; }

    public void setTrafficStatuses(List<SegmentStats> trafficStatuses) { this.trafficStatuses = trafficStatuses; }

    public Object getWrongWayData() { return wrongWayData; }

    public Object getParkingData() { return parkingData; }

    public Object getCongestionData() { return congestionData; }

    public void refreshLayers() { layers.clear(); }

    public void addWrongWayLayer(Object data) { layers.add(data); }

    public void addParkingLayer(Object data) { layers.add(data); }

    public void addCongestionLayer(Object data) { layers.add(data); }

    public void setLayersVisible(boolean visible) { layersVisible = visible; }

    public boolean isLayersVisible() { return layersVisible; }

    /**
     * Label, length and time arrive through LaneGroup's setLabel, setRouteLength and setRouteTime.
     */
    private String label;
    private int length, time;

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    /** Metres. */
    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }

    /** Seconds. */
    public int getTime() { return time; }

    public void setTime(int time) { this.time = time; }
}
