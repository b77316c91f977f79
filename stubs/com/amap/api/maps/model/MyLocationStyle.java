// Stand-in for the AMap 3D map SDK's MyLocationStyle: how the own-position dot is shown, kept as state.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public int getMyLocationType() { return myLocationType; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getRadiusFillColor() { return radiusFillColor; }
}
