/*
 * Holds the look of the route overlay for the map view. It carries six line textures, erase and
 * footprint textures, line width, the 3D-model flag, the turn arrow's top and side colours, a Rect
 * and a compass flag. Most values are set through setters, while the two colours keep their
 * defaults.
 */
package app.navi.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Look of the route overlay: line textures (traffic states 1-6), erase and footprint textures,
 * line width and the 3D turn arrow colours.
 */
public class NaviStyleConfig {
    private Bitmap footPrintBitmap, eraseBitmap;
    /**
     * Six texture slots, one per traffic state 1-6. Each stays null until its setter is called.
     */
    private Bitmap texture1Bitmap, texture2Bitmap, texture3Bitmap, texture4Bitmap, texture5Bitmap, texture6Bitmap;
    /**
     * Zero until setLineWidth is called.
     */
    private float lineWidth;
    private boolean is3DModel;
    /**
     * Colours are ARGB ints with full alpha, e.g. 0xFFBBBBBB is opaque light grey. Neither colour
     * has a setter, so these defaults are what getTopColor and getSideColor return.
     */
    private int topColor = 0xFFFFFFFF;
    private int sideColor = 0xFFBBBBBB;
    /**
     * Null until setRect is called.
     */
    private Rect rect;
    /**
     * The compass is on unless setCompassEnabled(false) is called.
     */
    private boolean compassEnabled = true;

    public Bitmap getFootPrintBitmap() { return footPrintBitmap; }
    public void setFootPrintBitmap(Bitmap bitmap) { footPrintBitmap = bitmap; }
    public Bitmap getEraseBitmap() { return eraseBitmap; }
    public void setEraseBitmap(Bitmap bitmap) { eraseBitmap = bitmap; }
    public Bitmap getTexture1Bitmap() { return texture1Bitmap; }
    public void setTexture1Bitmap(Bitmap bitmap) { texture1Bitmap = bitmap; }
    public Bitmap getTexture2Bitmap() { return texture2Bitmap; }
    public void setTexture2Bitmap(Bitmap bitmap) { texture2Bitmap = bitmap; }
    public Bitmap getTexture3Bitmap() { return texture3Bitmap; }
    public void setTexture3Bitmap(Bitmap bitmap) { texture3Bitmap = bitmap; }
    public Bitmap getTexture4Bitmap() { return texture4Bitmap; }
    public void setTexture4Bitmap(Bitmap bitmap) { texture4Bitmap = bitmap; }
    public Bitmap getTexture5Bitmap() { return texture5Bitmap; }
    public void setTexture5Bitmap(Bitmap bitmap) { texture5Bitmap = bitmap; }
    public Bitmap getTexture6Bitmap() { return texture6Bitmap; }
    public void setTexture6Bitmap(Bitmap bitmap) { texture6Bitmap = bitmap; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public boolean is3DModel() { return is3DModel; }
    public void set3DModel(boolean is3DModel) { this.is3DModel = is3DModel; }
    public int getTopColor() { return topColor; }
    public int getSideColor() { return sideColor; }
    public Rect getRect() { return rect; }
    public void setRect(Rect rect) { this.rect = rect; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
}
