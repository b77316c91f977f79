package app.navi.model;

/**
 * A calculated navigation path group; layerManager is its public path with the overlay layers.
 */
public class LaneGroup {
    public RouteLayerManager layerManager = new RouteLayerManager();
    private long pathId;

    public long getPathId() { return pathId; }

    public void setPathId(long pathId) { this.pathId = pathId; }
}
