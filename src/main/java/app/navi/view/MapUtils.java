package app.navi.view;

import java.util.Calendar;

/**
 * Map helpers.
 */
public class MapUtils {

    /** Night is 19:00 to 7:00 local time. */
    public static boolean isNightMode() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 19 || hour < 7;
    }
}
