/*
 * Holds a route calculation's status, level and mode as plain ints, with the STATE_ constants
 * naming the status values.
 */
package app.navi.constant;

public class RouteState {

    /**
     * 空闲
     */
    public static final int STATE_IDLE = 0;

    /**
     * 计算中
     */
    public static final int STATE_RUNNING = 1;

    /**
     * 计算完成后
     */
    public static final int STATE_DONE = 2;

    /**
     * Starts at 0, which equals STATE_IDLE; setStatus accepts any int without checking it against
     * the three constants.
     */
    private int status;
    private int level = 0;
    private int mode = 0;


    public int getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
