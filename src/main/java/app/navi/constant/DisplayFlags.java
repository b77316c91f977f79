package app.navi.constant;

/**
 * 显示/不显示控制类参数
 *
 * @see DisplayFlags#SHOW_OFF 不显示
 * @see DisplayFlags#SHOW_ON 显示
 */
public class DisplayFlags {

    /**
     * 显示
     */
    public static final int SHOW_ON = 1;
    /**
     * 不显示
     */
    public static final int SHOW_OFF = 2;

    /**
     * Constants only. SHOW_OFF is 2, unlike SwitchFlags.OFF, which is 0.
     */
    private DisplayFlags() {
    }
}
