// Stand-in for the AMap 3D map SDK's SpatialRelationUtil: the point of a polyline nearest to a
// given point (index of the segment start, nearest point), on a local flat projection.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        double k = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = new Pair<>(0, points.get(0));
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i), b = i + 1 < points.size() ? points.get(i + 1) : a;
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude;
            double px = point.longitude * k, py = point.latitude;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            double qx = ax + t * dx, qy = ay + t * dy;
            double d = (px - qx) * (px - qx) + (py - qy) * (py - qy);
            if (d < bestD) {
                bestD = d;
                best = new Pair<>(i, new LatLng(qy, qx / k, false));
            }
        }
        return best;
    }
}
