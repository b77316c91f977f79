// Stand-in for the Google Maps SDK's CameraUpdate: the AMap stand-in's camera change it makes.
package com.google.android.gms.maps;

public final class CameraUpdate {
    final com.amap.api.maps.CameraUpdate update;

    CameraUpdate(com.amap.api.maps.CameraUpdate update) {
        this.update = update;
    }
}
