package app.navi.model;

/**
 * A facility ahead on the route (traffic light, service area): name, distance and type.
 */
public class NaviTrafficItem {
    private String name;
    private int distance;
    private int type;
    private int serviceFlags;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /** Services of a service area, one bit each (bits 0-5, one per icon of the card). */
    public int getServiceFlags() { return serviceFlags; }
    public void setServiceFlags(int serviceFlags) { this.serviceFlags = serviceFlags; }
}
