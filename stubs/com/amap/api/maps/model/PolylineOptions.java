// Stand-in for the AMap 3D map SDK's PolylineOptions: points, colour, width and the per-point
// texture indices the navigation overlay uses.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public enum LineJoinType { LineJoinBevel, LineJoinMiter, LineJoinRound }
    public enum LineCapType { LineCapButt, LineCapSquare, LineCapArrow, LineCapRound }

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 10f;
    private boolean gradient;
    private float transparency = 1f;
    private LineJoinType lineJoinType = LineJoinType.LineJoinBevel;
    private LineCapType lineCapType = LineCapType.LineCapRound;
    private boolean visible = true;
    private float zIndex;
    private List<Integer> customTextureIndex = new ArrayList<>();
    private List<BitmapDescriptor> customTextureList = new ArrayList<>();
    private boolean showRangeEnabled;
    private float showRangeFrom, showRangeTo;
    private boolean eraseEnabled;
    private BitmapDescriptor eraseTexture, footPrintTexture;

    PolylineOptions copy() {
        PolylineOptions o = new PolylineOptions();
        o.points = new ArrayList<>(points);
        o.color = color;
        o.width = width;
        o.gradient = gradient;
        o.transparency = transparency;
        o.lineJoinType = lineJoinType;
        o.lineCapType = lineCapType;
        o.visible = visible;
        o.zIndex = zIndex;
        o.customTextureIndex = new ArrayList<>(customTextureIndex);
        o.customTextureList = new ArrayList<>(customTextureList);
        o.showRangeEnabled = showRangeEnabled;
        o.showRangeFrom = showRangeFrom;
        o.showRangeTo = showRangeTo;
        o.eraseEnabled = eraseEnabled;
        o.eraseTexture = eraseTexture;
        o.footPrintTexture = footPrintTexture;
        return o;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> list) {
        for (LatLng p : list) points.add(p);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        lineJoinType = type;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        lineCapType = type;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public List<LatLng> getPoints() { return points; }

    public void setCustomTextureIndex(List<Integer> index) { customTextureIndex = new ArrayList<>(index); }

    public List<Integer> getCustomTextureIndex() { return customTextureIndex; }

    public void setCustomTextureList(List<BitmapDescriptor> list) { customTextureList = new ArrayList<>(list); }

    public List<BitmapDescriptor> getCustomTextureList() { return customTextureList; }

    public PolylineOptions showPolylineRangeEnabled(boolean enabled) {
        showRangeEnabled = enabled;
        return this;
    }

    public PolylineOptions setPolylineShowRange(float from, float to) {
        showRangeFrom = from;
        showRangeTo = to;
        return this;
    }

    public PolylineOptions setEraseTexture(boolean enabled, BitmapDescriptor texture) {
        eraseEnabled = enabled;
        eraseTexture = texture;
        return this;
    }

    public PolylineOptions setFootPrintTexture(BitmapDescriptor texture) {
        footPrintTexture = texture;
        return this;
    }

    public int getColor() { return color; }
    public float getWidth() { return width; }
    public float getTransparency() { return transparency; }
    public boolean isVisible() { return visible; }
    public float getZIndex() { return zIndex; }
    public boolean isShowRangeEnabled() { return showRangeEnabled; }
    public float getShowRangeFrom() { return showRangeFrom; }
    public float getShowRangeTo() { return showRangeTo; }
}
