package app.navi.callback;

/**
 * The host's callback for what the user does on the navigation pages (strategy chosen, page left …).
 */
public interface NaviStatisticsHelper {
    void onStrategyChanged(int strategy);

    void onPageExit(int page);
}
