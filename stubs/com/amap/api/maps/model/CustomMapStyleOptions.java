// Stand-in for the AMap 3D map SDK's CustomMapStyleOptions (style file path and switch).
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        styleDataPath = path;
        return this;
    }

    public boolean isEnable() { return enable; }
    public String getStyleDataPath() { return styleDataPath; }
}
