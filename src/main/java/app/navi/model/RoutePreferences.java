/*
 * Holds route preferences: a priority, a timestamp and four optional id lists for avoided, passed,
 * toll and highway items.
 */
package app.navi.model;

import java.util.List;

/**
 * 路线偏好
 */
public class RoutePreferences {

    /**
     * 线路偏好
     */
    private int priority = 0;

    /**
     * 时间戳
     */
    private long timestamp = 0L;

    /**
     * All four lists start null rather than empty, so readers must check for null before
     * iterating. The setters keep the caller's list itself, so later changes to that list show
     * through the getters.
     */
    private List<Integer> avoidIds = null;
    private List<Integer> passIds = null;
    private List<Integer> tollIds = null;
    private List<Integer> highwayIds = null;


    public int getPriority() {
        return priority;
    }

    public List<Integer> getHighwayIds() {
        return highwayIds;
    }

    public List<Integer> getTollIds() {
        return tollIds;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Integer> getPassIds() {
        return passIds;
    }

    public List<Integer> getAvoidIds() {
        return avoidIds;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setHighwayIds(List<Integer> highwayIds) {
        this.highwayIds = highwayIds;
    }

    public void setTollIds(List<Integer> tollIds) {
        this.tollIds = tollIds;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPassIds(List<Integer> passIds) {
        this.passIds = passIds;
    }

    public void setAvoidIds(List<Integer> avoidIds) {
        this.avoidIds = avoidIds;
    }
}
