/*
 * Extends guide info with display-only icon properties: the bitmap, width, x and y offsets,
 * rotation and z-order. copyFrom pulls the inherited fields from another BaseGuideInfo and does
 * not assign any of these display fields. Three accessors expose inherited values under turn-icon
 * and road names.
 */
package app.navi.model;

import android.graphics.Bitmap;

/**
 * 图标信息
 *
 */
public class MapIconInfo extends BaseGuideInfo {

    /**
     * 图标对象，不在引擎中存储
     */
    private Bitmap icon = null;

    /**
     * 图标宽度，不在引擎中存储
     */
    private int width;

    /**
     * X偏移量，不在引擎中存储
     */
    private int offsetX;

    /**
     * Y偏移量，不在引擎中存储
     */
    private int offsetY;

    /**
     * 图标旋转角度，不在引擎中存储
     */
    private int rotation = 0;

    /**
     * 图标显示层级，不在引擎中存储
     */
    private int zOrder = 0;

    public Bitmap getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getZOrder() {
        return zOrder;
    }

    public int getRotation() {
        return rotation;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Copies field by field in a fixed order. A null source fails on the first read, so nothing is
     * copied. If a getter throws midway, the fields copied before it keep their new values.
     */
    public void copyFrom(BaseGuideInfo baseGuideInfo) {
        try {
            this.type = baseGuideInfo.type;
            this.code = baseGuideInfo.code;
            this.level = baseGuideInfo.level;
            this.state = baseGuideInfo.state;
            this.flag = baseGuideInfo.flag;
            this.mode = baseGuideInfo.mode;
            this.index = baseGuideInfo.index;
            this.count = baseGuideInfo.count;
            this.value = baseGuideInfo.value;
            this.size = baseGuideInfo.size;
            this.order = baseGuideInfo.order;
            this.name = baseGuideInfo.getName();

            this.title = baseGuideInfo.getTitle();
            this.tag = baseGuideInfo.getTag();
            this.enabled = baseGuideInfo.enabled;
            this.setStyle(baseGuideInfo.getStyle());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * These three are thin aliases over inherited getters and add no state of their own.
     */
    public Bitmap getTurnIcon() { return getIconBitmap(); }
    public int getTurnIconResId() { return getIconType(); }
    public String getRoadName() { return getRouteName(); }
}
