/*
 * Process-wide holder of the TextureMapView the navigation screen draws on. It returns null until
 * setMapView runs, and keeps the last view set until it is replaced.
 */
package app.navi.view;

import com.amap.api.maps.TextureMapView;

/**
 * The map view the navigation screen currently draws on.
 */
public final class MapViewHolder {
    private static final MapViewHolder INSTANCE = new MapViewHolder();
    private TextureMapView mapView;

    public static MapViewHolder getInstance() {
        return INSTANCE;
    }

    public void setMapView(TextureMapView mapView) {
        this.mapView = mapView;
    }

    public TextureMapView getMapView() {
        return mapView;
    }
}
