package app.navi.model.poi;

/**
 * A POI coordinate.
 */
public class PoiLocation {
    private double latitude;
    private double longitude;

    public PoiLocation(double latitude, double longitude) {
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
