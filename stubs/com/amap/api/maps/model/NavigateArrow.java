// Stand-in for the AMap 3D map SDK's NavigateArrow (turn arrow on the route): style kept as state.
package com.amap.api.maps.model;

public class NavigateArrow {
    private int topColor, sideColor;
    private float width;
    private boolean is3D;

    public void setTopColor(int color) { topColor = color; }
    public void setSideColor(int color) { sideColor = color; }
    public void setWidth(float width) { this.width = width; }
    public void set3DModel(boolean is3D) { this.is3D = is3D; }
}
