package app.navi.model;

/**
 * One road of the guidance: remaining time and distance, traffic lights and its value fields.
 */
public class NaviRoadItem {
    private int remainTime, remainDistance, trafficLightCount;
    private int fee, earning, orderCount;

    public int getRemainTime() { return remainTime; }
    public int getRemainDistance() { return remainDistance; }
    public int getTrafficLightCount() { return trafficLightCount; }
    public int getFee() { return fee; }
    public int getEarning() { return earning; }
    public int getOrderCount() { return orderCount; }
}
