package app.navi.model;

/**
 * A calculated route offered for selection (payload of the route listeners).
 */
public class RoadSegment {
}
