package app.navi.view;

/**
 * Display mode of the navigation status bar: NORMAL, or CUTOUT for screens laid out around a notch.
 */
public class DisplayModeProvider {
    public enum DisplayMode { NORMAL, CUTOUT }

    private static DisplayMode displayMode = DisplayMode.NORMAL;

    public static DisplayMode getDisplayMode() {
        return displayMode;
    }
}
