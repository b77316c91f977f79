package app.navi.callback;

/**
 * The host's callback for what the user does on the navigation pages (strategy chosen, page left …).
 */
public interface NaviStatisticsHelper {
    void onStrategyChanged(int strategy);

    void onPageExit(int page);

    void onScaleAutoChanged(boolean enabled);

    /** DayNightMode value. */
    void onDayNightModeChanged(int mode);

    /** 1 north up, 2 car up. */
    void onCarDirectionChanged(int mode);

    /** 1 detailed, 2 concise, 3 mute. */
    void onBroadcastModeChanged(int mode);

    /** The navigation voice has been stopped (muted, or the page left). */
    void onStopSpeaking();

    /** The map type the page now shows (3: night). */
    void onMapTypeChanged(int mapType);
}
