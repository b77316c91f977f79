// Stand-in for the AMap 3D map SDK's Marker: a point on the map kept by its AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private boolean visible = true;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }

    public MarkerOptions getOptions() { return options; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setPosition(LatLng position) { options.position(position); }

    public void setZIndex(float zIndex) { options.zIndex(zIndex); }

    public void setIcon(BitmapDescriptor icon) { options.icon(icon); }

    public void remove() { map.removeOverlay(this); }

    /**
     * Empty in this stub, whereas the AMap SDK's Marker.destroy removes the marker from the map
     * and frees its resources.
     */
    public void destroy() { }
}
