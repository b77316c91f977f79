/*
 * Holds lane data copied from an engine LaneInfo, plus a separately set lane mask that is checked
 * through its two-digit hex form.
 */
package app.navi.model;

import com.autonavi.ae.guide.LaneInfo;

public class LaneData {
    /**
     * 车道数目
     */
    public int laneCount;

    public int[] backLane;

    public int[] frontLane;

    private int laneMask = 0;

    public LaneData() {

    }

    public LaneData(LaneInfo info) {
        this.backLane = info.backLane;
        this.frontLane = info.frontLane;
        this.laneCount = info.laneCount;
    }

    /**
     * Formats laneMask as at least two uppercase hex digits; for example, 31 becomes 1F and 0
     * becomes 00.
     */
    public char[] getHexChars() {
        try {
            String hexString = String.format("%1$02X", laneMask);
            return hexString.toCharArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns true unless the hex text ends in F: a mask of 31 gives 1F and returns false, while a
     * mask of 16 gives 10 and returns true.
     */
    public boolean isNotEndingWithF() {
        boolean z = false;
        try {
            String hexString = String.valueOf(getHexChars());
            if (!(!hexString.endsWith("F")))
                z = false;

            else {
                z = true;

            }
            return z;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setLaneMask(int laneMask) {
        this.laneMask = laneMask;
    }
}
