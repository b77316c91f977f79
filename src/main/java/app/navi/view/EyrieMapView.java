/*
 * A navigation map view that hands route drawing, widgets and gestures to a native Eyrie view
 * manager layered on the base map view. Nearly every apply* method forwards one value to that
 * manager and does nothing while it is null, which happens when initMap threw. initMap builds the
 * manager, a frame callback, the observer and a gesture detector and pushes default settings.
 * onMapLoaded applies the stored config and then registerRenderer binds and activates the manager;
 * stopRendering and destroyMap undo this. The rendering flag, changed only under a class-wide
 * lock, gates the work that the GL frame callback and the animation posts put on the UI handler.
 */
package app.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieViewManager;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

import app.map.ui.LaneInfoView;
import app.map.ui.NaviLaneView;
import app.map.ui.NaviMapView;
import app.navi.callback.AppSettings;
import app.navi.callback.CameraChangeListener;
import app.navi.callback.DeviceConfig;
import app.navi.callback.NaviViewListener;
import app.navi.callback.TravelMode;

public class EyrieMapView extends NaviMapView {
    /**
     * Native manager; null before initMap runs and after initMap failed, which is why every
     * wrapper checks it first.
     */
    private AMapNaviCoreEyrieViewManager viewManager;
    /**
     * Last day/night state pushed to the manager; starting at true means a night map type triggers
     * applyNightMode on the first checkDayAndNight.
     */
    private boolean dayMode = true;
    /**
     * Screen-anchor ratios saved by setMapCenterRatio and read again by onMapPaddingChanged and
     * onNaviStatusChanged; both stay 0 until that setter runs.
     */
    private float widthProjectRatio;
    private float heightProjectRatio;
    /**
     * Handed to nativeInit as the manager's callback and also used to store the
     * EyrieViewChangeListener.
     */
    private EyrieObserver eyrieObserver;
    /**
     * Receives every event in onTouch after the raw event has gone to the manager, and turns it
     * into taps, double taps and long presses.
     */
    private GestureDetector gestureDetector;
    // 是否启用鹰眼地图模式
    private volatile boolean eagleMapEnabled = false;
    // 是否已激活视图管理器
    private volatile boolean rendering = false;
    // 是否已销毁
    private volatile boolean destroyed = false;

    public EyrieMapView(Context context) {
        super(context);
        initMap(context);
    }

    /**
     * Idempotent: the check and set of rendering happen under a lock on the class object, so
     * concurrent callers bind and activate at most once. rendering turns true only after both bind
     * and activate return, so if either throws a later call tries again.
     */
    private void registerRenderer() {
        synchronized (EyrieMapView.class) {
            if (this.rendering) {
                return;
            }
            EyrieViewBinder.getInstance(this.context).bind(this);
            activateView(this.aMap.getNativeMapController());
            this.rendering = true;
        }
    }

