package app.navi.view;

/**
 * Switches of the navigation library.
 */
public final class FeatureFlags {
    /** In limited mode only RouteProbeListeners get the spoken texts, unless overridden. */
    public static boolean limitedMode = false;
    public static boolean limitedModeOverridden = false;

    /** Fine traffic status per link. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isEagleMapSupported() {
        return true;
    }
}
