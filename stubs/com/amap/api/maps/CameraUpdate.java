// Stand-in for the AMap 3D map SDK's CameraUpdate: a change applied to the camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    interface Change { CameraPosition apply(CameraPosition current, int width, int height); }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return change.apply(current, width, height);
    }

    /** Web Mercator x, y in 0..1. */
    static double[] mercator(LatLng p) {
        double x = (p.longitude + 180) / 360;
        double s = Math.sin(Math.toRadians(p.latitude));
        double y = 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        return new double[]{x, y};
    }
}
