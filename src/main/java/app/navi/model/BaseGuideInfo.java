package app.navi.model;

/**
 * Guidance state at one moment: remaining distance/time/lights, the next road and generic fields
 * (icon type in type, current step in index, step remain distance in value, road names in name/title).
 */
public class BaseGuideInfo {
    public int type, code, level, state, flag, mode, index, count, value, size, order;
    public boolean enabled;
    protected String name, title, tag;
    private int style;
    private int remainDistance, remainTime, trafficLightCount, intervalSpeed;
    private NaviNextRoadHelper nextRoad;
    private NaviRoadItem[] roads;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public int getIntervalSpeed() {
        return intervalSpeed;
    }

    public NaviNextRoadHelper getNextRoad() {
        return nextRoad;
    }

    public void setNextRoad(NaviNextRoadHelper nextRoad) {
        this.nextRoad = nextRoad;
    }

    public NaviRoadItem[] getRoads() {
        return roads;
    }
}
