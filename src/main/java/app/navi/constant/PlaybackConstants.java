/*
 * Three int levels for simulation speed, rising from 1 for low to 3 for high.
 */
package app.navi.constant;

/**
 * 模拟速度等级
 */
public class PlaybackConstants {

    /**
     * 低等级
     */
    public static final int LEVEL_LOW = 1;
    /**
     * 中等级
     */
    public static final int LEVEL_MID = 2;
    /**
     * 高等级
     */
    public static final int LEVEL_HIGH = 3;

    private PlaybackConstants() {
    }
}
