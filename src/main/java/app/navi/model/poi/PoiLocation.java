/*
 * A GeoPoint2 under a POI-specific type. It adds no fields.
 */
package app.navi.model.poi;

import app.navi.model.GeoPoint2;

/**
 * A POI coordinate.
 */
public class PoiLocation extends GeoPoint2 {
    public PoiLocation(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
