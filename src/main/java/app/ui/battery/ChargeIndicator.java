package app.ui.battery;

/**
 * Indicator of the battery status bar that can be laid out, started and destroyed.
 */
public interface ChargeIndicator {

    /**
     * Applies the layout for the given screen orientation.
     *
     * @param orientation screen orientation
     */
    void setLevel(int orientation);

    /**
     * Starts the indicator.
     */
    void start();

    /**
     * Releases the resources held by the indicator.
     */
    void onDestroy();
}
