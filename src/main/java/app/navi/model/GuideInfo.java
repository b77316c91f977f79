/*
 * Mutable holder for one route notification, filled field by field through setters. It carries a
 * notify type, a distance, a coordinate pair, subtitle, road name and reason texts, and a success
 * flag. Nothing is validated, so unset strings stay null, numbers stay zero and the flag stays
 * false.
 */
package app.navi.model;

/**
 * Route notification (e.g. a route change suggestion): type, place, road, reason.
 */
public class GuideInfo {
    private int notifyType, distance;
    /**
     * The coordinate is kept as two separate doubles, not as a GeoPoint2.
     */
    private double latitude, longitude;
    private String subTitle, roadName, reason;
    private boolean success;

    public int getNotifyType() { return notifyType; }
    public void setNotifyType(int notifyType) { this.notifyType = notifyType; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getRoadName() { return roadName; }
    public void setRoadName(String roadName) { this.roadName = roadName; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
}
