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

    /** The Eyrie renderer runs on the older engine interface. */
    public static boolean isNewEngine() {
        return false;
    }

    public static boolean isEagleMapEnabled() {
        return true;
    }
}
