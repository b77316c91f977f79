// Stand-in for the AMap 3D map SDK's Polyline: a line kept by its AMap, with a copy of its options
// and the shown range (the part before the range start is drawn as already driven, i.e. not at all).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public class Polyline {
    private static int count;
    private final AMap map;
    private final String id = "Polyline" + (count++);
    private PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options.copy();
    }

    public String getId() { return id; }

    public PolylineOptions getOptions() { return options; }

    public void setOptions(PolylineOptions options) { this.options = options.copy(); }

    public List<LatLng> getPoints() { return options.getPoints(); }

    public void setPoints(List<LatLng> points) { options.setPoints(points); }

    public boolean isVisible() { return options.isVisible(); }

    public void setVisible(boolean visible) { options.visible(visible); }

    public void setTransparency(float transparency) { options.transparency(transparency); }

    public void setZIndex(float zIndex) { options.zIndex(zIndex); }

    public void setPolylineShowRange(float from, float to) { options.setPolylineShowRange(from, to); }

    public float getShowRangeFrom() { return options.isShowRangeEnabled() ? options.getShowRangeFrom() : 0f; }

    public void remove() { map.removeOverlay(this); }
}
