package app.navi.model;

/**
 * Guidance payload handed through the message dispatcher.
 */
public class LaneInfo2 {
}
