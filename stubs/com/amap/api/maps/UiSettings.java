// Stand-in for the AMap 3D map SDK's UiSettings: the on-map controls' switches, kept as state.
package com.amap.api.maps;

/**
 * Switches are only stored: no zoom buttons, scale bar or logo are drawn, unlike the real map.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean gestureScaleByMapCenter;
    private int logoBottomMargin;
    private int logoLeftMargin;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
    public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }
    public void setGestureScaleByMapCenter(boolean enabled) { gestureScaleByMapCenter = enabled; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
    public void setLogoLeftMargin(int margin) { logoLeftMargin = margin; }
}
