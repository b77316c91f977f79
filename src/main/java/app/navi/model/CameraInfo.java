package app.navi.model;

/**
 * Where the car is: position, heading and speed (type 1: no speed known).
 */
public class CameraInfo {
    private int type;
    private float speed;
    private GeoPoint2 location;
    private float heading;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public GeoPoint2 getLocation() {
        return location;
    }

    public void setLocation(GeoPoint2 location) {
        this.location = location;
    }

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }
}
