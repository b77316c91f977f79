package app.navi.view;

/**
 * Marks a listener that still gets the spoken guidance texts in limited mode.
 */
public interface RouteProbeListener {
}
