package app.navi.view;

/**
 * The route strategy in force and the platform type recorded with each path.
 */
public final class SystemUtil {
    /** 0: Android. */
    public static int getSystemType() {
        return 0;
    }

    public static int getStrategy() {
        return NaviRuntime.getRouteStrategy();
    }
}
