/*
 * Callbacks that carry readings from the device's motion and light sensors, each with a long
 * timestamp, to the navigation core.
 */
package app.navi.view;

/**
 * Receives the device's motion sensors for the navigation core.
 */
public interface SensorListener {
    void onAcce3D(float x, float y, float z, float a, float b, float c, long time);

    void onCompass(double heading, long time);

    void onLight(float light, int accuracy, long time);

    void onGyro(float x, float y, float z, float a, float b, float c, float t, long time);

    void onOrientation(int accuracy, float x, float y, float z, long time);

    void onMagnetic(float x, float y, float z, long time);
}
