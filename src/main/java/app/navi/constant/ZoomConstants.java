/*
 * Three zoom levels where a smaller number means a closer view: 1 is near and 3 is far.
 */
package app.navi.constant;

public class ZoomConstants {

    /**
     * 高等级，放得更近
     */
    public static final int ZOOM_NEAR = 1;
    /**
     * 中等级
     */
    public static final int ZOOM_MID = 2;
    /**
     * 最低等级
     */
    public static final int ZOOM_FAR = 3;

    private ZoomConstants() {
    }
}
