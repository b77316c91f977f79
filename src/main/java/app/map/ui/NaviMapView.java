/*
 * Hosts an AMap TextureMapView inside a FrameLayout and relays map lifecycle, map type and style,
 * traffic, and lane-view state around it; many public hooks here have empty bodies. The
 * constructors only call super, so initMap must run first: it builds mapView and aMap, creates the
 * main-thread handler, and registers this view for the map's load, camera, touch, marker, polyline
 * and resource callbacks. The lifecycle methods and updateMapType use mapView and aMap with no
 * null check. The shared ViewOptions config drives both the map type chosen in updateMapType and
 * whether the lane bar is shown. destroyMap drops the resource registrations made in initMap and
 * applyMapStyle.
 */
package app.map.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.navi.callback.AppSettings;
import app.navi.callback.NaviViewListener;
import app.navi.callback.ViewOptions;
import app.navi.model.LaneData;
import app.navi.view.AppContextWrapper;
import app.navi.view.DensityUtil;
import app.navi.view.ErrorReporter;
import app.navi.view.EyrieMapView;
import app.navi.view.MapUtils;
import app.navi.view.ResourceHelper;
import app.ui.battery.NaviLocationHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;
import com.autonavi.base.ae.gmap.ResourceCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NaviMapView extends FrameLayout
		implements View.OnClickListener, View.OnLongClickListener, AMap.AMapAppResourceRequestListener,
		AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
		AMap.OnPolylineClickListener, NaviLocationHelper.ResourceViewCallback {
	public static final String TAG = NaviMapView.class.getSimpleName();
	public static final int MODE_CAR = 0;
	public static final int MODE_ROUTE = 1;
	public static final int MSG_SWITCH_MODE = 0;
	public static final double DEFAULT_MIN_SCALE = 0.5d;
	public static final double DEFAULT_MAX_SCALE = 0.75d;
	public static final double DEFAULT_RATIO = 0.65d;
	public static final double DEFAULT_RATIO_MAX = 0.75d;

	public int minZoom = Integer.MAX_VALUE;
	public int maxZoom = Integer.MAX_VALUE;
	public float minScale = (float) DEFAULT_MIN_SCALE;
	public float maxScale = (float) DEFAULT_MAX_SCALE;
	public TextureMapView mapView;
	/** 地图对象 */
	public AMap aMap;
	public Context context;
	public Activity activity;
	/** 配置参数 */
	public ViewOptions config = new ViewOptions();
	/**
	 * Created in initMap; it runs on the main looper and only reacts to MSG_SWITCH_MODE.
	 */
	public MainHandler handler;
	public AppSettings settings;
	/** 地图资源加载 */
	public NaviLocationHelper resourceLoader;
	/** 地图状态监听器 */
	public List<NaviViewListener> mapStateListeners = new ArrayList<>();
	public boolean enabled = true;
	public boolean isPaused = false;
	/** 当前地图模式 */
	public int mapMode = MODE_ROUTE;
	public int viewMode = MODE_CAR;
	/** 是否在前台 */
	public boolean isForeground = false;
	/**
	 * Set to true by setMonitorBitmap and to false by hideLaneInfo; it is one of the four
	 * conditions checked in updateLaneInfoVisibility.
	 */
	private boolean hasMonitorBitmap = false;
	public AMap.OnCameraChangeListener cameraChangeListener;
	public AMap.OnMapLoadedListener mapLoadedListener;
	public AMap.OnMapTouchListener mapTouchListener;
	public AMap.OnMarkerClickListener markerClickListener;
	public AMap.OnPolylineClickListener polylineClickListener;
	/**
	 * Filled by setDriveWayView when its flag is false; setMonitorBitmap shows this view directly.
	 */
	private DriveWayView laneInfoView;
	/**
	 * Filled by setDriveWayView when its flag is true; its visibility is decided only by
	 * updateLaneInfoVisibility.
	 */
	private DriveWayView driveWayView;


	/**
	 * None of the constructors creates the map; initMap must be called before any method that
	 * touches mapView or aMap.
	 */
	public NaviMapView(Context context) {
		super(context);
	}

	public NaviMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NaviMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** 进入前台 */
	public void resumeMap() {
		try {
			// Needs mapView from initMap; without it the null access is caught and printed, and
			// isForeground keeps its old value.
			mapView.onResume();
			isForeground = true;
			// Keeps the navigation core's foreground flag in step with isForeground.
			AMapNaviCoreManager.setTheAppInForeground(true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** 进入后台 */
	public void pauseMap() {
		try {
			mapView.onPause();
			isForeground = false;
			AMapNaviCoreManager.setTheAppInForeground(false);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** 地图销毁释放 */
	public void destroyMap() {
		try {
			// Pending messages are cleared first so a queued MSG_SWITCH_MODE cannot run after
			// teardown, and both resource registrations are dropped before the children are
			// removed.
			if(handler != null) handler.removeCallbacksAndMessages(null);
			if(resourceLoader != null) resourceLoader.removeCallback(context, this);
			if(aMap != null) aMap.removeAMapAppResourceListener(this);
			removeAllViews();
			// For an EyrieMapView the method stops after removing the children and never calls
			// mapView.onDestroy.
			if(this instanceof EyrieMapView) return;
			mapView.onDestroy();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** 重置地图状态 */
	public void resetMap() {
		try {
			isPaused = false;
			// Passes the status "0"; in this class setNaviStatus has an empty body.
			setNaviStatus("0");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void markPaused() {
		isPaused = true;
	}

	public void createMap(Bundle savedInstanceState) {
		try {
			mapView.onCreate(savedInstanceState);
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	/** 保存缓存Bundle */
	public void saveMapState(Bundle outState) {
		try {
			mapView.onSaveInstanceState(outState);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void initMap(Context context) {
		try {
			// 判断上下文是否是自定义上下文
			this.context = context instanceof AppContextWrapper ? ((AppContextWrapper) context).getBaseContext() : context;
			// The activity and settings are looked up from the unwrapped context, so a wrapper
			// context does not hide the underlying activity.
			activity = DensityUtil.getActivity(this.context);
			settings = AppSettings.getInstance(this.context);
			handler = new MainHandler(this);
			resourceLoader = NaviLocationHelper.getInstance();
			// The map view is built on the application context, not on the activity.
			mapView = new TextureMapView(this.context.getApplicationContext());
			addView(mapView);
			aMap = mapView.getMap();
			aMap.addOnMapLoadedListener(this);
			aMap.addOnCameraChangeListener(this);
			aMap.addOnMapTouchListener(this);
			aMap.addOnMarkerClickListener(this);
			aMap.addOnPolylineClickListener(this);
			// With the default mapMode of MODE_ROUTE this sets 10 frames; any other mode at this
			// point passes -1.
			aMap.setRenderFps(MODE_ROUTE == mapMode ? 10 : -1);
			aMap.addAMapAppResourceListener(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequest(AMapAppRequestParam request) {
		// A null request or a null callback is ignored with no reply, so the map gets neither
		// success nor failure for it.
		if(request == null) return;
		ResourceCallback callback = request.getCallback();
		if(callback == null) return;
		AMapAppResourceItem item = ResourceHelper.loadResource(context, request);
		// Success is reported only for a loaded item with a positive size; a null item or a zero
		// size reports failure with the request URL.
		if(item != null && item.getSize() > 0L) callback.callSuccess(item);
		else
			callback.callFailed(request.getUrl());
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}


	public void onNaviStateChanged(boolean resume, int width, int height) {

	}

	public void onCameraStateChanged(boolean isRoam, boolean autoFocus, int direct) {

	}

	public void onMapSizeChanged(boolean isLand, int width, int height) {

	}

	@Override
	public void onNaviResume() {
		// Each time this callback fires, the map type is re-evaluated from config and the
		// listeners are notified.
		updateMapType();
	}

	@Override
	public void onMapLoaded() {

	}

	/** 增加地图状态监听器 */
	public void addMapStateListener(NaviViewListener listener) {
		// Null listeners and ones already in the list are ignored, so each listener is notified
		// once per change.
		if(listener != null && !mapStateListeners.contains(listener)) {
			mapStateListeners.add(listener);
		}
	}

	public void setShowCross(boolean isShow) {

	}

	public void setMapCenterRatio(double ratioX, double ratioY) {

	}

	public void setCrossVisibilityListener(CrossVisibilityListener listener) {

	}

	public void setCameraChangeListener(AMap.OnCameraChangeListener listener) {
		this.cameraChangeListener = listener;
	}

	public void setMapLoadedListener(AMap.OnMapLoadedListener listener) {
		this.mapLoadedListener = listener;
	}

	public void setMapTouchListener(AMap.OnMapTouchListener mapTouchListener) {
		this.mapTouchListener = mapTouchListener;
	}

	public void setMarkerClickListener(AMap.OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setPolylineClickListener(AMap.OnPolylineClickListener listener) {
		this.polylineClickListener = listener;
	}


	public void setCompassEnabled(boolean enable) {

	}

	public void setAutoZoomEnabled(boolean enable) {

	}

	public void refreshMap() {

	}

	public void updateNaviView() {

	}

	public void onMapPaddingChanged(Rect mapPadding, int naviMode, int drawMode) {

	}

	public void onMapModeChanged(int isBrowse) {

	}

	public void onNaviStatusChanged(boolean isLand, boolean isCar, int uiMode, int naviStatus) {

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	@Override
	public void onPolylineClick(Polyline polyline) {

	}

	@Override
	public void onTouch(MotionEvent motionEvent) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	/**
	 * Holds the view weakly so queued messages do not keep a detached map view alive; a cleared
	 * reference turns any message into a no-op.
	 */
	public static class MainHandler extends Handler {
		private WeakReference<NaviMapView> mapRef;

		public MainHandler(NaviMapView view) {
			super(Looper.getMainLooper());
			mapRef = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				NaviMapView view = mapRef.get();
				if(view == null) return;
				switch(msg.what) {
					// Message codes other than MSG_SWITCH_MODE are ignored.
					case MSG_SWITCH_MODE:
						view.setMapMode(MODE_ROUTE);
						break;
				}
			} catch(Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public interface CrossVisibilityListener {
		void showOrHideCrossImage(boolean isShow);

		void speedViewShowOrHideIntervalSegment(boolean isCrossMap, float cross_rect_ratio);
	}

	public void onViewStateChanged(int mapState) {

	}

	public void setDriveWayView(DriveWayView view, boolean darw) {
		// A null view is ignored, leaving the slot it would fill unchanged.
		if(view == null) return;
		try {
			// The flag picks the slot: true replaces driveWayView, false replaces laneInfoView.
			if(darw) driveWayView = view;
			else
				laneInfoView = view;
		} catch(Throwable e) {
			e.printStackTrace();
			ErrorReporter.reportError(e, TAG, "setDriveWayView");
		}
	}

	public void applyViewOptions() {

	}

	public void setViewOptions(ViewOptions options) {
		// Null options are ignored; otherwise the whole config object is replaced before
		// applyViewOptions runs.
		if(options == null) return;
		this.config = options;
		applyViewOptions();
	}

	public void setDayNightView(DayNightImageView dayNightView, boolean showBtn) {

	}

	public void updateMapType() {
		try {
			// Cruise mode always gives the night type. Otherwise, with custom styles enabled,
			// MapUtils.isNightMode picks night or navi; with them disabled the type is navi. For
			// example, no cruise mode, custom styles on and night mode off gives MAP_TYPE_NAVI.
			if(!config.isCruiseMode()) {
				if(config.isCustomStyleEnabled()) {
					if(MapUtils.isNightMode()) {
						// Each branch sets the type only when it differs from the current one,
						// which avoids a redundant setMapType call.
						if(aMap.getMapType() != AMap.MAP_TYPE_NIGHT) {
							aMap.setMapType(AMap.MAP_TYPE_NIGHT);
						}
					} else if(aMap.getMapType() != AMap.MAP_TYPE_NAVI) {
						aMap.setMapType(AMap.MAP_TYPE_NAVI);
					}
				} else if(aMap.getMapType() != AMap.MAP_TYPE_NAVI) {
					aMap.setMapType(AMap.MAP_TYPE_NAVI);
				}
			} else if(aMap.getMapType() != AMap.MAP_TYPE_NIGHT) {
				aMap.setMapType(AMap.MAP_TYPE_NIGHT);
			}
			// Listeners are notified with the resulting type even when it did not change.
			for(NaviViewListener listener : mapStateListeners) {
				listener.onDisplayStateChanged(aMap.getMapType());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** 有自定义样式文件时使用该样式，否则按配置切换地图类型 */
	public void applyMapStyle() {
		String stylePath = config.getCustomStyleName();
		if(TextUtils.isEmpty(stylePath)) {
			updateMapType();
		} else {
			aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleDataPath(stylePath));
		}
		// The resource callback stays registered only when there is no style path and custom
		// styles are enabled, so a later onNaviResume can re-run updateMapType; in every other
		// case it is removed.
		if(TextUtils.isEmpty(stylePath) && config.isCustomStyleEnabled()) {
			resourceLoader.addCallback(this.context, this);
			return;
		}
		resourceLoader.removeCallback(this.context, this);
	}

	public void setNaviStatus(String view) {

	}

	public void setTrafficEnabled(boolean enabled) {
		// The config flag is stored before the map layer is toggled, so both hold the same value.
		config.setTrafficButtonVisible(enabled);
		aMap.setTrafficEnabled(enabled);
	}

	public void setZoomButtonView(ZoomButtonView zoomButtonView, boolean showBtn) {

	}

	public void setTipView(TextView tipView) {

	}

	/** 改变地图模式 */
	public void setMapMode(int mode) {

	}

	public void switchMapView() {
		// Any mode other than 2 requests 3, and mode 2 requests 2; with the default mapMode of 1
		// this passes 3. setMapMode has an empty body in this class.
		setMapMode(mapMode != 2 ? 3 : 2);
	}

	public void setDirectionView(DirectionView view, boolean showBtn) {

	}

	public void setOverviewButton(OverviewButton overviewBtn, boolean showBtn) {

	}

	public void setTrafficButtonView(TrafficButtonView view, boolean showBtn) {

	}

	public void setTrafficVisible(boolean visible) {

	}

	public void setViewVisibility(boolean visibleNav, boolean visibleSpeed, boolean visibleCrossMap,
								  boolean visibleSwitchBtn, boolean visibleDayNight) {

	}

	public void setLaneInfoView(LaneInfoView view, boolean refreshLast) {

	}

	public boolean isLandscape() {
		try {
			// The activity counts as landscape if it requested landscape or its current
			// configuration is landscape; if neither holds, the context's configuration decides.
			if(activity != null) {
				if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					return true;
				}
			}
			if(context != null) {
				return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			}
		} catch(Throwable e) {
			e.printStackTrace();
		}
		// Returns false when both activity and context are null or when a lookup throws.
		return false;
	}

	public ViewOptions getConfig() {
		return config;
	}

	public int getZoomLevelMin() {
		// Reads the tilt angle stored in config; the matching setter writes the same value.
		return config.getTiltAngle();
	}

	public void setZoomLevelMin(int minBtnVisible) {
		// An unchanged value returns early, so refreshMap runs only on a real change;
		// setZoomLevelMax follows the same rule with the config zoom level.
		if(minBtnVisible == config.getTiltAngle()) return;
		config.setTiltAngle(minBtnVisible);
		refreshMap();
	}

	public int getZoomLevelMax() {
		return config.getZoomLevel();
	}

	public void setZoomLevelMax(int maxBtnVisible) {
		if(maxBtnVisible == config.getZoomLevel()) return;
		config.setZoomLevel(maxBtnVisible);
		refreshMap();
	}

	public AMap getAMap() {
		return aMap;
	}

	public boolean isTrafficEnabled() {
		// Reports false before initMap has created aMap.
		return aMap != null && aMap.isTrafficEnabled();
	}

	public void setMonitorBitmap(LaneData data) {
		// A null data object is ignored, leaving both views and hasMonitorBitmap as they were.
		if(data == null) return;
		try {
			if(this.laneInfoView != null) {
				this.laneInfoView.updateLaneData(data);
				// Only laneInfoView is made visible here; driveWayView gets the data, but
				// updateLaneInfoVisibility decides whether it shows.
				this.laneInfoView.setVisibility(View.VISIBLE);
			}
			if(this.driveWayView != null) {
				this.driveWayView.updateLaneData(data);
			}
			hasMonitorBitmap = true;
			updateLaneInfoVisibility();
		} catch(Throwable e) {
			e.printStackTrace();
			ErrorReporter.reportError(e, TAG, "setMonitorBitmap");
		}
	}

	public void hideLaneInfo() {
		try {
			if(this.laneInfoView != null) {
				// Only laneInfoView is hidden directly; clearing hasMonitorBitmap makes the next
				// visibility check hide driveWayView too.
				this.laneInfoView.setVisibility(View.GONE);
			}

			hasMonitorBitmap = false;
			updateLaneInfoVisibility();
		} catch(Throwable e) {
			e.printStackTrace();
			ErrorReporter.reportError(e, TAG, "hideLaneInfo");
		}
	}

	public void updateLaneInfoVisibility() {
		if(driveWayView != null) {
			// The bar shows only when all four hold: traffic line visible, rotation enabled, lane
			// data present and route mode. For example, with mapMode set to MODE_CAR it is GONE
			// whatever the config says.
			driveWayView.setVisibility(config.isTrafficLineVisible() && config.isRotationEnabled() && hasMonitorBitmap && mapMode == MODE_ROUTE ? VISIBLE : GONE);
		}
	}

	public int getMapMode() {
		return mapMode;
	}

	public boolean isPaused() {
		return isPaused;
	}

	public void zoomInMap() {
		try {
			// The mode switch is requested before the zoom animation starts.
			switchMapView();
			aMap.animateCamera(CameraUpdateFactory.zoomIn());
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	public void zoomOutMap() {
		try {
			switchMapView();
			aMap.animateCamera(CameraUpdateFactory.zoomOut());
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * viewMode starts as MODE_CAR, and no code in this class assigns it again.
	 */
	public int getViewMode() {
		return viewMode;
	}

	/** Told by the Eyrie renderer when its view changes. */
	public interface EyrieViewChangeListener {
	}

	// Hooks the navigation map views (NaviCrossMapView, EyrieMapView) override.
	public void onArrivedEnd() {
	}

	/** Navi mode: 0 car-up, 1 north-up. */
	public void setNaviMode(int mode) {
	}

	public void updateAutoZoom() {
	}

	public void setLandscape(boolean landscape) {
	}

	public void onNaviStart() {
	}

	public void checkDayAndNight() {
	}

	public void bindNaviLaneView(NaviLaneView view, boolean show) {
	}

	public void setEyrieViewChangeListener(EyrieViewChangeListener listener) {
	}

	public void refreshRouteOptions() {
	}

	public void setCarOverlayVisible(boolean visible) {
	}

	public void setTrafficButtonVisible(int visibility) {
	}

	public void setStatusTextVisibility(int visibility) {
	}

	public void showArrowOnRoute(boolean show) {
	}

	public void refreshOverlayOptions() {
	}
}
