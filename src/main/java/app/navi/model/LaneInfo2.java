package app.navi.model;

/**
 * Lane change information reported to NaviEventListener.
 */
public class LaneInfo2 {
}
