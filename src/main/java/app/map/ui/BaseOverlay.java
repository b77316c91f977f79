/*
 * Holds the state shared by route overlays on an AMap map, set up by initialize: the context, the
 * route layer manager, display flags and eight one-colour textures. From the manager's segments it
 * adds start and end markers and can redraw the route polyline. Each segment gets a texture index,
 * and the points, texture list and indexes are written into polylineOptions, which go to polyline.
 * Subclasses must create polyline and polylineOptions before drawCustomRoute is called. They also
 * supply the drawing, style and cleanup methods.
 */
package app.map.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.navi.model.CameraInfo;
import app.navi.model.GeoPoint2;
import app.navi.model.NaviStyleConfig;
import app.navi.model.RouteLayerManager;
import app.navi.model.RouteSegment2;
import app.navi.view.DensityUtil;

/**
 * Base of the route overlays: the map, the path, the line textures and the markers at the route's
 * ends. Subclasses draw the route line.
 */
public abstract class BaseOverlay {
    public AMap map;
    public Context context;
    public Resources resources;
    public List<Polyline> polylines = new ArrayList<>();
    public List<Marker> nodeMarkers = new ArrayList<>();
    public List<Marker> endpointMarkers = new ArrayList<>();
    public Polyline polyline;
    public PolylineOptions polylineOptions;
    /**
     * After initialize, route and layerManager refer to the same manager.
     */
    public RouteLayerManager route;
    public RouteLayerManager layerManager;
    public CameraInfo cameraInfo;
    public NaviStyleConfig style;
    public NavigateArrow arrow;
    public boolean ready, showRangeEnabled = true, footPrintEnabled, routeVisible = true, trafficVisible = true,
            trafficLayerOn, is3DModel;
    public int mode = 1, topColor, sideColor;
    public float lineWidth = 30f;
    public BitmapDescriptor texture1, texture2, texture3, texture4, texture5, texture6, eraseTexture, footPrintTexture;

    // Plain one-colour textures, in traffic-status order: unknown, smooth, slow, jammed, gridlocked, other.
    private static BitmapDescriptor solid(int color) {
        // Each call makes a new bitmap filled with one colour; initialize builds eight of them.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return BitmapDescriptorFactory.fromBitmap(b);
    }

    public void initialize(Context context, AMap amap, RouteLayerManager layerManager) {
        this.context = context;
        this.map = amap;
        // context must not be null here, since getResources is called on it.
        this.resources = context.getResources();
        this.route = layerManager;
        this.layerManager = layerManager;
        texture1 = solid(Color.rgb(26, 166, 239));
        texture2 = solid(Color.rgb(5, 190, 106));
        texture3 = solid(Color.rgb(255, 186, 0));
        texture4 = solid(Color.rgb(243, 88, 84));
        texture5 = solid(Color.rgb(169, 20, 20));
        texture6 = solid(Color.rgb(150, 150, 150));
        eraseTexture = solid(Color.rgb(200, 200, 200));
        footPrintTexture = solid(Color.rgb(120, 120, 200));
        // ready is true only when both a map and a manager were given.
        ready = amap != null && layerManager != null;
    }

    public void resetRange() {
        cameraInfo = null;
    }

    private Marker addPointMarker(GeoPoint2 point, int color) {
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The icon is a 24×24 square centred on the point. Its visibility follows routeVisible
        // when it is made, and it is recorded so that removeBaseOverlays can take it off.
        Marker marker = map.addMarker(new MarkerOptions().position(DensityUtil.toLatLng(point, false))
                .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(b)));
        marker.setVisible(routeVisible);
        endpointMarkers.add(marker);
        return marker;
    }

    /** Start (green) and end (red) markers. */
    public void addEndpointMarkers() {
        List<RouteSegment2> segments = route.getSegments();
        if (segments.isEmpty()) {
            return;
        }
        List<GeoPoint2> first = segments.get(0).getPoints();
        List<GeoPoint2> last = segments.get(segments.size() - 1).getPoints();
        // The start marker uses the route's own start point, or else the first point of the first
        // segment. Neither marker is added when its segment has no points.
        if (route.getStartPoint() != null || !first.isEmpty()) {
            addPointMarker(route.getStartPoint() != null ? route.getStartPoint() : first.get(0), Color.rgb(5, 190, 106));
        }
        if (!last.isEmpty()) {
            addPointMarker(last.get(last.size() - 1), Color.rgb(243, 88, 84));
        }
    }

    /** The path has no waypoints of its own; nothing to add. */
    public void addWayPointMarkers() {
    }

    /** Display mode of the route; only stored. */
    public void applyMode(int mode) {
        this.mode = mode;
    }

    /**
     * Redraws the route with the given texture index per step (in step order), or with the given
     * textures replacing the default ones.
     */
    public void drawCustomRoute(int[] textureIndexes, int[] stepIndexes, BitmapDescriptor[] textures) {
        // polylineOptions and polyline must already be set, or this throws a NullPointerException.
        List<BitmapDescriptor> list = new ArrayList<>(polylineOptions.getCustomTextureList());
        if (textures != null) {
            // Given textures replace the whole current list rather than merging with it.
            list = new ArrayList<>();
            for (BitmapDescriptor d : textures) {
                list.add(d);
            }
        }
        List<LatLng> points = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        int step = 0;
        for (RouteSegment2 segment : route.getSegments()) {
            // Each segment's texture comes from textureIndexes[step] if that is in range, else
            // stepIndexes[step], else 0. With textureIndexes {2} and stepIndexes {1,3}, segments
            // 0, 1 and 2 get 2, 3 and 0.
            int texture = textureIndexes != null && step < textureIndexes.length ? textureIndexes[step]
                    : stepIndexes != null && step < stepIndexes.length ? stepIndexes[step] : 0;
            for (GeoPoint2 p : segment.getPoints()) {
                LatLng latLng = DensityUtil.toLatLng(p, false);
                // A point equal to the one before it, such as a segment's first point repeating
                // the last point of the previous segment, is skipped. Its index is skipped too, so
                // points and indexes keep one entry each.
                if (points.isEmpty() || !points.get(points.size() - 1).equals(latLng)) {
                    points.add(latLng);
                    indexes.add(texture);
                }
            }
            step++;
        }
        polylineOptions.setCustomTextureList(list);
        polylineOptions.setPoints(points);
        polylineOptions.setCustomTextureIndex(indexes);
        polylineOptions.visible(true);
        // The rebuilt options are applied to the existing polyline rather than adding a new one.
        polyline.setOptions(polylineOptions);
    }

    public void removeBaseOverlays() {
        // Only endpoint markers are removed here. The list is cleared so that a later call does
        // not remove them twice.
        for (Marker marker : endpointMarkers) {
            marker.remove();
        }
        endpointMarkers.clear();
    }

    public abstract void setFootPrintEnabled(boolean enabled);

    public abstract void setShowRangeEnabled(boolean enabled);

    public abstract void setStyle(NaviStyleConfig config);

    public abstract void setTransparency(float transparency);

    public abstract void setDrawOrder(int order);

    public abstract void updateProgress(CameraInfo cameraInfo);

    public abstract void addToMap2();

    public abstract void updateTextureIndex(int[] textureIndexes, int[] stepIndexes);

    public abstract void updateTextures(BitmapDescriptor[] textures, int[] stepIndexes);

    public abstract void destroyOverlay();

    public abstract List<String> getPolylineIds();

    public abstract void clearFromMap();
}
