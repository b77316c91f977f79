package app.navi.model;

/**
 * A service area or toll station ahead: name, distance, type (1 toll) and its services as bits.
 */
public class NaviTrafficItem {
    private String name;
    private int distance, type, services;

    public String getName() {
        return name;
    }

    public int getDistance() {
        return distance;
    }

    public int getType() {
        return type;
    }

    public int getServices() {
        return services;
    }
}
