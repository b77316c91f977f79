/*
 * Day and night display modes tied to int codes 0 to 3, with getEnum turning a stored code back
 * into a mode.
 */
package app.navi.constant;

public enum DayNightMode {
    /**
     * 昼夜模式
     */
    AUTO(0),//自动
    DAY(1),//白天
    NIGHT(2),//夜间
    CUSTOM(3);//自定义
    private int value;

    private DayNightMode(int value) {
        this.value = value;
    }

    /**
     * Codes outside 0 to 3 fall back to DAY, not AUTO; for example getEnum(7) returns DAY.
     */
    public static DayNightMode getEnum(int value) {
        if (0 == value) {
            return AUTO;
        } else if (1 == value) {
            return DAY;
        } else if (2 == value) {
            return NIGHT;
        } else if (3 == value) {
            return CUSTOM;
        }
        return DAY;
    }

    public final int getValue() {
        return value;
    }
}
