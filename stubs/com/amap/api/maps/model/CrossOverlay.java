// Stand-in for the AMap navi SDK's CrossOverlay: keeps the junction data; in image mode it hands a
// plain picture (the base bitmap, or a blank one) to the listener instead of drawing on the map.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

public class CrossOverlay {
    private com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr attribute;
    public interface GenerateCrossImageListener {
        void onGenerateComplete(Bitmap bitmap, int imageType);
    }

    private final AMap map;
    private final CrossOverlayOptions options;
    private byte[] data;
    private boolean visible;
    private boolean imageMode;
    private GenerateCrossImageListener listener;

    public CrossOverlay(AMap map, CrossOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setGenerateCrossImageListener(GenerateCrossImageListener listener) { this.listener = listener; }

    public void setImageMode(boolean imageMode) { this.imageMode = imageMode; }

    /** 0: the data was taken. */
    public int setData(byte[] data) {
        this.data = data;
        if (imageMode && listener != null && data != null) {
            Bitmap base = options.getRes();
            listener.onGenerateComplete(base != null ? base.copy(Bitmap.Config.ARGB_8888, false)
                    : Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0);
        }
        return 0;
    }

    public void setAttribute(com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr attribute) { this.attribute = attribute; }

    public byte[] getData() { return data; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() { map.removeOverlay(this); }
}
