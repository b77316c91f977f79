/*
 * Holds one fix of the car on the route. The segment, step and point indices and the location are
 * fixed by the constructor. Heading, speed and type are set afterwards through setters.
 */
package app.navi.model;

/**
 * The car's place on the route: segment, step and point index, location, heading, speed.
 */
public class CameraInfo {
    /**
     * The constructor always overwrites these -1 defaults, and there are no setters, so each index
     * stays as constructed.
     */
    private int segmentIndex = -1;
    private int stepIndex = -1;
    private int pointIndex = -1;
    private GeoPoint2 location;
    private float heading;
    private float speed;
    private int type;

    public CameraInfo(int segmentIndex, int stepIndex, int pointIndex, GeoPoint2 location) {
        this.segmentIndex = segmentIndex;
        this.stepIndex = stepIndex;
        this.pointIndex = pointIndex;
        this.location = location;
    }

    /**
     * True only when every index is non-negative and a location is present. For example, (0, 2,
     * -1, point) is invalid because the point index is negative.
     */
    public boolean isValid() {
        return location != null && segmentIndex >= 0 && stepIndex >= 0 && pointIndex >= 0;
    }

    public int getSegmentIndex() { return segmentIndex; }

    public int getStepIndex() { return stepIndex; }

    public int getPointIndex() { return pointIndex; }

    public GeoPoint2 getLocation() { return location; }

    public float getHeading() { return heading; }

    public void setHeading(float heading) { this.heading = heading; }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }
}
