/*
 * Holds a counter plus start, end and last times; the count starts at 0 and each time starts at
 * -1.
 */
package app.navi.model;

public class TimingInfo {

    public int count;
    public long startTime;
    public long endTime;
    public long lastTime;

    public TimingInfo() {
        count = 0;
        startTime = -1;
        endTime = -1;
        lastTime = -1;
    }
}
