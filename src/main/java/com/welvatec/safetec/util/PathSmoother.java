package com.welvatec.safetec.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track: a Kalman filter over latitude and longitude, run `level` times, then drops
 * the points that lie closer than a metre to the segment between their neighbours. The first and last
 * points are always kept.
 */
public class PathSmoother {

    /** Measurement noise against process noise of the filter; larger smooths more. */
    private static final double NOISE_RATIO = 4;
    private static final float MIN_OFFSET_METRES = 1f;

    private int level = 3;

    public void setLevel(int level) {
        this.level = level;
    }

    public List<LatLng> smooth(List<LatLng> points) {
        List<LatLng> result = new ArrayList<>(points);
        if (result.size() < 3) {
            return result;
        }
        for (int i = 0; i < level; i++) {
            result = kalman(result);
        }
        return thin(result);
    }

    private static List<LatLng> kalman(List<LatLng> points) {
        List<LatLng> out = new ArrayList<>(points.size());
        double lat = points.get(0).latitude, lng = points.get(0).longitude, p = 1;
        out.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            p += 1;
            double gain = p / (p + NOISE_RATIO);
            lat += gain * (points.get(i).latitude - lat);
            lng += gain * (points.get(i).longitude - lng);
            p *= 1 - gain;
            out.add(new LatLng(lat, lng));
        }
        return out;
    }

    private static List<LatLng> thin(List<LatLng> points) {
        List<LatLng> out = new ArrayList<>();
        out.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            if (offset(out.get(out.size() - 1), points.get(i), points.get(i + 1)) >= MIN_OFFSET_METRES) {
                out.add(points.get(i));
            }
        }
        out.add(points.get(points.size() - 1));
        return out;
    }

    /** Distance in metres from p to the segment a-b, on a local flat projection. */
    private static double offset(LatLng a, LatLng p, LatLng b) {
        double ab = AMapUtils.calculateLineDistance(a, b);
        if (ab == 0) {
            return AMapUtils.calculateLineDistance(a, p);
        }
        double ap = AMapUtils.calculateLineDistance(a, p);
        double bp = AMapUtils.calculateLineDistance(b, p);
        if (bp * bp > ab * ab + ap * ap) {
            return ap;
        }
        if (ap * ap > ab * ab + bp * bp) {
            return bp;
        }
        double s = (ab + ap + bp) / 2;
        return 2 * Math.sqrt(Math.max(0, s * (s - ab) * (s - ap) * (s - bp))) / ab;
    }
}
