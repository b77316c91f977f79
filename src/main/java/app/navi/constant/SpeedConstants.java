/*
 * Two playback speed levels as int constants: 1 for slow and 2 for fast.
 */
package app.navi.constant;

/**
 * 播放速度等级
 */
public class SpeedConstants {

    /**
     * 慢速
     */
    public static final int SPEED_SLOW = 1;
    /**
     * 快速
     */
    public static final int SPEED_FAST = 2;

    private SpeedConstants() {
    }
}
