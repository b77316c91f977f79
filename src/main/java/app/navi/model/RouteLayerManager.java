package app.navi.model;

import java.util.List;

/**
 * The public face of one calculated path (what overlays and callers read from it).
 */
public class RouteLayerManager {
    private final LaneGroup group;

    public RouteLayerManager(LaneGroup group) {
        this.group = group;
    }

    public String getLabel() {
        return group.getLabel();
    }

    /** Metres. */
    public int getLength() {
        return group.getRouteLength();
    }

    /** Seconds. */
    public int getTime() {
        return group.getRouteTime();
    }

    public List<SegmentStats> getTrafficStatuses() {
        return group.getSegmentStats();
    }
}
