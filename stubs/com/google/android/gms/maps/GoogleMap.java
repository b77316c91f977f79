// Stand-in for the Google Maps SDK's map controller (Google Play services is not on this machine):
// markers, polylines and camera are kept as state in the AMap stand-in's plain map, which the
// MapView draws; the my-location flag is kept here.
package com.google.android.gms.maps;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    private final AMap map;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;

    GoogleMap(AMap map) {
        this.map = map;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void moveCamera(CameraUpdate update) { map.moveCamera(update.update); }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public Marker addMarker(MarkerOptions options) {
        map.addMarker(new com.amap.api.maps.model.MarkerOptions().position(CameraUpdateFactory.aMap(options.getPosition()))
                .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(options.getIcon().getResId())));
        return new Marker();
    }

    public Polyline addPolyline(PolylineOptions options) {
        com.amap.api.maps.model.PolylineOptions line = new com.amap.api.maps.model.PolylineOptions()
                .color(options.getColor()).width(options.getWidth());
        for (LatLng point : options.getPoints()) line.add(CameraUpdateFactory.aMap(point));
        map.addPolyline(line);
        return new Polyline();
    }
}
