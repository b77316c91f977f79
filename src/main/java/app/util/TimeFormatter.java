package app.util;

import java.util.Locale;

/**
 * Ride durations as the server gives them (milliseconds) in hh:mm:ss, e.g. 3725000 → "01:02:05".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatDuration(Long millis) {
        long seconds = millis == null ? 0 : millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String format(Long millis) {
        return formatDuration(millis);
    }
}
