// Stand-in for the Google Maps SDK's CameraUpdateFactory: centre, fit bounds and zoom, worked out by
// the AMap stand-in's camera (Web Mercator).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static com.amap.api.maps.model.LatLng aMap(LatLng point) {
        return new com.amap.api.maps.model.LatLng(point.latitude, point.longitude);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.newLatLng(aMap(target)));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(
                new com.amap.api.maps.model.LatLngBounds(aMap(bounds.southwest), aMap(bounds.northeast)), padding));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.zoomTo(zoom));
    }
}
