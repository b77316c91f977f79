/*
 * Immutable latitude/longitude pair in degrees. Both fields are final and set once in the
 * constructor, and PoiLocation extends it.
 */
package app.navi.model;

/**
 * A route point: latitude and longitude in degrees.
 */
public class GeoPoint2 {
    private final double latitude;
    private final double longitude;

    public GeoPoint2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
