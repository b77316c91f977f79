/*
 * Holds one congested line: a status plus the engine's geo points, each converted to a GeoPoint2
 * built from latitude and then longitude.
 */
package app.navi.model;

import com.autonavi.ae.guide.LinkLineStatus;
import com.autonavi.ae.route.GeoPoint;

import java.util.ArrayList;

/**
 * 拥堵线段
 */
public class LinkLine {

    /**
     * 状态
     */
    private int status;
    /**
     * 点
     */
    private ArrayList<GeoPoint2> points;


    public LinkLine(LinkLineStatus data) {
        // If data or its points are null, the exception is swallowed, leaving an empty point list
        // and status 0, because status is assigned only after the loop.
        try {
            points = new ArrayList<>();
            for (GeoPoint point :  data.points) {
                points.add(new GeoPoint2(point.getLatitude(),point.getLongitude()));
            }
            this.status = data.status;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getStatus() {
        return status;
    }

    public ArrayList<GeoPoint2> getPoints() {
        return points;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
