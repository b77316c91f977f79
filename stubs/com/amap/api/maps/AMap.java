// Stand-in for the AMap 3D map SDK's map controller (com.amap.api.maps.AMap). It keeps markers,
// polylines, cross overlays, camera, map type, traffic flag and my-location style as state, and
// the MapView that owns it draws them plainly (no tiles). In my-location mode it locates through the
// location client stand-in and centres the camera on each fix.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;

    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface AMapAppResourceRequestListener { void onRequest(AMapAppRequestParam param); }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CrossOverlay> crossOverlays = new ArrayList<>();
    final List<OnMapLoadedListener> loadedListeners = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final List<OnPolylineClickListener> polylineClickListeners = new ArrayList<>();
    private final List<AMapAppResourceRequestListener> resourceListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private AMapLocationClient myLocationClient;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private int renderFps = -1;
    private final UiSettings uiSettings = new UiSettings();

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    public CrossOverlay addCrossOverlay(CrossOverlayOptions options) {
        CrossOverlay overlay = new CrossOverlay(this, options);
        crossOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    /** Called by the overlays' remove(). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        crossOverlays.remove(overlay);
        invalidate();
    }

    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }

    public void clear() {
        markers.clear();
        polylines.clear();
        crossOverlays.clear();
        invalidate();
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) {
            l.onCameraChange(camera);
            l.onCameraChangeFinish(camera);
        }
        invalidate();
    }

    /**
     * Jumps like moveCamera, so camera listeners get onCameraChange and onCameraChangeFinish back
     * to back within the call, while the real map animates the move over time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public int getMapType() { return mapType; }

    public void setMapType(int type) {
        mapType = type;
        invalidate();
    }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    /**
     * Only stored: no traffic layer is drawn, unlike the real map.
     */
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public void setCustomMapStyle(CustomMapStyleOptions options) { customMapStyle = options; }

    public CustomMapStyleOptions getCustomMapStyle() { return customMapStyle; }

    /**
     * Stored but not followed when drawing, while the real map limits its frame rate to this
     * value.
     */
    public void setRenderFps(int fps) { renderFps = fps; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && myLocationClient == null) {
            try {
                myLocationClient = new AMapLocationClient(view.getContext());
                myLocationClient.setLocationListener(this::centreOn);
                myLocationClient.startLocation();
            } catch (Exception e) { // privacy not agreed: the map does not locate
            }
        } else if (!enabled && myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
        invalidate();
    }

    private void centreOn(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    public void addOnMapLoadedListener(OnMapLoadedListener l) { loadedListeners.add(l); }
    public void addOnCameraChangeListener(OnCameraChangeListener l) { cameraListeners.add(l); }
    public void addOnMapTouchListener(OnMapTouchListener l) { touchListeners.add(l); }
    /**
     * Marker and polyline click listeners are kept but never called here, since touches are not
     * hit-tested; the real map calls them on taps.
     */
    public void addOnMarkerClickListener(OnMarkerClickListener l) { markerClickListeners.add(l); }
    public void addOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListeners.add(l); }
    public void addAMapAppResourceListener(AMapAppResourceRequestListener l) { resourceListeners.add(l); }
    public void removeAMapAppResourceListener(AMapAppResourceRequestListener l) { resourceListeners.remove(l); }

    void invalidate() {
        view.postInvalidate();
    }

    /** Screen position of a point for the current camera (Web Mercator, 256 px tiles). */
    public float[] toScreen(LatLng p, int w, int h) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double[] c = CameraUpdate.mercator(camera.target);
        double[] m = CameraUpdate.mercator(p);
        return new float[]{(float) ((m[0] - c[0]) * scale + w / 2.0), (float) ((m[1] - c[1]) * scale + h / 2.0)};
    }

    void draw(Canvas canvas, int w, int h) {
        // Only the night type changes the background; satellite and navigation types draw like the
        // normal map, without the tiles or imagery the real map shows.
        canvas.drawColor(mapType == MAP_TYPE_NIGHT ? Color.rgb(32, 36, 48) : Color.rgb(236, 234, 226));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : polylines) {
            PolylineOptions o = polyline.getOptions();
            if (!o.isVisible()) continue;
            List<LatLng> pts = o.getPoints();
            paint.setStrokeWidth(o.getWidth());
            int from = Math.max(0, (int) polyline.getShowRangeFrom());
            for (int i = from; i + 1 < pts.size(); i++) {
                paint.setColor(segmentColor(o, i));
                float[] a = toScreen(pts.get(i), w, h);
                float[] b = toScreen(pts.get(i + 1), w, h);
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            float[] a = toScreen(marker.getPosition(), w, h);
            Bitmap icon = bitmapOf(marker.getOptions().getIcon());
            if (icon != null) {
                MarkerOptions o = marker.getOptions();
                canvas.drawBitmap(icon, a[0] - icon.getWidth() * o.getAnchorU(), a[1] - icon.getHeight() * o.getAnchorV(), null);
            } else {
                paint.setColor(Color.rgb(220, 60, 60));
                canvas.drawCircle(a[0], a[1], 12, paint);
            }
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor d) {
        if (d == null) return null;
        if (d.getBitmap() == null && d.getResId() != 0) {
            d.setBitmap(BitmapFactory.decodeResource(view.getResources(), d.getResId()));
        }
        return d.getBitmap();
    }

    // A textured line takes the colour of the middle pixel of its texture; otherwise the line colour.
    private int segmentColor(PolylineOptions o, int i) {
        List<Integer> idx = o.getCustomTextureIndex();
        List<BitmapDescriptor> tex = o.getCustomTextureList();
        if (idx != null && tex != null && i < idx.size()) {
            int t = idx.get(i);
            Bitmap b = t >= 0 && t < tex.size() ? bitmapOf(tex.get(t)) : null;
            if (b != null) return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        return o.getColor();
    }

    // ---- used by the navigation map views (no native renderer here) ----
    private CustomRenderer customRenderer;
    private boolean naviLabelEnabled;

    /**
     * The renderer is stored but never called, where the real map calls it on its GL thread with
     * each frame.
     */
    public void setCustomRenderer(CustomRenderer renderer) { customRenderer = renderer; }

    /**
     * maxCount and type are ignored.
     */
    public void setNaviLabelEnable(boolean enable, int maxCount, int type) { naviLabelEnabled = enable; }

    /** No native map: 0 handles. */
    public long getNativeMapController() { return 0; }

    public int getNativeMapEngineID() { return 0; }

    private int centerX = -1, centerY = -1;

    /** The screen point the camera target is drawn at. */
    public void setPointToCenter(int x, int y) {
        // toScreen does not read this point and keeps the camera target at the view's middle,
        // while the real map draws the target at this point.
        centerX = x;
        centerY = y;
    }
}
