// Stand-in for the AMap navi engine's AVectorCrossAttr: how the vector junction picture is drawn.
package com.autonavi.ae.gmap.gloverlay;

import android.graphics.Rect;

public class AVectorCrossAttr {
    public Rect stAreaRect;
    public int stAreaColor;
    public int stArrowBorderColor;
    public int stArrowLineColor;
    public float fArrowBorderWidth;
    public float fArrowLineWidth;
    public boolean dayMode;
}
