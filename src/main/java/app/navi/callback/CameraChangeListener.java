package app.navi.callback;

import com.amap.api.maps.model.CameraPosition;

/**
 * Navigation view listener that also follows the map camera.
 */
public interface CameraChangeListener extends NaviViewListener {
    void onCameraChange(CameraPosition cameraPosition);
}
