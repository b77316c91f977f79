package app.navi.model;

/**
 * Navigation status reported to NaviEventListener.
 */
public class NaviStatus {
}
