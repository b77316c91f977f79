package app.navi.model;

import android.text.TextUtils;

/**
 * The next road of the guidance and the distance to it.
 */
public class NaviNextRoadHelper {
    public String roadName;
    public int distance;

    public NaviNextRoadHelper(String roadName, int distance) {
        this.roadName = roadName;
        this.distance = distance;
    }

    public boolean isAvailable() {
        return !TextUtils.isEmpty(roadName) && distance >= 0;
    }

    /** Unnamed roads are shown as 无名道路. */
    public static String formatRoadName(String roadName) {
        return TextUtils.isEmpty(roadName) ? "无名道路" : roadName;
    }
}
