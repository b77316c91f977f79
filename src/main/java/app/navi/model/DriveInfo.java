/*
 * Holds driving time and distance copied from an engine cruise time-and-distance record; the
 * setters let either value be overwritten afterwards.
 */
package app.navi.model;

import com.autonavi.ae.guide.CruiseTimeAndDistInfo;

public class DriveInfo {
    /**
     * 行驶时间
     */
    private int driveTime;
    /**
     * 行驶距离
     */
    private int driveDist;

    /**
     * Copies both ints once; a null info throws NullPointerException.
     */
    public DriveInfo(CruiseTimeAndDistInfo info) {
        this.driveDist = info.driveDist;
        this.driveTime = info.driveTime;
    }

    public int getDriveDist() {
        return driveDist;
    }

    public int getDriveTime() {
        return driveTime;
    }

    public void setDriveDist(int driveDist) {
        this.driveDist = driveDist;
    }

    public void setDriveTime(int driveTime) {
        this.driveTime = driveTime;
    }
}