    /**
     * Posts to the UI handler so endAnimationTask runs on that thread; rendering is tested when
     * the Runnable runs, so a stopRendering between post and run drops the call.
     */
    public final void postEndAnimation() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (isRendering(EyrieMapView.this)) {
                    runEndAnimation(EyrieMapView.this);
                }
            }
        });
    }

    /**
     * Static bridge used by the posted Runnable to reach the private endAnimation.
     */
    public static void runEndAnimation(EyrieMapView eyrieMapView) {
        eyrieMapView.endAnimation();
    }

    /**
     * Places widget 4 as a 60dp square. Left: z and z2 give i/2 + 14dp, z alone gives 11dp, z2
     * alone gives 194dp, neither gives 11dp. Top: 20dp whenever z2 is set, else 60dp with z, else
     * 134dp. Example: z and z2 with i = 1080 put the left edge at 540 plus 14dp.
     */
    @Override
    public void onCameraStateChanged(boolean z, boolean z2, int i) {
        int w = DensityUtil.dp2px(this.context, 60);
        int h = DensityUtil.dp2px(this.context, 60);
        applyWidgetFrame(4, z ? (z2 ? i / 2 + DensityUtil.dp2px(this.context, 14) : DensityUtil.dp2px(this.context, 11)) : z2 ? DensityUtil.dp2px(this.context, 194) : DensityUtil.dp2px(this.context, 11), z ? (z2 ? DensityUtil.dp2px(this.context, 20) : DensityUtil.dp2px(this.context, 60)) : z2 ? DensityUtil.dp2px(this.context, 20) : DensityUtil.dp2px(this.context, 134), w, h);
    }

    /**
     * Lays out widget 3. With z it takes the left half: width i/2 + 2dp and height i2 - 82dp from
     * 81dp down. Otherwise it spans i - 10dp and takes 40% of the height, e.g. i2 = 2000 gives 800
     * minus 1dp, the int cast dropping fractions.
     */
    @Override
    public void onNaviStateChanged(boolean z, int i, int i2) {
        if (z) {
            applyWidgetFrame(3, DensityUtil.dp2px(this.context, 4), DensityUtil.dp2px(this.context, 81), (i / 2) + DensityUtil.dp2px(this.context, 2), i2 - DensityUtil.dp2px(this.context, 82));
        } else {
            applyWidgetFrame(3, DensityUtil.dp2px(this.context, 5), DensityUtil.dp2px(this.context, 50), i - DensityUtil.dp2px(this.context, 10), ((int) (i2 * 0.4d)) - DensityUtil.dp2px(this.context, 1));
        }
    }

    /**
     * Returns true only when eagle mode is on and the point hits the eagle map, so callers skip
     * their own click handling only then. A hit from mode 1 goes to 2 and from 2 or 3 goes to 1...
     * rather from any mode other than 2 goes to 2; a miss sets mode 3 and returns false.
     */
    private boolean handleEagleMapClick(float x, float y) {
        // 点中鹰眼图时在模式 1 和 2 之间切换，否则切到模式 3
        if (this.eagleMapEnabled) {
            boolean clickEagleMap = isClickEagleMap(x, y);
            setMapMode(clickEagleMap ? (mapMode == 2 ? 1 : 2) : 3);
            return clickEagleMap;
        }
        return false;
    }

    /**
     * Hides the given view and ignores z; the lane widget is switched on in the manager by initMap
     * instead.
     */
    @Override
    public void setLaneInfoView(LaneInfoView laneInfoView, boolean z) {
        if (laneInfoView != null) {
            laneInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Places widget 1 as a 13dp-wide strip whose left edge is 28dp in from the right edge i; top
     * is 33dp or 140dp and height is i2 minus 154dp or 350dp, so a short map can yield a negative
     * height.
     */
    @Override
    public void onMapSizeChanged(boolean z, int i, int i2) {
        int c = DensityUtil.dp2px(this.context, 13);
        applyWidgetFrame(1, (i - c) - DensityUtil.dp2px(this.context, 15), z ? DensityUtil.dp2px(this.context, 33) : DensityUtil.dp2px(this.context, 140), c, i2 - (z ? DensityUtil.dp2px(this.context, 154) : DensityUtil.dp2px(this.context, 350)));
    }

    /**
     * Static accessor used by the anonymous Runnables to read the volatile rendering flag.
     */
    public static boolean isRendering(EyrieMapView eyrieMapView) {
        return eyrieMapView.rendering;
    }

    /**
     * Order matters: the manager is created first so the wrappers below reach it, and the observer
     * is created before nativeInitView because nativeInit receives it. Any exception clears
     * viewManager, which turns every later apply* into a no-op and makes isClickEagleMap return
     * false, while the custom renderer and map settings set before the failure stay in place.
     */
    @Override
    public void initMap(Context context) {
        super.initMap(context);
        try {
            this.viewManager = new AMapNaviCoreEyrieViewManager();
            this.aMap.setCustomRenderer(new CustomRenderer() {
                @Override
                public final void OnMapReferencechanged() {
                }

                @Override
                public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
                }

                @Override
                public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
                }

                @Override
                public final void onDrawFrame(GL10 gl10) {
                    // onDrawFrame runs on the GL thread, so each frame posts the pre-render tasks
                    // to the UI handler; they run only while rendering is true.
                    EyrieMapView.getUiHandler(EyrieMapView.this).post(new Runnable() {
                        @Override
                        public final void run() {
                            if (isRendering(EyrieMapView.this)) {
                                EyrieMapView.this.performPreRenderTasks();
                            }
                        }
                    });
                }
            });
            this.aMap.getUiSettings().setZoomControlsEnabled(false);
            this.aMap.setNaviLabelEnable(true, 10, 0);
            this.eyrieObserver = new EyrieObserver(this.context, this);
            this.gestureDetector = new GestureDetector(this.context, new TouchGestureListener());
            // The engine flag is passed to nativeInit and also selects the last argument of
            // applyTmcRouteStatusColor below.
            boolean isEngine17 = FeatureFlags.isNewEngine();
            nativeInitView(this.context.getResources().getDisplayMetrics().density, this.aMap.getNativeMapEngineID(), isEngine17);
            // Eagle mode needs all three: the stored preference, driver travel mode and the
            // feature flag; any one false leaves it off.
            this.eagleMapEnabled = PrefsUtil.getBoolean(this.context, "MUSIC_SHOW_EAGLE_MAP_MODE", false) && DeviceConfig.getInstance().getTravelMode() == TravelMode.DRIVER && FeatureFlags.isEagleMapEnabled();
            // Also switches the TMC widget to the opposite of the eagle flag.
            setEagleMode(this.eagleMapEnabled);
            applyWidgetLaneEffective(true);
            // The speed widget is enabled only when the settings report navi mode 1.
            applyWidgetSpeedEffective(1 == this.settings.getNaviMode());
            applyShowCar(true);
            applyShowTrafficLights(true);
            applyShowRouteAnnotation(true, true, true);
            applyScreenScale(this.context.getResources().getDisplayMetrics().density);
            applyCarCompassRadius();
            applyVectorlineWidth();
            applyTmcRouteStatusColor(!isEngine17 ? 4278237727L : 4278291561L);
            applyTmcStyle();
        } catch (Exception e) {
            this.viewManager = null;
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCoreEyrieView", "init");
        }
    }

    /**
     * Pushes the cross widget, tilt and vector-line color from config; a color of -1 leaves the
     * manager's current color unchanged.
     */
    public void applyStoredSettings() {
        applyWidgetCrossEffective(this.config.isZoomInIntersectionVisible());
        applyCameraDegree(this.config.getTiltAngle());
        int j = this.config.getVectorlineColor();
        if (j != -1) {
            applyVectorlineColor(j);
        }
    }

    /**
     * Forwards camera changes only to the listeners that also implement CameraChangeListener; the
     * rest are skipped.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        for (NaviViewListener naviViewListener : this.mapStateListeners) {
            if (naviViewListener instanceof CameraChangeListener) {
                ((CameraChangeListener) naviViewListener).onCameraChange(cameraPosition);
            }
        }
    }

    /**
     * Does nothing once destroyMap has run. registerRenderer comes last, so the frame callback
     * starts running pre-render tasks only after the stored settings and view options have reached
     * the manager.
     */
    @Override
    public void onMapLoaded() {
        if (this.destroyed) return;
        applyStoredSettings();
        MapViewHolder.getInstance().setMapView(this.mapView);
        applyViewOptions();
        AppSettings appSettings = this.settings;
        if (appSettings != null) {
            appSettings.notifyMapLoaded();
        }
        for (NaviViewListener naviViewListener : this.mapStateListeners) {
            naviViewListener.onArrive();
        }
        registerRenderer();
    }

    /**
     * Hides the guidance overlays after arrival; a failure is reported and swallowed so super's
     * work is not undone.
     */
    @Override
    public void onArrivedEnd() {
        super.onArrivedEnd();
        try {
            applyShowVectorline(false);
            applyShowTurnArrow(false);
            applyShowCamera(false);
            applyShowCameraDistance(false);
            applyShowTrafficLights(false);
            applyShowRouteAnnotation(false, false, false);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCoreEyrieView", "onArrivedEnd");
        }
    }

    private void destroyNativeView() {
        if (this.viewManager != null) {
            this.viewManager.nativeDestroy();
        }
    }

    /**
     * destroyed is set first so a late onMapLoaded cannot register again; rendering stops (unbind,
     * deactivate) before the native view is destroyed, and super.destroyMap runs even if those
     * steps throw.
     */
    @Override
    public void destroyMap() {
        try {
            this.destroyed = true;
            stopRendering();
            destroyNativeView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyMap();
    }

    private void deactivateView() {
        if (this.viewManager != null) {
            this.viewManager.deactivate();
        }
    }

    /**
     * Mirror of registerRenderer under the same class lock: unbinds and deactivates only if
     * rendering is true, so repeated calls are harmless.
     */
    public final void stopRendering() {
        synchronized (EyrieMapView.class) {
            if (this.rendering) {
                EyrieViewBinder.getInstance(this.context).unbind();
                deactivateView();
                this.rendering = false;
            }
        }
    }

    @Override
    public void updateAutoZoom() {
        applyAutoZoom(this.config.isZoomEnabled());
    }

    public final void applyShowCar(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowCar(z);
        }
    }

    private void applyShowGreyAfterPass(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowGreyAfterPass(z);
        }
    }

    private void applyShowRoute(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowRoute(z);
        }
    }

    private void applyShowBackupRoute(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.switchShowBackupRoute(z);
        }
    }

    /**
     * The arrow width is fixed at 80 whichever 3D setting is passed.
     */
    public final void applyTurnArrow3D(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setTurnArrowIs3DAndWidth(z, 80.0f);
        }
    }

    private void applyShowTurnArrow(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowTurnArrow(z);
        }
    }

    private void applyShowVectorline(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowVectorline(z);
        }
    }

    private void applyShowCamera(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowCamera(z);
        }
    }

    private void applyShowCameraDistance(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowCameraDistance(z);
        }
    }

    private void applyCameraDegree(float f) {
        if (this.viewManager != null) {
            this.viewManager.setCameraDegree(f);
        }
    }

    public final void applyWidgetLaneEffective(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setWidgetLaneEffective(z);
        }
    }

    public final void applyWidgetCrossEffective(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setWidgetCrossEffective(z);
        }
    }

    /**
     * Radius is fixed at 48 with no caller-supplied value.
     */
    private void applyCarCompassRadius() {
        if (this.viewManager != null) {
            this.viewManager.setCarCompassRadius(48);
        }
    }

    private void applyScreenScale(float f) {
        if (this.viewManager != null) {
            this.viewManager.setScreenScale(f);
        }
    }

    private void applyNightMode(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.updateMapViewIsNight(z);
        }
    }

    private void applyAutoZoom(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.switchAutoZoomMapLevel(z);
        }
    }

    public final void applyWidgetSpeedEffective(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setWidgetSpeedEffective(z);
        }
    }

    public final void applyDashedLineColor(List<CoreRouteDashedLineColor> list) {
        if (this.viewManager != null) {
            this.viewManager.setDashedLineColor(list);
        }
    }

    /**
     * Width is fixed at 2.
     */
    private void applyVectorlineWidth() {
        if (this.viewManager != null) {
            this.viewManager.setVectorlineWidth(2);
        }
    }

    public final void applyTurnArrowColor(int i) {
        if (this.viewManager != null) {
            this.viewManager.setTurnArrowColor(i);
        }
    }

    private void applyVectorlineColor(int i) {
        if (this.viewManager != null) {
            this.viewManager.setVectorlineColor(i);
        }
    }

    public final void applyTurnArrowSideColor(int i) {
        if (this.viewManager != null) {
            this.viewManager.setTurnArrowSideColor(i);
        }
    }

    public final void applyLineWidth(float f) {
        if (this.viewManager != null) {
            this.viewManager.setLineWidth(f);
        }
    }

    /**
     * Sends a fixed TMC style; the same constants are used on every call.
     */
    private void applyTmcStyle() {
        if (this.viewManager != null) {
            this.viewManager.setTMCStyle(4291940817L, 3, 35, 35, 3, 31, 19);
        }
    }

    private void applyTrackingMode(int i) {
        if (this.viewManager != null) {
            this.viewManager.switchTrackingMode(i);
        }
    }

    public final void applyClick(float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.onClick(f, f2);
        }
    }

    public final void applyLongPress(float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.onLongPress(f, f2);
        }
    }

    public final void applyDoubleClick(float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.onDoubleClick(f, f2);
        }
    }

    public final void applyPagePadding(CoreMapViewPadding coreMapViewPadding) {
        if (this.viewManager != null) {
            this.viewManager.setPagePadding(coreMapViewPadding);
        }
    }

    private void applyMapViewPadding(CoreMapViewPadding coreMapViewPadding) {
        if (this.viewManager != null) {
            this.viewManager.updateMapViewPadding(coreMapViewPadding);
        }
    }

    private void beginAnimation() {
        if (this.viewManager != null) {
            this.viewManager.beginAnimationTask();
        }
    }

    private void endAnimation() {
        if (this.viewManager != null) {
            this.viewManager.endAnimationTask();
        }
    }

    public final void applyEaglePosition(float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.setEaglePosition(f, f2);
        }
    }

    private void applyScreenAnchor(float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.updateMapViewScreenAnchor(f, f2);
        }
    }

    /**
     * Activates the manager on the handle of the map's native controller; called only from
     * registerRenderer.
     */
    private void activateView(long l) {
        if (this.viewManager != null) {
            this.viewManager.activate(l);
        }
    }

    /**
     * i is the compact action code built in onTouch: 0 down, 1 up, 3 cancel, 5 for all other
     * actions including move.
     */
    private void forwardTouch(float f, float f2, int i) {
        if (this.viewManager != null) {
            this.viewManager.onTouchEvent(f, f2, i);
        }
    }

    public final void applyWidgetTmcEffective(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setWidgetTMCEffective(z);
        }
    }

    public final void applyRouteStatusColor(List<CoreRouteTrafficStatusColor> list) {
        if (this.viewManager != null) {
            this.viewManager.setRouteStatusColor(list);
        }
    }

    /**
     * Five colors are fixed; only the last comes from the caller, which initMap chooses by the
     * engine flag.
     */
    private void applyTmcRouteStatusColor(long j) {
        if (this.viewManager != null) {
            this.viewManager.setTMCRouteStatusColor(4278227455L, 4278237727L, 4294949376L, 4294122784L, 4289202443L, j);
        }
    }

    private void applyShowMode(int i) {
        if (this.viewManager != null) {
            this.viewManager.switchShowMode(i);
        }
    }

    public final void applyCustomRouteImage(int i, byte[] bArr, int i2, float f, float f2) {
        if (this.viewManager != null) {
            this.viewManager.setCustomRouteImage(i, bArr, i2, f, f2);
        }
    }

    /**
     * Passes the observer, screen density, engine id and engine flag; the observer must already
     * exist, which initMap ensures.
     */
    private void nativeInitView(float f, int i, boolean z) {
        if (this.viewManager != null) {
            this.viewManager.nativeInit(this.eyrieObserver, f, i, z);
        }
    }

    /**
     * Callers pass widget id, then left, top, width and height in pixels.
     */
    public final void applyWidgetFrame(int i, int i2, int i3, int i4, int i5) {
        if (this.viewManager != null) {
            this.viewManager.setWidgetFrame(i, i2, i3, i4, i5);
        }
    }

    /**
     * The backup route is shown only when the main route is visible and the backup option is on;
     * route and overlay options are refreshed afterwards.
     */
    @Override
    public void applyViewOptions() {
        applyAutoZoom(this.config.isZoomEnabled());
        applyShowCamera(this.config.isDriveWayVisible());
        applyShowCameraDistance(DisplaySettings.getInstance(this.context).isShowCameraDistance());
        applyShowTurnArrow(this.config.isShowTurnArrow());
        applyShowGreyAfterPass(this.config.isShowGreyAfterPass());
        applyShowVectorline(this.config.isShowVectorline());
        applyShowRoute(this.config.isRouteVisible());
        applyShowBackupRoute(this.config.isRouteVisible() && this.config.isShowBackupRoute());
        refreshRouteOptions();
        refreshOverlayOptions();
    }

    /**
     * The base class updates first, then the manager gets the same orientation when it exists.
     */
    @Override
    public void setLandscape(boolean z) {
        super.setLandscape(z);
        if (this.viewManager != null) {
            this.viewManager.setIsLandscapeScreen(z);
        }
    }

    /**
     * Same pattern as postEndAnimation: posted to the UI handler and dropped if rendering has
     * stopped by the time it runs.
     */
    public final void postBeginAnimation() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (isRendering(EyrieMapView.this)) {
                    runBeginAnimation(EyrieMapView.this);
                }
            }
        });
    }

    public static void runBeginAnimation(EyrieMapView eyrieMapView) {
        eyrieMapView.beginAnimation();
    }

    /**
     * Returns false when there is no manager, so eagle-map taps are then treated as misses.
     */
    public final boolean isClickEagleMap(float f, float f2) {
        if (this.viewManager != null) {
            return this.viewManager.isClickEagleMap(f, f2);
        }
        return false;
    }

    @Override
    public void setMapMode(int i) {
        // For any mode other than 1 with follow-car on, message 0 is re-armed with the refresh
        // interval, even if the mode does not change, so each such call postpones it again.
        if (!(i == 1) && this.config.isFollowCar()) {
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, this.config.getRefreshInterval());
        }
        int i2 = this.mapMode;
        if (i2 == i) {
            return;
        }
        // onExpandChanged fires only when entering or leaving mode 1 and the view is not paused.
        // onModeChanged fires on every real change, after mapMode is updated.
        if (!this.isPaused && (i2 == 1 || i == 1)) {
            Iterator<NaviViewListener> it = this.mapStateListeners.iterator();
            while (it.hasNext()) {
                it.next().onExpandChanged(i == 1);
            }
        }
        this.mapMode = i;
        applyShowMode(i);
        Iterator<NaviViewListener> it2 = this.mapStateListeners.iterator();
        while (it2.hasNext()) {
            it2.next().onModeChanged(i);
        }
    }

    /**
     * Reads the volatile flag set by initMap and setEagleMode.
     */
    public final boolean isEagleModeOn() {
        return this.eagleMapEnabled;
    }

    public final void applyShowTrafficLights(boolean z) {
        if (this.viewManager != null) {
            this.viewManager.setShowTrafficLights(z);
        }
    }

    /**
     * Re-applies overlay visibility from config after the base class starts navigation; errors are
     * reported and swallowed.
     */
    @Override
    public void onNaviStart() {
        super.onNaviStart();
        try {
            applyShowVectorline(this.config.isShowVectorline());
            applyShowTurnArrow(this.config.isShowTurnArrow());
            applyShowCamera(this.config.isDriveWayVisible());
            applyShowCameraDistance(DisplaySettings.getInstance(this.context).isShowCameraDistance());
            applyShowTrafficLights(true);
            applyShowRouteAnnotation(true, true, true);
            applyWidgetSpeedEffective(1 == this.settings.getNaviMode());
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCoreEyrieView", "onNaviStart");
        }
    }

    /**
     * Encodes the whole bitmap as PNG in memory; the quality of 100 has no effect for PNG, which
     * is lossless. A null bitmap throws.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public final void applyShowRouteAnnotation(boolean z, boolean z2, boolean z3) {
        if (this.viewManager != null) {
            this.viewManager.setShowRouteAnnotation(z, z2, z3);
        }
    }

    /**
     * Called from the Runnable posted on each frame, only while rendering is true.
     */
    public final void performPreRenderTasks() {
        // 执行渲染之前的准备工作
        if (this.viewManager != null) {
            this.viewManager.performTasksBeforeFrameRendering();
        }
    }

    /**
     * Without a manager it returns before touching the flag, so eagle mode stays off. The stats
     * event is sent only when enabling and clears shouldReport, so it goes out at most once until
     * something sets it again; any error there is ignored.
     */
    public final void setEagleMode(boolean z) {
        if (this.viewManager == null) {
            return;
        }
        this.eagleMapEnabled = z;
        this.viewManager.setWidgetEagleMapffective(z);
        applyWidgetTmcEffective(!z);
        try {
            if (this.eagleMapEnabled && StatsReporter.shouldReport) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("EME", "SW");
                StatsReporter.report(context, "O012", jSONObject);
                StatsReporter.shouldReport = false;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Map type 4 counts as day and every other type as night; the manager is told only when the
     * state flips, and errors are reported rather than thrown.
     */
    @Override
    public void checkDayAndNight() {
        super.checkDayAndNight();
        try {
            int mapType = this.aMap.getMapType();
            boolean isDay = mapType == 4;
            if (this.dayMode == isDay) {
                return;
            }
            this.dayMode = isDay;
            applyNightMode(!isDay);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCoreEyrieView", "checkDayAndNight");
        }
    }

    /**
     * Places widget 2 as 196dp by 51dp. With z2 it centers on widthProjectRatio * i (i = 1080,
     * ratio 0.5 gives 540 - 98dp) and sits 33dp down; otherwise it is centered in i. Without z2, z
     * puts its top at 4/10 of i2 plus 43dp minus 51dp (i2 = 2005 gives 800 by integer division),
     * else 140dp.
     */
    @Override
    public void onNaviStatusChanged(boolean z, boolean z2, int i, int i2) {
        int dimensionPixelSize = DensityUtil.dp2px(this.context, 196);
        int dimensionPixelSize2 = DensityUtil.dp2px(this.context, 51);
        int i3 = z2 ? (int) ((i * this.widthProjectRatio) - (dimensionPixelSize / 2)) : (i - dimensionPixelSize) / 2;
        applyWidgetFrame(2, i3, z2 ? DensityUtil.dp2px(this.context, 33) : z ? (((i2 / 10) * 4) + DensityUtil.dp2px(this.context, 43)) - dimensionPixelSize2 : DensityUtil.dp2px(this.context, 140), dimensionPixelSize, dimensionPixelSize2);
    }

    /**
     * INVISIBLE hides the tip but keeps its layout space.
     */
    @Override
    public void setTipView(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the lane view and ignores z, as setLaneInfoView does.
     */
    @Override
    public void bindNaviLaneView(NaviLaneView naviLaneView, boolean z) {
        if (naviLaneView != null) {
            naviLaneView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMapCenterRatio(double d, double d2) {
        // Stored so that onMapPaddingChanged and onNaviStatusChanged use the latest ratios. Call this
        // before onMapPaddingChanged for the padding to carry them.
        this.widthProjectRatio = (float) d;
        this.heightProjectRatio = (float) d2;
        // The anchor goes to the manager at once; the padding only picks the ratios up on the next
        // onMapPaddingChanged.
        applyScreenAnchor(this.widthProjectRatio, this.heightProjectRatio);
    }

    /**
     * The four rect edges are copied as-is into the padding, together with the last stored ratios
     * and the given screen size.
     */
    @Override
    public void onMapPaddingChanged(Rect rect, int i, int i2) {
        CoreMapViewPadding coreMapViewPadding = new CoreMapViewPadding();
        coreMapViewPadding.paddingLeft = rect.left;
        coreMapViewPadding.paddingTop = rect.top;
        coreMapViewPadding.paddingRight = rect.right;
        coreMapViewPadding.paddingBottom = rect.bottom;
        coreMapViewPadding.widthProjectRatio = this.widthProjectRatio;
        coreMapViewPadding.heightProjectRatio = this.heightProjectRatio;
        coreMapViewPadding.screenWidth = i;
        coreMapViewPadding.screenHeight = i2;
        applyMapViewPadding(coreMapViewPadding);
    }

    /**
     * Values other than 0 and 1 are ignored, as is the current value. A change forces map mode 1,
     * maps viewMode 0 to tracking mode 1 and viewMode 1 to tracking mode 0, then tells listeners.
     */
    @Override
    public void setNaviMode(int i) {
        // 只接受 0 和 1
        if (i == 1 || i == 0) {
            if (i == this.viewMode) {
                return;
            }
            this.viewMode = i;
            setMapMode(1);
            if (this.viewMode == 0) {
                applyTrackingMode(1);
            } else {
                applyTrackingMode(0);
            }
            Iterator<NaviViewListener> it = this.mapStateListeners.iterator();
            while (it.hasNext()) {
                it.next().onShowModeChanged(this.viewMode);
            }
        }
    }

    /**
     * Each event first goes to the base helper, then gets its compact action code. Outside eagle
     * mode any touch switches to mode 3; in eagle mode that choice is left to onDown and the tap
     * handlers. The raw event reaches the manager before the gesture detector.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        DensityUtil.handleMapTouch(this.activity, this.aMap, motionEvent);
        int i = motionEvent.getAction() == MotionEvent.ACTION_DOWN ? 0 : MotionEvent.ACTION_UP == motionEvent.getAction() ? 1 : MotionEvent.ACTION_CANCEL == motionEvent.getAction() ? 3 : 5;
        if (!isEagleModeOn()) {
            setMapMode(3);
        }
        forwardTouch(motionEvent.getX(), motionEvent.getY(), i);
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void setEyrieViewChangeListener(NaviMapView.EyrieViewChangeListener eyrieViewChangeListener) {
        if (this.eyrieObserver != null) {
            this.eyrieObserver.setEyrieViewChangeListener(eyrieViewChangeListener);
        }
    }

    /**
     * Static accessors used by the inner classes to reach the handler, the eagle flag and the
     * eagle-click logic.
     */
    public static NaviMapView.MainHandler getUiHandler(EyrieMapView eyrieMapView) {
        return eyrieMapView.handler;
    }

    public static boolean isEagleModeActive(EyrieMapView eyrieMapView) {
        return eyrieMapView.eagleMapEnabled;
    }

    public static boolean isEagleTouchHandled(EyrieMapView eyrieMapView, float f, float f2) {
        return eyrieMapView.handleEagleMapClick(f, f2);
    }

    /**
     * Turns detector callbacks into manager calls; every callback returns false.
     */
    public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
            EyrieMapView.this.applyLongPress(motionEvent.getX(), motionEvent.getY());
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            // In eagle mode a press outside the eagle map switches to mode 3 before any tap is
            // confirmed.
            if (EyrieMapView.isEagleModeActive(EyrieMapView.this) && !EyrieMapView.this.isClickEagleMap(motionEvent.getX(), motionEvent.getY())) {
                EyrieMapView.this.setMapMode(3);
            }
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            // 双击地图
            if (!EyrieMapView.isEagleTouchHandled(EyrieMapView.this, motionEvent.getX(), motionEvent.getY())) {
                // Reached only when handleEagleMapClick did not consume the tap; both branches
                // return false.
                EyrieMapView.this.applyDoubleClick(motionEvent.getX(), motionEvent.getY());
                return false;
            }
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // 单击地图
            if (!EyrieMapView.isEagleTouchHandled(EyrieMapView.this, motionEvent.getX(), motionEvent.getY())) {
                // The click goes to the manager only when the eagle map did not take it.
                EyrieMapView.this.applyClick(motionEvent.getX(), motionEvent.getY());
                return false;
            }
            return false;
        }
    }
}
