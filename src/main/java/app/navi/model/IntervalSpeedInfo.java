package app.navi.model;

/**
 * Interval speed check (区间测速) the car is in: average speed so far and distance left in the section.
 */
public class IntervalSpeedInfo {
    /** Average speed in the section so far, km/h; negative while unknown. */
    public int averageSpeed = -1;
    /** Distance left to the end of the section in metres. */
    public int remainDistance;

    /** The average speed as shown, "" while it is unknown. */
    public static String formatSpeed(int averageSpeed) {
        return averageSpeed < 0 ? "" : String.valueOf(averageSpeed);
    }

    /** The car is inside a section. */
    public boolean isValid() {
        return averageSpeed >= 0 || remainDistance > 0;
    }
}
