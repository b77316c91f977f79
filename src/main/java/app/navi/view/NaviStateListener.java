package app.navi.view;

/**
 * Told when the engine's navigation state enables or disables it; answers the car's bearing at a point
 * (0.1111f when unknown).
 */
public interface NaviStateListener {
    void onEnabledChanged(boolean enabled);

    float getBearing(double latitude, double longitude);
}
