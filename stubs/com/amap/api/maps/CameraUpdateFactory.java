// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (zoom, centre, bounds, tilt, bearing).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Each factory method returns a CameraUpdate wrapping a lambda that builds a new CameraPosition
 * from the current one and the view size only when applied, keeping the fields it does not change;
 * zooms are clamped to 3–20, and a view size of zero counts as 256.
 */
public class CameraUpdateFactory {
    private static float clampZoom(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clampZoom(c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clampZoom(c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, clampZoom(zoom), c.tilt, c.bearing));
    }

    /** Centres the bounds and picks the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            double[] sw = CameraUpdate.mercator(bounds.southwest);
            double[] ne = CameraUpdate.mercator(bounds.northeast);
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double dx = Math.abs(ne[0] - sw[0]), dy = Math.abs(ne[1] - sw[1]);
            double pw = Math.max(1, (w > 0 ? w : 256) - 2 * padding), ph = Math.max(1, (h > 0 ? h : 256) - 2 * padding);
            double scale = Math.min(dx > 0 ? pw / dx : Double.MAX_VALUE, dy > 0 ? ph / dy : Double.MAX_VALUE);
            float zoom = scale == Double.MAX_VALUE ? c.zoom : (float) (Math.log(scale / 256) / Math.log(2));
            return new CameraPosition(center, clampZoom(zoom), c.tilt, c.bearing);
        });
    }
}
