// Stand-in for the AMap navi SDK's CrossOverlayOptions (vector junction picture: area style, base bitmap).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;

public class CrossOverlayOptions {
    private AVectorCrossAttr attribute;
    private Bitmap res;

    public CrossOverlayOptions setAttribute(AVectorCrossAttr attribute) {
        this.attribute = attribute;
        return this;
    }

    public CrossOverlayOptions setRes(Bitmap res) {
        this.res = res;
        return this;
    }

    public AVectorCrossAttr getAttribute() { return attribute; }
    public Bitmap getRes() { return res; }
}
