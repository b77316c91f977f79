package app.navi.constant;

/**
 * 开关类参数
 *
 * @see SwitchFlags#ON 打开
 * @see SwitchFlags#OFF 关闭
 */
public class SwitchFlags {
    /**
     * 关闭
     */
    public static final int OFF = 0;
    /**
     * 打开
     */
    public static final int ON = 1;
}
