// Stand-in for the AMap 3D map SDK's CustomRenderer (a GL renderer drawn with the map).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
