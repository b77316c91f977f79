/*
 * Carries one camera's data, filled once from an engine NaviCameraInfo or RouteCamera, or
 * refreshed in place by updateFrom. Position, type and limit come from each of these paths.
 * Distance comes only from the NaviCameraInfo paths, and the interval fields and speeds[0] only
 * from updateFrom.
 */
package app.navi.model;

import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.route.RouteCamera;

public class SpeedCamera {

    /**
     * 经度、纬度
     */
    private double lon, lat;
    /**
     * 电子眼类型
     */
    private int type;
    /**
     * 电子眼距离、限速
     */
    private int distance, speed;

    /**
     * 区间测速-区间总长度(区间类型)
     */
    private int intervalLength;

    /**
     * 区间测速-区间平均速度(区间类型)
     */
    private int intervalAvgSpeed;

    /**
     * 区间测速-区间剩余距离(区间类型)
     */
    private int intervalRemainDist;

    /**
     * 区间测速-区间合理速度(区间类型)
     */
    private int intervalReasonableSpeed;

    /**
     * 速度列表
     */
    private int[] speeds = new int[1];


    public SpeedCamera() {
    }


    /**
     * Copies values raw, so a -1 from the engine stays -1 here, unlike in updateFrom. A null info
     * is printed and leaves every field at its default.
     */
    public SpeedCamera(NaviCameraInfo info) {
        try {
            this.lon = info.lon;
            this.lat = info.lat;

            this.type = info.type;
            this.speed = info.speed;
            this.distance = info.distance;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int getIntervalAvgSpeed() {
        return intervalAvgSpeed;
    }

    public int getDistance() {
        return distance;
    }

    public int getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public int getIntervalLength() {
        return intervalLength;
    }

    public int getIntervalRemainDist() {
        return intervalRemainDist;
    }

    public int getIntervalReasonableSpeed() {
        return intervalReasonableSpeed;
    }

    /**
     * Returns the live array, so writes by the caller change this camera's state.
     */
    public int[] getSpeeds() {
        return speeds;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public void setIntervalAvgSpeed(int intervalAvgSpeed) {
        this.intervalAvgSpeed = intervalAvgSpeed;
    }

    public void setIntervalLength(int intervalLength) {
        this.intervalLength = intervalLength;
    }

    public void setIntervalRemainDist(int intervalRemainDist) {
        this.intervalRemainDist = intervalRemainDist;
    }

    public void setIntervalReasonableSpeed(int intervalReasonableSpeed) {
        this.intervalReasonableSpeed = intervalReasonableSpeed;
    }

    public void setSpeeds(int[] speeds) {
        this.speeds = speeds;
    }

    public void updateFrom(NaviCameraInfo naviCameraInfo) {
        try {
            this.lon = naviCameraInfo.lon;
            this.lat = naviCameraInfo.lat;

            // The engine uses -1 for a missing value, and each such value is mapped to 0; for
            // example, a distance of -1 becomes 0 while 350 stays 350.
            this.distance = naviCameraInfo.distance == -1 ? 0 : naviCameraInfo.distance;
            this.type = naviCameraInfo.type;
            this.speed = naviCameraInfo.speed == -1 ? 0 : naviCameraInfo.speed;

            this.intervalLength = naviCameraInfo.intervalLength == -1 ? 0 : naviCameraInfo.intervalLength;
            this.intervalAvgSpeed = naviCameraInfo.intervalAverageSpeed == -1 ? 0 : naviCameraInfo.intervalAverageSpeed;
            this.intervalReasonableSpeed = naviCameraInfo.intervalReasonableSpeedInRemainDist == -1 ? 0 : naviCameraInfo.intervalReasonableSpeedInRemainDist;
            this.intervalRemainDist = naviCameraInfo.intervalRemainDistance == -1 ? 0 : naviCameraInfo.intervalRemainDistance;
            // Keeps the single-element speeds array in step with speed. If setSpeeds installed an
            // empty array, this store throws and the catch swallows it, after all the other fields
            // are already updated.
            this.speeds[0] = this.speed;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Route cameras carry no distance or interval data, so those fields stay 0 and speeds keeps
     * its initial entry of 0.
     */
    public SpeedCamera(RouteCamera routeCamera) {
        try {
            this.lon = routeCamera.longitude;
            this.lat = routeCamera.latitude;

            this.type = routeCamera.cameraType;
            this.speed = routeCamera.cameraSpeed;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
