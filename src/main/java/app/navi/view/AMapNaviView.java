/*
 * Builds and drives a navigation screen on top of an AMap map. The constructor inflates a layout,
 * inserts a NaviMapView below its overlays, looks up the overlay widgets by numeric id and
 * registers this object as map-state, crossing-image, navigation and route listener. Navigation
 * callbacks such as onNaviLaneUpdated, onNaviStateChanged and onRouteState write remaining
 * distance and time, next-road text and traffic button states into those widgets, while the map
 * mode, the orientation and the isFullScreen flag decide which controls are shown. Size changes
 * flow from onLayout2 through onMapResized and updateSideBarLayout, which recompute the car anchor
 * ratios, margins and map padding. The host forwards its lifecycle through onCreate2, onResume2,
 * onPause2, onSaveInstanceState2 and onDestroy2, with onCreate2 called after construction and
 * onDestroy2 undoing the registrations.
 */
package app.navi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.lang.ref.WeakReference;

import app.map.ui.CompactRouteCardView;
import app.map.ui.DayNightImageView;
import app.map.ui.DirectionView;
import app.map.ui.DriveWayView;
import app.map.ui.LaneInfoView;
import app.map.ui.NaviLaneView;
import app.map.ui.NaviMapView;
import app.map.ui.NextTurnTipView;
import app.map.ui.OverviewButton;
import app.map.ui.RouteCardView;
import app.map.ui.ZoomButtonView;
import app.map.ui.widget.CheckableView;
import app.map.ui.widget.IconView;
import app.map.ui.widget.NaviTextButton;
import app.navi.callback.AppSettings;
import app.navi.callback.ExtendedNavigationListener;
import app.navi.callback.NaviView;
import app.navi.callback.NaviViewListener;
import app.navi.callback.RouteLoadListener;
import app.navi.callback.ViewOptions;
import app.navi.constant.RouteState;
import app.navi.model.BaseGuideInfo;
import app.navi.model.BinaryPayload;
import app.navi.model.CameraInfo;
import app.navi.model.CongestionInfo;
import app.navi.model.CoreCongestion;
import app.navi.model.DriveInfo;
import app.navi.model.GuideInfo;
import app.navi.model.LaneData;
import app.navi.model.LaneGroup;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviCongestionInfo;
import app.navi.model.ImageOverlay;
import app.navi.model.NaviNextRoadHelper;
import app.navi.model.NaviRoadItem;
import app.navi.model.NaviStyleConfig;
import app.navi.model.NaviTrafficItem;
import app.navi.model.RouteParams;
import app.navi.model.RoadSegment;
import app.navi.model.SpeedCamera;
import app.ui.battery.NaviLocationHelper;
import com.hjq.toast.ToastUtils;

/**
 *  高德导航视图类
 */
public final class AMapNaviView implements View.OnClickListener, NaviViewListener, ExtendedNavigationListener, RouteLoadListener, NaviMapView.CrossVisibilityListener, NaviLocationHelper.ResourceViewCallback {

    /**
     * Next-road name and distance, filled by updateRoadInfo; the distance view is hidden when the
     * reported distance is not positive, and an empty formatted name keeps the previous text.
     */
    private TextView nextRoadNameText;
    private NaviTextButton nextRoadDistanceText;

    /**
     * Created in the constructor as a NaviCrossMapView and placed at child index 0 of
     * mapContainer, so the inflated overlay widgets draw above it; most visibility rules read its
     * map mode, view mode and orientation.
     */
    private NaviMapView mapView;
    private Activity activity;

    /**
     * Shared settings and navigation controller from AppSettings.getInstance; this view registers
     * itself on it as navi and route listener in initListeners and removes both registrations in
     * onDestroy2.
     */
    private AppSettings naviManager;
    /**
     * Taken from mapView in the constructor; null-checked before the logo margins and scale
     * controls are changed.
     */
    private AMap aMap;
    /**
     * Base context of the host view, unwrapped from AppContextWrapper when needed; used for every
     * dp conversion, resource lookup and the 24-hour setting.
     */
    private Context context;
    private RelativeLayout mapContainer;

    /**
     * Widgets from the inflated layout, looked up by id in findViews; several are bound to mapView
     * there with the flag true, while the public setters further down bind replacement widgets
     * with false.
     */
    private NaviLaneView naviLaneView;
    private DirectionView directionView;
    private DriveWayView driveWayView;
    private RouteCardView routeCardView;
    private CompactRouteCardView compactRouteCardView;
    private RelativeLayout bottomLeftLayout;
    private NaviTextButton roadNameView;
    private LinearLayout guideLayout;
    private RelativeLayout laneLayout;
    private LinearLayout bottomBarLayout;
    private RelativeLayout speedLayout;

    private TextView statusTextView;
    private OverviewButton overviewButton;
    private ZoomButtonView zoomButtonView;
    private DayNightImageView turnIconView;
    private CheckableView navigateButton;
    private CheckableView simulateButton;
    private RelativeLayout landscapeControls;
    private TextView cruiseLabel;
    private LinearLayout bottomControlsLayout;
    private LinearLayout naviControlsLayout;
    private NaviTextButton remainLabelView;
    private NaviTextButton remainDistanceView;
    private NaviTextButton remainTimeView;
    private NaviTextButton remainUnitView;
    private NaviTextButton nextTurnIconView;
    private IconView nextTurnDistanceIcon;
    private NaviTextButton zoomInButton;
    private NaviTextButton settingsButton;
    private FrameLayout detailsLayout;
    private IconView trafficIncreaseButton;
    private IconView trafficDecreaseButton;
    /**
     * Widgets supplied by the public setters; each setter ignores null and keeps the previous
     * value, and the matching getters return these fields, not the widgets found in findViews.
     */
    private NaviLaneView routeView;
    /**
     * Next-road data from the latest guide info, or null when none is available; null hides
     * guideLayout in updateGuideLayout.
     */
    private NaviNextRoadHelper currentRoadInfo;
    private OverviewButton crossView;
    private DayNightImageView turnView;
    private DirectionView trafficBar;
    private DriveWayView compassView;
    private NextTurnTipView laneView;
    private ZoomButtonView settingsView;
    private LaneInfoView zoomView;
    private IconView rerouteButton;
    private NaviTextButton speedButton;
    private NaviTextButton speedPanelButton;
    private RelativeLayout speedPanel;
    private CheckableView checkableButton;
    private NaviTextButton stopNaviButton;
    private NaviTextButton closeSpeedPanelButton;
    private NaviTextButton simulatePauseButton;
    private NaviTextButton speedToggleButton;
    private IconView cameraIconView;
    private TextView speedLevelText;
    private LaneInfoView laneInfoView;

    /**
     * Width-only scale animations (y scale stays 1): the zoom pair pivots on the view's left edge
     * (pivot x 0), the slide pairs on its right edge (pivot x 1); the in variants grow width from
     * 0 to 1 and the out variants shrink it from 1 to 0. checked() gives all six 300 ms.
     */
    private ScaleAnimation zoomInAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation zoomOutAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation leftSlideInAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation leftSlideOutAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation rightSlideInAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation rightSlideOutAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

    /**
     * Last measured map size in pixels; both start at 0, so the first layout pass with a real size
     * always counts as a change in onLayout2.
     */
    private int mapHeight = 0;
    private int mapWidth = 0;
    /**
     * Car anchor as fractions of map width and height, recomputed by updateMapRatios; the defaults
     * place it at the horizontal centre and three quarters of the way down.
     */
    private double mapRatioX = 0.5D;
    private double mapRatioY = 0.75D;

    /**
     * Main-looper handler: message 8 calls onRecalculate, and the crossing-image and speed-view
     * callbacks post their UI work through it.
     */
    private AMapNaviView.NaviViewHandler handler;
    /**
     * Never null: starts as a default ViewOptions and is only replaced by non-null values in the
     * constructor or setOptions, so readers do not check it.
     */
    private ViewOptions options = new ViewOptions();
    /**
     * Host callback set through setNaviListener; null until then, so onClick checks it before each
     * use.
     */
    private NaviViewListener listener;
    /**
     * Sum of the route state's level and mode from onRouteState; zero selects the smaller logo
     * left margins in updateLogoMargins (192 dp instead of 252 dp in landscape, 5 dp instead of 65
     * dp in portrait).
     */
    private int displayMode = 0;
    /**
     * Set only through setFullScreen from showOrHideCrossImage; when true the cards shrink and the
     * action buttons, guide layout and details panel are hidden.
     */
    private boolean isFullScreen = false;
    /**
     * Written by speedViewShowOrHideIntervalSegment: while expanded, updateSpeedMargin sets
     * guideLayout's top margin to leftLaneValue + 8 dp, otherwise to 8 dp.
     */
    private boolean isExpanded = false;
    private int leftLaneValue = 0;
    /**
     * Speed level 1, 2 or 3, cycled by switchSpeedLevel; starts at 2 and is sent to the route card
     * by refreshControls.
     */
    private int speedLevel = 2;
    /**
     * Simulation toggle for the pause buttons in navi mode 2: true means the next press pauses,
     * false means it resumes.
     */
    private boolean paused = true;
    /**
     * Last values pushed from options into the settings by applyViewOptions; a setting is written
     * only when its option differs from the cached value, so options that stay true on the first
     * call write nothing.
     */
    private boolean gpsEnabled = true;
    private boolean trafficEnabled = true;
    private boolean cameraEnabled = true;
    private boolean compassEnabled = true;

    public MapIconInfo lastNaviInfo = null;
    /**
     * Null until onCreate2 assigns the shared helper and registers this view as its callback,
     * which is why onDestroy2 checks it before unregistering.
     */
    public NaviLocationHelper naviLoader;

    /**
     * Wall-clock time in ms of the last reroute request sent by reroute; it starts at 0, so the
     * first request always passes the 6000 ms gap.
     */
    private long mLastRouteTime;

    /**
     * Handler bound to the main looper that reaches the view only through a WeakReference, so
     * queued messages do not keep the view reachable; once the view is collected, messages are
     * dropped.
     */
    public static final class NaviViewHandler extends Handler {

        private WeakReference<AMapNaviView> activityRef;

        public NaviViewHandler(AMapNaviView naviView) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(naviView);
        }

        /**
         * Only what == 8 is handled, which onMapTouched queues one second after a touch; any other
         * code reaches the empty default. Exceptions are printed and reported instead of reaching
         * the looper.
         */
        @Override
        public final void handleMessage(Message msg) {
            try {
                AMapNaviView amv = activityRef.get();
                if (amv == null) return;
                switch (msg.what) {
                    case 8: {
                        amv.onRecalculate();
                        break;
                    }
                    default:
                }
            } catch (Throwable ne) {
                ne.printStackTrace();
                ErrorReporter.report(ne, "AMapNaviView", "NaviViewHandler.handleMessage(android.os.Message msg) ");
            }
        }
    }

    /**
     * Setup order matters: context, settings and handler first, then the map view and the inflated
     * container, then aMap, animation durations, view lookup and finally listener registration,
     * which uses the widgets found just before. A null viewOptions keeps the defaults. Any
     * exception is reported and leaves the remaining steps undone.
     */
    public AMapNaviView(NaviView naviView, ViewOptions viewOptions) {
        try {

            if (viewOptions != null) {
                this.options = viewOptions;
            }
            // The wrapper is unwrapped so DensityUtil.getActivity and resource lookups work on the
            // base context.
            if (naviView.getContext() instanceof AppContextWrapper) {
                context = ((AppContextWrapper) (naviView.getContext())).getBaseContext();
            } else {
                context = naviView.getContext();
            }
            activity = DensityUtil.getActivity(context);
            naviManager = AppSettings.getInstance(context);
            handler = new NaviViewHandler(this);

            mapView = new NaviCrossMapView(context);
            mapContainer = (RelativeLayout) ThemeUtils.inflate(context, 2130903044, null);

            // Index 0 puts the map below every view from the inflated layout; the container is
            // then attached to the host view.
            mapContainer.addView(mapView, 0);

            naviView.addView(mapContainer);

            // Read right after construction; createMap on the map view runs only later, in
            // onCreate2.
            aMap = mapView.getAMap();
            checked();
            findViews();
            initListeners();
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "init()");
            return;
        }
    }

    /**
     * 对view进行了动画设置
     */
    private void checked() {
        // Called once from the constructor; every show and hide of the speed panel reuses these
        // six instances.
        zoomInAnimation.setDuration(300);
        zoomOutAnimation.setDuration(300);
        leftSlideInAnimation.setDuration(300);
        leftSlideOutAnimation.setDuration(300);
        rightSlideInAnimation.setDuration(300);
        rightSlideOutAnimation.setDuration(300);
    }


    /**
     * 地图尺寸变化时重新布局
     */
    public void onLayout2() {
        // Work is done only when the map's measured height or width differs from the last seen
        // size, so repeated layout passes with an unchanged size cost nothing; the new size is
        // stored before onMapResized reads it.
        try {
            if (mapHeight != mapView.getHeight() || mapWidth != mapView.getWidth()) {
                mapHeight = mapView.getHeight();
                mapWidth = mapView.getWidth();
                onMapResized();
            }
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onLayout(boolean changed, int left, int top, int right,\n                            int bottom)");
            return;
        }
    }

    private void onMapResized() {
        // Applies the current anchor ratios, then sets the bottom bar's bottom padding (3 dp in
        // landscape, a dimension resource in portrait) and reruns the side-bar layout, padding
        // rect, card visibility, zoom, camera and logo margins for the new size.
        mapView.setMapCenterRatio(mapRatioX, mapRatioY);
        int paddingBottom = mapView.isLandscape() ? DensityUtil.dpToPx(context, 3)
                : (int) ThemeUtils.getResources(context).getDimension(com.welvatec.safetec.R.dimen.abc_progress_bar_height_material);
        bottomBarLayout.setPadding(bottomBarLayout.getPaddingLeft(), bottomBarLayout.getPaddingTop(), bottomBarLayout.getPaddingRight(), paddingBottom);
        updateSideBarLayout();
        updateMapRect();
        updateNaviBarVisibility();
        updateMapZoom();
        updateMapCamera();
        updateLogoMargins();
    }

    /**
     * 暂停地图
     */
    public void onPause2() {
        try {
            // Only forwards to the map view; errors are reported, not thrown.
            mapView.pauseMap();
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onPause()");
            return;
        }
    }

    public void onResume2() {
        try {
            mapView.resumeMap();
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onResume()");
            return;
        }
    }

    /**
     * 保存地图信息
     *
     * @param bundle
     */
    public void onSaveInstanceState2(Bundle bundle) {
        try {
            // Passes the host's bundle to the map view; like the other lifecycle forwards, a
            // failure is only reported.
            mapView.saveMapState(bundle);
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onSaveInstanceState(android.os.Bundle bundle)");
            return;
        }
    }

    /**
     * 销毁当前的显示器
     */
    public void onDestroy2() {
        try {
            // Teardown: clears a pending route tip, unregisters from the location helper and from
            // naviManager, drops queued handler messages such as a pending relock, detaches the
            // children, then destroys the map and releases ThemeUtils. An exception stops the
            // remaining steps and is only reported.
            DensityUtil.clearRouteTip(activity);
            if (naviLoader != null) {
                naviLoader.removeCallback(context, this);
            }
            naviManager.removeNaviListener(this);
            naviManager.removeRouteListener(this);
            handler.removeCallbacksAndMessages(null);
            mapContainer.removeAllViews();
            mapView.destroyMap();
            ThemeUtils.release();
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onDestroy()");
            return;
        }
    }


    public void onCreate2(Bundle bundle) {
        try {
            // Must follow the constructor: creates the map from the saved bundle, applies the
            // options to the map view, syncs the controls with the current navi mode and only then
            // registers with the shared location helper.
            mapView.createMap(bundle);
            mapView.setViewOptions(options);
            refreshControls();
            naviLoader = NaviLocationHelper.getInstance();
            naviLoader.addCallback(context, this);
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onCreate(Bundle bundle)");
        }
    }

    /**
     * 判断是竖屏还是横屏
     *
     * @return 是否横竖屏
     */
    public boolean isLandscape() {
        return mapView.isLandscape();
    }

    private void updateMapCamera() {
        // With the traffic-line option off the camera is left unchanged; otherwise the map view
        // gets the orientation and the last measured size.
        if (!options.isTrafficLineVisible()) {
            return;
        }
        boolean landMode = mapView.isLandscape();
        mapView.onNaviStateChanged(landMode, mapWidth, mapHeight);
    }

    private void updateMapZoom() {
        boolean landMode = mapView.isLandscape();
        mapView.onMapSizeChanged(landMode, mapWidth, mapHeight);
    }

    /**
     * 更新路面信息
     */
    private void updateRoadName() {
        // Hidden when the traffic-line option is off, the text is empty or equals the literal
        // unnamed-road label, or the map is in mode 3; the text must be set first, as
        // onNaviLaneUpdated does before calling this.
        if (!options.isTrafficLineVisible() || TextUtils.isEmpty(roadNameView.getText().toString()) || "无名道路".equals(roadNameView.getText().toString()) || mapView.getMapMode() == 3) {
            roadNameView.setVisibility(View.GONE);
        } else {
            roadNameView.setVisibility(View.VISIBLE);
        }
    }

    private void updateCameraVisibility() {
        if (overviewButton != null) {
            // Shown only when both the traffic-line and zoom-button options are on and the map
            // mode is not 3.
            boolean isGone = !options.isTrafficLineVisible() || !options.isZoomButtonVisible() || mapView.getMapMode() == 3;
            overviewButton.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }

    private void updateRouteIcon() {
        if (turnIconView != null) {
            // Unlike most controls, shown only in map mode 3, and then only when the overview
            // option is enabled.
            turnIconView.setVisibility(options.isOverviewEnabled() && mapView.getMapMode() == 3 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateButtonsVisibility() {
        // Traffic line off or full screen hides all three. Otherwise, in portrait with the speed
        // panel not shown, navi mode 2 shows simulateButton and any other mode shows
        // navigateButton, so at most one of the pair is visible, while landscape shows only
        // landscapeControls. isShown reads the panel's current visibility, so callers set it
        // first.
        if (!options.isTrafficLineVisible() || isFullScreen) {
            navigateButton.setVisibility(View.GONE);
            simulateButton.setVisibility(View.GONE);
            landscapeControls.setVisibility(View.GONE);
        } else {
            boolean isLandscape = mapView.isLandscape();
            boolean actionBarShown = speedPanel.isShown();
            int naviMode = naviManager.getNaviMode();
            navigateButton.setVisibility(isLandscape || actionBarShown || naviMode == 2 ? View.GONE : View.VISIBLE);
            simulateButton.setVisibility(!isLandscape && !actionBarShown && naviMode == 2 ? View.VISIBLE : View.GONE);
            landscapeControls.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新下一条道路信息
     *
     * @param guideInfo
     */
    private void updateRoadInfo(BaseGuideInfo guideInfo) {
        // A next road is taken only when the guide info, its next road and the road's availability
        // all check out; otherwise currentRoadInfo is cleared, which makes updateGuideLayout hide
        // the panel.
        if (guideInfo != null && guideInfo.getNextRoad() != null && guideInfo.getNextRoad().isAvailable()) {
            currentRoadInfo = guideInfo.getNextRoad();
            String roadName = NaviNextRoadHelper.formatRoadName(currentRoadInfo.roadName);
            if (!TextUtils.isEmpty(roadName)) {
                nextRoadNameText.setText(roadName);
            }
            // A distance of 350 shows the formatted meters; 0 or any negative value hides the
            // distance view instead.
            if (currentRoadInfo.distance > 0) {
                nextRoadDistanceText.setVisibility(View.VISIBLE);
                nextRoadDistanceText.setText(DensityUtil.formatMeters(currentRoadInfo.distance));
            } else {
                nextRoadDistanceText.setVisibility(View.GONE);
            }
        } else {
            currentRoadInfo = null;
        }
        updateGuideLayout();
    }

    /**
     * 更新导航下一条的路线的信息
     */
    private void updateNextRoadInfo() {
        // The core manager's flag and the compact card's expanded flag both follow
        // options.isCameraFixed(), so they always agree.
        AMapNaviCoreManager.setOpenNextRoadInfo(options.isCameraFixed());
        if (compactRouteCardView != null) {
            compactRouteCardView.setExpandedFlag(options.isCameraFixed());
        }
    }

    private void updateGuideLayout() {
        // Visible only when all four hold: map mode is not 3, not full screen, map not paused, and
        // a next road is known.
        guideLayout.setVisibility(mapView.getMapMode() == 3 || isFullScreen || mapView.isPaused() || currentRoadInfo == null ? View.GONE : View.VISIBLE);
    }

    public static CompactRouteCardView getCompactRouteCardView(AMapNaviView naviView) {
        // Static accessor used by the Runnable posted from showOrHideCrossImage.
        return naviView.compactRouteCardView;
    }

    private void updateSideBarLayout() {
        RelativeLayout.LayoutParams iframeLayoutParams;
        // In landscape the side card is 180 dp wide and full height, or half the map width and 74
        // dp high in full screen; in portrait only the compact card's height changes, 114 dp or 40
        // dp. The ratios are recomputed before updateDistanceLayout and updateBottomBar because
        // both derive a left margin from mapRatioX.
        routeCardView.setExpanded(!isFullScreen);
        compactRouteCardView.setExpanded(!isFullScreen);
        if (mapView.isLandscape()) {
            iframeLayoutParams = (RelativeLayout.LayoutParams) routeCardView.getLayoutParams();
            if (isFullScreen) {
                iframeLayoutParams.width = mapWidth /2;
                iframeLayoutParams.height = DensityUtil.dpToPx(context, 74);
            } else {
                iframeLayoutParams.width = DensityUtil.dpToPx(context, 180);
                iframeLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            routeCardView.setLayoutParams(iframeLayoutParams);
        } else {
            iframeLayoutParams = (RelativeLayout.LayoutParams) compactRouteCardView.getLayoutParams();
            iframeLayoutParams.height = DensityUtil.dpToPx(context, isFullScreen ? 40 : 114);
            compactRouteCardView.setLayoutParams(iframeLayoutParams);
        }
        updateMapRatios();
        updateDistanceLayout();
        updateBottomBar();
        updateViewBounds();
        updateButtonsVisibility();
        updateGuideLayout();
        updateCameraVisibility();
        updateDetailsVisibility();
        updateLogoMargins();
    }

    /**
     * 计算地图锁车中心点的比例
     */
    private void updateMapRatios() {
        // Positive anchors from the options win; zero or less means unset. Otherwise x is 0.5 in
        // portrait, 0.75 in landscape full screen and 0.65 in landscape; y is 0.75 when the view
        // mode is 0, 0.7 in portrait full screen and 0.5 otherwise. Example: landscape, not full
        // screen, view mode 1, no anchors gives (0.65, 0.5).
        if (options.getAnchorX() > 0) {
            mapRatioX = options.getAnchorX();
        } else if (!mapView.isLandscape()) {
            mapRatioX = 0.5;
        } else if (isFullScreen) {
            mapRatioX = 0.75;
        } else {
            mapRatioX = 0.65;
        }

        if (options.getAnchorY() > 0) {
            mapRatioY = options.getAnchorY();
        } else if (mapView.getViewMode() == 0) {
            mapRatioY = 0.75;
        } else if (isFullScreen && !mapView.isLandscape()) {
            mapRatioY = 0.7;
        } else {
            mapRatioY = 0.5;
        }
        mapView.setMapCenterRatio(mapRatioX, mapRatioY);
    }

    /**
     * 设置速度等级点击的显示
     */
    private void switchSpeedLevel() {
        // Each press moves to the next level and sets that level's limit: 1 to 2 sets 80, 2 to 3
        // sets 120, 3 to 1 sets 40. Any other value changes nothing and only re-sends the current
        // level to the card.
        switch (speedLevel) {
            case 1:
                naviManager.setSpeedLimit(80);
                speedLevel = 2;
                speedLevelText.setText("中速");
                break;
            case 2:
                naviManager.setSpeedLimit(120);
                speedLevel = 3;
                speedLevelText.setText("高速");
                break;
            case 3:
                naviManager.setSpeedLimit(40);
                speedLevel = 1;
                speedLevelText.setText("低速");
                break;
        }
        routeCardView.setSpeedLabel(speedLevel);
    }


    private void updateMapRect() {
        Rect rect;
        // A rect from the style config wins. Otherwise the values are built from dp sizes:
        // landscape reserves 180 dp plus 68 dp on the left, 180 dp being the side card width from
        // updateSideBarLayout; portrait reserves 114 dp plus 68 dp at the top, 114 dp being the
        // compact card height.
        NaviStyleConfig config = options.getStyleConfig();
        if (null != config && config.getRect() != null) {
            rect = config.getRect();
        } else {
            if (mapView.isLandscape()) {
                int paddingLeft = DensityUtil.dpToPx(context, 180) + DensityUtil.dpToPx(context, 68);
                int paddingTop = DensityUtil.dpToPx(context, 58);
                int paddingRight = DensityUtil.dpToPx(context, 40);
                int paddingBottom = DensityUtil.dpToPx(context, 65);
                rect = new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                int paddingLeft = DensityUtil.dpToPx(context, 65);
                int paddingTop = DensityUtil.dpToPx(context, 114) + DensityUtil.dpToPx(context, 68);
                int paddingRight = DensityUtil.dpToPx(context, 65);
                int paddingBottom = DensityUtil.dpToPx(context, 120);
                rect = new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
        mapView.onMapPaddingChanged(rect, mapWidth, mapHeight);
    }


    private void updateSpeedMargin() {
        // Example: expanded with leftLaneValue 40 gives a 48 dp top margin; collapsed it is always
        // 8 dp. Reached only through refreshSpeedMargin on the main thread.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) guideLayout.getLayoutParams();
        marginLayoutParams.topMargin = (isExpanded ? DensityUtil.dpToPx(context, leftLaneValue + 8) : DensityUtil.dpToPx(context, 8));
        guideLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * 获取当前的所有页面
     */
    private void findViews() {
        try {
            // Every widget is looked up by numeric id inside mapContainer; an exception part way
            // through is reported and leaves the remaining lookups and bindings undone.
            naviLaneView = mapContainer.findViewById(2147479584);
            directionView = mapContainer.findViewById(2147479590);
            laneLayout = mapContainer.findViewById(2147479596);
            driveWayView = mapContainer.findViewById(2147479597);

            routeCardView = mapContainer.findViewById(2147479582);
            compactRouteCardView = mapContainer.findViewById(2147479583);
            // Both cards start from the same action data, built from the current GPS strength;
            // onCruiseChanged replaces it later.
            RouteData hud = RouteData.of(AMapNaviCoreManager.getCurrentGpsStrength());
            routeCardView.setActionData(hud);
            compactRouteCardView.setActionData(hud);
            statusTextView = mapContainer.findViewById(2147479586);


            navigateButton = mapContainer.findViewById(2147479607);
            simulateButton = mapContainer.findViewById(2147479608);
            landscapeControls = mapContainer.findViewById(2147479598);

            cruiseLabel = mapContainer.findViewById(2147479564);
            bottomControlsLayout = mapContainer.findViewById(2147479562);
            speedButton = mapContainer.findViewById(2147479554);
            speedPanelButton = mapContainer.findViewById(2147479599);
            speedPanel = mapContainer.findViewById(2147479609);
            checkableButton = mapContainer.findViewById(2147479884);
            stopNaviButton = mapContainer.findViewById(2147479885);
            closeSpeedPanelButton = mapContainer.findViewById(2147479887);
            cameraIconView = mapContainer.findViewById(2147479565);

            zoomInButton = mapContainer.findViewById(2147479566);
            settingsButton = mapContainer.findViewById(2147479600);
            naviControlsLayout = mapContainer.findViewById(2147479557);
            remainDistanceView = mapContainer.findViewById(2147479558);
            remainTimeView = mapContainer.findViewById(2147479563);
            remainUnitView = mapContainer.findViewById(2147479559);
            nextTurnIconView = mapContainer.findViewById(2147479561);
            nextTurnDistanceIcon = mapContainer.findViewById(2147479560);
            detailsLayout = mapContainer.findViewById(2147479601);
            trafficIncreaseButton = mapContainer.findViewById(2147479604);
            trafficDecreaseButton = mapContainer.findViewById(2147479603);

            turnIconView = mapContainer.findViewById(2147479591);
            bottomBarLayout = mapContainer.findViewById(2147479592);
            zoomButtonView = mapContainer.findViewById(2147479594);
            overviewButton = mapContainer.findViewById(2147479595);
            laneInfoView = mapContainer.findViewById(2147479610);

            bottomLeftLayout = mapContainer.findViewById(2147479605);
            roadNameView = mapContainer.findViewById(2147479606);
            speedLayout = mapContainer.findViewById(2147479585);

            rerouteButton = mapContainer.findViewById(2147479593);
            guideLayout = mapContainer.findViewById(2147479587);
            nextRoadNameText = mapContainer.findViewById(2147479588);
            nextRoadDistanceText = mapContainer.findViewById(2147479589);

            speedToggleButton = mapContainer.findViewById(2147479567);
            simulatePauseButton = mapContainer.findViewById(2147479570);
            speedLevelText = mapContainer.findViewById(2147479569);

            // The same 15 dp horizontal padding is reapplied in onDisplayStateChanged, so both paths
            // end with equal padding.
            roadNameView.setPadding(DensityUtil.dpToPx(context, 15), roadNameView.getPaddingTop(), DensityUtil.dpToPx(context, 15), roadNameView.getPaddingBottom());
            // The built-in lane, direction, drive-way, day-night, overview, zoom and lane-info
            // widgets are bound with the flag true; the public setters bind replacements with
            // false, and statusTextView becomes the map view's tip view.
            mapView.bindNaviLaneView(naviLaneView, true);
            mapView.setDirectionView(directionView, true);
            mapView.setDriveWayView(driveWayView, true);
            mapView.setDayNightView(turnIconView, true);
            mapView.setOverviewButton(overviewButton, true);
            mapView.setZoomButtonView(zoomButtonView, true);
            mapView.setLaneInfoView(laneInfoView, true);
            mapView.setTipView(statusTextView);
            return;
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "findView()");
            return;
        }
    }

    /**
     * 更新横竖屏下地图logo的边距
     */
    private void updateLogoMargins() {
        int paddingLeft;
        int paddingBottom;
        // Left margin in dp: traffic line off 5; normal landscape 192, or 252 when displayMode is
        // non-zero; normal portrait 5 or 65 the same way; landscape full screen half the map width
        // plus 12 dp, e.g. a 1920 px map gives 960 px plus 12 dp; portrait full screen 5. Bottom
        // margins range from 10 to 72 dp.
        if (!options.isTrafficLineVisible()) {
            paddingLeft = DensityUtil.dpToPx(context, 5);
            paddingBottom = DensityUtil.dpToPx(context, 12);
        } else if (!isFullScreen) {
            if (mapView.isLandscape()) {
                paddingLeft = DensityUtil.dpToPx(context, displayMode == 0 ? 192 : 252);
                paddingBottom = DensityUtil.dpToPx(context, 72);
            } else {
                paddingLeft = DensityUtil.dpToPx(context, displayMode == 0 ? 5 : 65);
                paddingBottom = DensityUtil.dpToPx(context, 70);
            }
        } else if (mapView.isLandscape()) {
            paddingLeft = (mapWidth / 2) + DensityUtil.dpToPx(context, 12);
            paddingBottom = DensityUtil.dpToPx(context, 12);
        } else {
            paddingLeft = DensityUtil.dpToPx(context, 5);
            paddingBottom = DensityUtil.dpToPx(context, 10);
        }
        if (aMap != null) {
            aMap.getUiSettings().setLogoBottomMargin(paddingBottom);
            aMap.getUiSettings().setLogoLeftMargin(paddingLeft);
        }
    }

    private void updateBottomBar() {
        // Landscape left margin is (2 × mapRatioX − 1) × mapWidth, e.g. 0.65 on a 2000 px map
        // gives 600 px and 0.5 gives 0; portrait uses no left margin and a 64 dp bottom margin, or
        // 10 dp in full screen.
        boolean landscape = mapView.isLandscape();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLeftLayout.getLayoutParams();
        if (landscape) {
            layoutParams.leftMargin = (int) ((mapRatioX * 2 - 1) * mapWidth);
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 10);
        } else {
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, isFullScreen ? 10 : 64);
            layoutParams.leftMargin = 0;
        }
        bottomLeftLayout.setLayoutParams(layoutParams);
    }

    /**
     * 横屏显示侧边卡片，竖屏显示紧凑卡片
     */
    private void updateNaviBarVisibility() {
        // With the traffic line on exactly one card is visible, the side card in landscape and the
        // compact card in portrait; with it off both are gone.
        boolean isLandscape = mapView.isLandscape();
        routeCardView.setVisibility(options.isTrafficLineVisible() && isLandscape ? View.VISIBLE : View.GONE);
        compactRouteCardView.setVisibility(!options.isTrafficLineVisible() || isLandscape ? View.GONE : View.VISIBLE);
    }


    private void updateViewBounds() {
        // The status text sits 30 dp from the top in landscape and 5 dp in portrait.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusTextView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, mapView.isLandscape() ? 30 : 5);
        statusTextView.setLayoutParams(layoutParams);
    }

    private void updateDistanceLayout() {
        // Landscape uses the same ratio-derived left margin as the bottom bar. Portrait full
        // screen uses 46 dp + four tenths of the map height − 51 dp; mapHeight / 10 truncates
        // first, so a 1005 px map at density 1 gives 46 + 400 − 51 = 395 px.
        boolean isLandscape = mapView.isLandscape();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) laneLayout.getLayoutParams();
        if (isLandscape) {
            layoutParams.topMargin = DensityUtil.dpToPx(context, 20);
            layoutParams.leftMargin = (int) ((mapRatioX * 2 - 1) * mapWidth);
        } else {
            if (isFullScreen) {
                layoutParams.topMargin = DensityUtil.dpToPx(context, 46) + (mapHeight / 10 * 4) - DensityUtil.dpToPx(context, 51);
            } else {
                layoutParams.topMargin = DensityUtil.dpToPx(context, 140);
            }
            layoutParams.leftMargin = 0;
        }
        laneLayout.setLayoutParams(layoutParams);
    }

    /**
     * 更新剩余距离、剩余时间和红绿灯数
     */
    private void updateNextTurn(BaseGuideInfo guideInfo) {
        try {
            // In settings mode 1 with at least one road item, the first road's remaining time,
            // distance and light count replace the totals from the guide info.
            int remainDistance, remainTime, lightCount;
            NaviRoadItem navilink = getFirstLink(guideInfo);
            if (AppSettings.getInstance(context).getNaviSettings().getMode() == 1 && navilink != null) {
                remainTime = navilink.getRemainTime();
                remainDistance = navilink.getRemainDistance();
                lightCount = navilink.getTrafficLightCount();
            } else {
                remainTime = guideInfo.getRemainTime();
                remainDistance = guideInfo.getRemainDistance();
                lightCount = guideInfo.getTrafficLightCount();
            }

            String formatRemainTime = DensityUtil.formatRemainTime(remainTime);
            // The font reduction comes from the formatted time length plus the digit count of the
            // distance: 15 or more subtracts 4, 14 subtracts 2, less subtracts nothing. Example:
            // an 8-character time and distance 123456 give 14, so the sizes become 13 and 21.
            int p9 = formatRemainTime.length() + String.valueOf(remainDistance).length();
            // 文字过长时缩小字号
            int reserves = p9 >= 15 ? 4 : p9 > 13 ? 2 : 0;
            if (remainLabelView != null) {
                SpannableStringBuilder build = new SpannableStringBuilder();
                build.append("剩余");
                build.setSpan(new AbsoluteSizeSpan(15 - reserves, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                remainLabelView.setTextSize(15 - reserves);
                remainLabelView.setText(build);
            }
            if (remainDistanceView != null) {
                SpannableStringBuilder buildDistance = DensityUtil.buildDistanceSpan(remainDistance, 23 - reserves, 15 - reserves);
                remainDistanceView.setText(buildDistance);
            }
            if (remainUnitView != null) {
                SpannableStringBuilder buildRemainTime = DensityUtil.buildDistanceUnitSpan(formatRemainTime, 23 - reserves, 15 - reserves);
                remainUnitView.setText(buildRemainTime);
            }

            if (nextTurnIconView == null) {
                return;
            }

            // The light count and its icon are hidden when there are no lights or 100000 or more
            // remains; otherwise the icon is a square of 23 − reserves − 4 dp, i.e. 19 dp without
            // reduction.
            if (lightCount <= 0 || remainDistance >= 100000) {
                nextTurnIconView.setVisibility(View.GONE);
                nextTurnDistanceIcon.setVisibility(View.GONE);
            } else {
                nextTurnIconView.setVisibility(View.VISIBLE);
                nextTurnDistanceIcon.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = nextTurnDistanceIcon.getLayoutParams();
                layoutParams.width = layoutParams.height = DensityUtil.dpToPx(context, 23 - reserves - 4);
                nextTurnDistanceIcon.setLayoutParams(layoutParams);
                this.nextTurnIconView.setText(DensityUtil.formatCount(String.valueOf(lightCount), 23 - reserves, "", 0));
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    /**
     * 取第一条路段，没有则返回null
     */
    private static NaviRoadItem getFirstLink(BaseGuideInfo bgi) {
        if (bgi == null) {
            return null;
        }
        if (bgi.getRoads() == null || bgi.getRoads().length <= 0) {
            return null;
        }
        return bgi.getRoads()[0];
    }

    /**
     * 更新预计到达时间
     */
    private synchronized void updateRemainTime(MapIconInfo iconInfo) {
        // Synchronized on this view. In settings mode 1 with a road item, or in map mode 3, the
        // view is hidden and its old text kept. Otherwise the text joins the hour part, an
        // optional period part that depends on the 24-hour setting, and the minute part, all from
        // the remaining time.
        try {
            if (iconInfo == null) {
                return;
            }
            NaviRoadItem naviLink = getFirstLink(iconInfo);
            if (AppSettings.getInstance(context).getNaviSettings().getMode() == 1 && naviLink != null) {
                remainTimeView.setVisibility(View.GONE);
                return;
            }
            int mapMode = mapView.getMapMode();
            if (mapMode == 3) {
                remainTimeView.setVisibility(View.GONE);
                return;
            }
            boolean format = DateFormat.is24HourFormat(context);
            StringBuffer sb = new StringBuffer();
            sb.append(DensityUtil.formatHour(iconInfo.getRemainTime()));
            String str = DensityUtil.formatPeriod(format, iconInfo.getRemainTime());
            if (str != null) {
                sb.append(str);
            }
            sb.append(DensityUtil.formatMinute(iconInfo.getRemainTime(), format));
            remainTimeView.setVisibility(View.VISIBLE);
            remainTimeView.setText(sb.toString());
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    private void updateDetailsVisibility() {
        // The details panel shows only with the traffic-line option on and outside full screen.
        if (detailsLayout != null) {
            detailsLayout.setVisibility(options.isTrafficLineVisible() && !isFullScreen ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Reached from handler message 8 after a touch; sets map mode 1, as recoverLockMode and a
     * cruise-label click also do.
     */
    public void onRecalculate() {
        mapView.setMapMode(1);
    }


    /**
     * 刷新右边的面板
     */
    private void refreshControls() {
        // Brings the controls in line with the navi mode: the reroute button needs map mode 3 and
        // navi mode 1, and the settings button's label is picked by whether navi mode is 2. Runs
        // from onCreate2 and onRouteSelected.
        int naviMode = naviManager.getNaviMode();

        rerouteButton.setVisibility(mapView.getMapMode() == 3 && naviMode == 1 ? View.VISIBLE : View.GONE);
        settingsButton.setText(naviMode == 2 ? "\u6682\u505c" : "\u8bbe\u7f6e");
        // The flag is true exactly when the button must be hidden, so it shows in night mode or
        // navi mode 2, the same rule applyViewOptions uses.
        boolean visible = !options.isNightMode() && naviMode != 2;
        settingsButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        routeCardView.setSpeedLabel(speedLevel);
        routeCardView.setActionMode(mapView.getMapMode() != 3, naviMode);
        routeCardView.setProgressVisible(naviMode != 2);
        compactRouteCardView.setProgressVisible(naviMode != 2);
        bottomControlsLayout.setVisibility(View.VISIBLE);
        updateButtonsVisibility();
        updateTrafficButton();
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        mapView.setCameraChangeListener(listener);
    }

    public int getCurrentZoom() {
        return mapView.getZoomLevelMax();
    }

    public double getMapRatioX() {
        return mapRatioX;
    }

    public double getMapRatioY() {
        return mapRatioY;
    }

    /**
     * @param flag
     */
    public void setNightMode(boolean flag) {
        // Only switches the car overlay on the map view; widget day/night styling happens in
        // onDisplayStateChanged.
        mapView.setCarOverlayVisible(flag);
    }

    public void setLightMode(boolean enabled) {
        mapView.setTrafficEnabled(enabled);
    }

    public void setLayoutFlags(boolean startVisible, boolean endVisible, boolean wayPointVisible, boolean cameraVisible, boolean facilityVisible) {
        mapView.setViewVisibility(startVisible, endVisible, wayPointVisible, cameraVisible, facilityVisible);
    }

    public void setViewMode(int mode) {
        mapView.setMapMode(mode);
    }

    public int getCameraMode() {
        return mapView.getZoomLevelMin();
    }

    /**
     * @param nextTurnTipView
     */
    public void setLaneView(NextTurnTipView nextTurnTipView) {
        // Unlike the other setters this view is not bound to the map view; onNaviLaneUpdated
        // writes the turn icon into it directly.
        if (nextTurnTipView == null) {
            return;
        }
        laneView = nextTurnTipView;
    }

    /**
     * @param laneInfoView
     */
    public void setZoomView(LaneInfoView laneInfoView) {
        if (laneInfoView == null) {
            return;
        }
        zoomView = laneInfoView;
        mapView.setLaneInfoView(laneInfoView, false);
    }

    /**
     * @param naviLaneView
     */
    public void setRouteView(NaviLaneView naviLaneView) {
        if (naviLaneView == null) {
            return;
        }
        routeView = naviLaneView;
        mapView.bindNaviLaneView(naviLaneView, false);
    }

    /**
     * @param dayNightView
     */
    public void setTurnView(DayNightImageView dayNightView) {
        if (dayNightView == null) {
            return;
        }
        turnView = dayNightView;
        mapView.setDayNightView(turnView, false);
    }

    /**
     * @param directionView
     */
    public void setTrafficBar(DirectionView directionView) {
        if (directionView == null) {
            return;
        }
        trafficBar = directionView;
        mapView.setDirectionView(trafficBar, false);
    }

    /**
     * @param driveWayView
     */
    public void setCompass(DriveWayView driveWayView) {
        if (driveWayView == null) {
            return;
        }
        compassView = driveWayView;
        mapView.setDriveWayView(driveWayView, false);
    }

    /**
     * @param overviewButton
     */
    public void setCrossView(OverviewButton overviewButton) {
        if (overviewButton == null) {
            return;
        }
        crossView = overviewButton;
        mapView.setOverviewButton(crossView, false);
    }

    /**
     * @param zoomButtonView
     */
    public void setSettingsView(ZoomButtonView zoomButtonView) {
        if (zoomButtonView == null) {
            return;
        }
        settingsView = zoomButtonView;
        mapView.setZoomButtonView(settingsView, false);
    }

    /**
     * 设置红绿灯是否显示
     *
     * @param visible
     */
    public void setCompassVisible(boolean visible) {
        mapView.setCompassEnabled(visible);
    }

    /**
     * @param naviMode
     */
    public void setMapZoom(int naviMode) {
        mapView.setNaviMode(naviMode);
    }

    /**
     * @param zoomLevel
     */
    public void setLaneCount(int zoomLevel) {
        mapView.setZoomLevelMin(zoomLevel);
    }

    public int getMapState() {
        return mapView.getViewMode();
    }

    @Override
    public void onClick(View view) {
        try {
            // Route-card buttons are matched by identity, the rest by id. The three speed-panel
            // ids open the panel unless the host reports auto routing; the stop id stops
            // navigation, closes the panel and calls the host's onOverviewToggle.
            int cId = view.getId();

            if (view == routeCardView.getActionButton() || cId == 2147479564) {
                mapView.setMapMode(1);
            } else if (cId == 2147479554 || cId == 2147479599 || cId == 2147479567) {
                boolean flag = listener != null && listener.isAutoRouteEnabled();
                if (flag) return;

                showSpeedPanel();
            } else if (cId == 2147479885) {
                Logger.d("AMapNaviView", "action:stopNavi");
                naviManager.stopNavi();
                hideSpeedPanel();
                if (listener != null) {
                    listener.onOverviewToggle();
                }
            } else if (cId == 2147479887) {
                hideSpeedPanel();
            } else if (cId == 2147479566 || cId == 2147479600 || cId == 2147479570) {
                // In navi mode 2 these buttons toggle the simulation through paused, which starts
                // true, so the first press pauses it (label 开始) and the next resumes it. In other modes the press is forwarded as a
                // back click.
                if (naviManager.getNaviMode() == 2) {

                    if (paused) {
                        settingsButton.setText("开始");
                        simulatePauseButton.setText("开始");
                        naviManager.pauseSimulation();
                        // The early return keeps the resume branch below from running on the same
                        // press.
                        paused = false;
                        return;
                    }

                    settingsButton.setText("\u6682\u505c");
                    simulatePauseButton.setText("\u6682\u505c");
                    naviManager.startSimulation();
                    paused = true;

                } else {
                    if (listener != null) listener.onBackClick();
                }

            } else if (cId == 2147479604) {
                // The two traffic buttons pass level 1 and 2; their visibility and selection are
                // set in onRouteState.
                naviManager.adjustTrafficLevel(1);
            } else if (cId == 2147479603) {
                naviManager.adjustTrafficLevel(2);
            } else if (cId == 2147479593) {
                // The strategy comes from SystemUtil; reroute itself applies the arrival, status
                // and 6 s checks.
                reroute(SystemUtil.getStrategy());
            } else if (cId == 2147479569 || view == routeCardView.getSpeedLabelText()) {
                // The level can be cycled from the standalone text or from the route card's speed
                // label.
                switchSpeedLevel();
            }

        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "onClick(View v)");
        }
    }

    /**
     * 隐藏左边标签
     */
    private void hideSpeedPanel() {
        // Visibility is set before updateButtonsVisibility so its isShown check sees the panel as
        // hidden; the action buttons then run the growing slide animations.
        speedPanel.setVisibility(View.GONE);
        speedPanel.startAnimation(zoomOutAnimation);
        updateButtonsVisibility();
        navigateButton.startAnimation(leftSlideInAnimation);
        simulateButton.startAnimation(rightSlideInAnimation);
    }

    /**
     * 显示左边标签
     */
    private void showSpeedPanel() {
        // Mirror of hideSpeedPanel with the opposite animations; the panel is shown before the
        // button rules run so they see it.
        speedPanel.setVisibility(View.VISIBLE);
        speedPanel.startAnimation(zoomInAnimation);
        updateButtonsVisibility();
        navigateButton.startAnimation(leftSlideOutAnimation);
        simulateButton.startAnimation(rightSlideOutAnimation);
    }

    private void reroute(int strategy) {
        // After arrival (map paused) only a toast appears. A request is sent only when the status
        // helper reports 0 and more than 6000 ms passed since the last one; a press 4 s after the
        // previous request shows the best-route toast and sends nothing. Any non-zero status does
        // nothing at all.
        if (mapView.isPaused()) {
            ToastUtils.show("已到达目的地");
            return;
        }

        boolean flag = NaviStatusHelper.getInstance(activity).getStatus() == 0;
        if (flag) {
            // 两次重新规划至少间隔6秒
            boolean latestTime = System.currentTimeMillis() - mLastRouteTime > 6000L;
            if (latestTime) {
                // The tip shown here is cleared by onRouteCalculatedResult or
                // onRouteResultUpdated, and also by onDestroy2.
                DensityUtil.showRouteTip(activity);
                naviManager.calculateRoute(strategy);
                // The time is taken after calculateRoute returns, so the 6 s gap counts from the
                // end of that call.
                mLastRouteTime = System.currentTimeMillis();
            } else {
                ToastUtils.show("当前为最优路线");
            }
        }
    }

    private void updateRoadMode() {
        try {
            // Both the built-in and the external overview button are highlighted only in map mode
            // 2.
            boolean isNavigating = mapView.getMapMode() == 2;
            if (overviewButton != null) {
                overviewButton.setHighlight(isNavigating);
            }
            if (crossView != null) {
                crossView.setHighlight(isNavigating);
            }
        } catch (Throwable ne) {
            ne.printStackTrace();
        }
    }

    @Override
    public void onModeChanged(int mapMode) {
        // Map-state callback that reruns every mode-dependent rule. Mode 3 shows the cruise label,
        // zoom buttons and scale controls and hides the navi and bottom controls; the reroute
        // button also needs navi mode 1.
        updateRoadMode();
        updateRouteIcon();
        updateRoadName();
        updateTrafficButton();
        updateCameraVisibility();
        routeCardView.setActionMode(mapMode != 3, naviManager.getNaviMode());
        cruiseLabel.setVisibility(mapMode == 3 ? View.VISIBLE : View.GONE);
        naviControlsLayout.setVisibility(mapMode == 3 ? View.GONE : View.VISIBLE);
        zoomButtonView.setVisibility(mapMode == 3 ? View.VISIBLE : View.GONE);
        rerouteButton.setVisibility(mapMode == 3 && naviManager.getNaviMode() == 1 ? View.VISIBLE : View.GONE);
        bottomControlsLayout.setVisibility(mapMode == 3 ? View.GONE : View.VISIBLE);
        if (aMap != null) {
            aMap.getUiSettings().setScaleControlsEnabled(mapMode == 3);
        }
    }

    private void updateTrafficButton() {
        // Visible only with guide mode 0, navi mode 1 and a map mode other than 3.
        int visible = naviManager.getGuideMode() == 0 && naviManager.getNaviMode() == 1 && mapView.getMapMode() != 3 ? View.VISIBLE : View.GONE;
        mapView.setTrafficButtonVisible(visible);
    }

    public void setOptions(ViewOptions naviViewOptions) {
        // Null is ignored; this view applies the new options before the map view receives them.
        if (naviViewOptions == null) {
            return;
        }
        options = naviViewOptions;
        applyViewOptions();
        mapView.setViewOptions(naviViewOptions);
    }

    /**
     * 根据视图选项刷新界面
     */
    private void applyViewOptions() {
        try {
            // Four option flags drive settings: lane-info visibility sets the style config's
            // compass flag, turn-tip visibility the GPS setting, direction visibility traffic and
            // drive-way visibility camera; each is written only on change.
            if (compassEnabled != options.isLaneInfoVisible()) {
                compassEnabled = options.isLaneInfoVisible();
                options.getStyleConfig().setCompassEnabled(compassEnabled);
            }
            if (gpsEnabled != options.isTurnTipVisible()) {
                gpsEnabled = options.isTurnTipVisible();
                naviManager.getNaviSettings().setGpsEnabled(gpsEnabled);
            }
            if (trafficEnabled != options.isDirectionVisible()) {
                trafficEnabled = options.isDirectionVisible();
                naviManager.setTrafficEnabled(trafficEnabled);
            }
            if (cameraEnabled != options.isDriveWayVisible()) {
                cameraEnabled = options.isDriveWayVisible();
                naviManager.setCameraEnabled(cameraEnabled);
            }

            // The flag is true in day mode, so the camera icon and zoom-in button show only at
            // night.
            boolean label = !options.isNightMode();
            cameraIconView.setVisibility(label ? View.GONE : View.VISIBLE);
            zoomInButton.setVisibility(label ? View.GONE : View.VISIBLE);
            settingsButton.setVisibility((!label || naviManager.getNaviMode() == 2) ? View.VISIBLE : View.GONE);
            if (overviewButton != null) {
                overviewButton.setIcons(options.getTrafficIcon(), options.getTrafficPressedIcon());
            }
            if (turnIconView != null) {
                turnIconView.setBitmaps(options.getOverviewIcon(), options.getOverviewPressedIcon());
            }
            // Bottom bar and speed layout follow the traffic-line option directly.
            bottomBarLayout.setVisibility(options.isTrafficLineVisible() ? View.VISIBLE : View.GONE);
            speedLayout.setVisibility(options.isTrafficLineVisible() ? View.VISIBLE : View.GONE);

            // Every rule that reads options is rerun, ending with ratios, the next-road flag and
            // the map rect.
            updateMapCamera();
            updateCameraVisibility();
            updateRouteIcon();
            updateDetailsVisibility();
            updateButtonsVisibility();
            updateNaviBarVisibility();
            updateRoadName();
            updateLogoMargins();
            setLightMode(options.isTrafficButtonVisible());
            updateMapRatios();
            updateNextRoadInfo();
            updateMapRect();
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "checkViewOptions()");
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        try {
            // One click handler serves every button, including the route card's action button and
            // speed label, which onClick recognises by identity.
            mapView.addMapStateListener(this);
            mapView.setCrossVisibilityListener(this);
            naviManager.addNaviListener(this);
            naviManager.addRouteListener(this);

            speedButton.setOnClickListener(this);
            speedPanelButton.setOnClickListener(this);
            stopNaviButton.setOnClickListener(this);
            closeSpeedPanelButton.setOnClickListener(this);
            cruiseLabel.setOnClickListener(this);
            zoomInButton.setOnClickListener(this);
            settingsButton.setOnClickListener(this);
            trafficIncreaseButton.setOnClickListener(this);
            trafficDecreaseButton.setOnClickListener(this);
            rerouteButton.setOnClickListener(this);
            speedToggleButton.setOnClickListener(this);
            simulatePauseButton.setOnClickListener(this);
            speedLevelText.setOnClickListener(this);
            routeCardView.getActionButton().setOnClickListener(this);
            routeCardView.getSpeedLabelText().setOnClickListener(this);
        } catch (Throwable ne) {
            ne.printStackTrace();
            ErrorReporter.report(ne, "AMapNaviView", "initListener()");
        }
    }

    public boolean isNavigating() {
        return mapView.getMapMode() == 2;
    }

    public boolean isFullScreenFlag() {
        return isFullScreen;
    }

    public boolean isSettingMenuEnabled() {
        return options.isSettingMenuEnabled();
    }

    public boolean isMapLocked() {
        return mapView.isTrafficEnabled();
    }

    public void setMapLoadedListener(AMap.OnMapLoadedListener listener) {
        mapView.setMapLoadedListener(listener);
    }

    public void setMapTouchListener(AMap.OnMapTouchListener listener) {
        mapView.setMapTouchListener(listener);
    }

    public void setMarkerClickListener(AMap.OnMarkerClickListener listener) {
        mapView.setMarkerClickListener(listener);
    }

    public void setNaviListener(NaviViewListener naviViewListener) {
        // A non-null listener becomes a map-state listener of the map view and the host for
        // onClick; null is ignored, so the current listener cannot be cleared here.
        if (naviViewListener == null) {
            return;
        }
        mapView.addMapStateListener(naviViewListener);
        listener = naviViewListener;
    }

    public void setMapMode(int zoomLevel) {
        mapView.setZoomLevelMax(zoomLevel);
    }

    public void setPolylineClickListener(AMap.OnPolylineClickListener listener) {
        mapView.setPolylineClickListener(listener);
    }

    public void recoverLockMode() {
        mapView.setMapMode(1);
    }

    public void zoomIn() {
        mapView.zoomInMap();
    }

    public void zoomOut() {
        mapView.zoomOutMap();
    }

    public void restoreMap() {
        mapView.resetMap();
    }

    public ViewOptions getOptions() {
        return options;
    }

    public AMap getMap() {
        return aMap;
    }

    public DayNightImageView getTurnView() {
        return turnView;
    }

    public NextTurnTipView getLaneView() {
        return laneView;
    }

    public LaneInfoView getZoomView() {
        return zoomView;
    }

    public NaviLaneView getRouteView() {
        return routeView;
    }

    public DirectionView getTrafficBar() {
        return trafficBar;
    }

    public DriveWayView getCompassView() {
        return compassView;
    }


    /**
     * 地图被拖动后延时恢复锁车
     */
    public void onMapTouched() {
        // Debounced: each touch removes any pending message 8 and queues a new one, so relocking
        // happens one second after the last touch. Nothing is queued when auto relock is off.
        if (options.isAutoRelockEnabled()) {
            handler.removeMessages(8);
            handler.sendEmptyMessageDelayed(8, 1000L);
        }
    }

    @Override
    public void onNaviStart() {
    }

    @Override
    public void onNightModeChanged(boolean night) {
    }

    @Override
    public void onRerouteStarted() {
        // Same status gate as reroute: the tip appears only while the status helper reports 0.
        if (NaviStatusHelper.getInstance(activity).getStatus() == 0) {
            DensityUtil.showRouteTip(activity);
        }
    }

    public void onCongestionInfoUpdate(NaviCongestionInfo info) {

    }

    @Override
    public void onNaviResume() {
        // lastNaviInfo is null before the first update, and updateRemainTime returns early then.
        updateRemainTime(lastNaviInfo);
    }

    @Override
    public void onNaviPointsUpdated(SpeedCamera[] speedCamera) {

    }

    @Override
    public void onNaviStop() {
    }

    @Override
    public void onNaviWarning(BinaryPayload payload) {

    }

    @Override
    public void onArrivedDestination() {
        cruiseLabel.setVisibility(View.GONE);
        bottomControlsLayout.setVisibility(View.GONE);
        mapView.markPaused();
    }

    @Override
    public void onNaviLanesUpdated(MapIconInfo[] iconInfos) {

    }

    public void onRouteCleared() {

    }

    @Override
    public void onRouteParamUpdated(RoadSegment naviPathSegment) {

    }

    /**
     * 导航状态变化回调接口
     *
     * @param statusCode
     */
    @Override
    public void onRouteState(RouteState statusCode) {
        // Null is ignored. In navi mode 2 both buttons are hidden and displayMode keeps its old
        // value. Otherwise displayMode = level + mode, and zero hides both. The increase button
        // shows for a non-zero level, selected for 1 and unselected for 2; the decrease button
        // follows mode the same way and uses INVISIBLE, which keeps its layout space. Example:
        // level 2, mode 0 gives displayMode 2.
        if (statusCode == null) {
            return;
        }
        try {
            int navimode = naviManager.getNaviMode();
            if (navimode == 2) {
                trafficIncreaseButton.setVisibility(View.GONE);
                trafficDecreaseButton.setVisibility(View.INVISIBLE);
                return;
            }

            displayMode = statusCode.getLevel() + statusCode.getMode();
            if (displayMode == 0) {
                trafficIncreaseButton.setVisibility(View.GONE);
                trafficDecreaseButton.setVisibility(View.INVISIBLE);
            } else {
                if (statusCode.getLevel() != 0) {
                    trafficIncreaseButton.setVisibility(View.VISIBLE);
                    // Levels other than 1 and 2 keep the previous selection; the same holds for
                    // modes below.
                    if (statusCode.getLevel() == 1) {
                        trafficIncreaseButton.setSelected(true);
                    }
                    if (statusCode.getLevel() == 2) {
                        trafficIncreaseButton.setSelected(false);
                    }
                } else {
                    trafficIncreaseButton.setVisibility(View.GONE);
                }

                if (statusCode.getMode() != 0) {
                    trafficDecreaseButton.setVisibility(View.VISIBLE);
                    if (statusCode.getMode() == 1) {
                        trafficDecreaseButton.setSelected(true);
                    }
                    if (statusCode.getMode() == 2) {
                        trafficDecreaseButton.setSelected(false);
                    }
                } else {
                    trafficDecreaseButton.setVisibility(View.INVISIBLE);
                }
            }
            // displayMode may have changed, so the logo margins are recomputed; the navi mode 2
            // return skips this.
            updateLogoMargins();
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    public void onRouteUpdated() {

    }

    public void onViewOptionsChanged() {
        applyViewOptions();
    }

    public void onTrafficLevelChanged(int level) {

    }

    public void onNaviReady() {

    }

    @Override
    public void onNaviPaused() {

    }

    @Override
    public void onRouteLoaded() {
        if (NaviStatusHelper.getInstance(activity).getStatus() == 0) {
            DensityUtil.showRouteTip(activity);
        }
    }

    @Override
    public void onRouteParamsUpdated(RoadSegment[] segments) {

    }

    @Override
    public void onRouteCalculatedResult(RouteParams path) {
        DensityUtil.clearRouteTip(activity);
    }

    @Override
    public void onRouteIdsUpdated(int[] routeIds) {

    }

    @Override
    public void onNaviFinished() {

    }

    @Override
    public void onRouteStep(int step) {

    }

    @Override
    public void onNaviTextInfo(int code, String note) {

    }

    @Override
    public void onNaviStarted() {
    }

    @Override
    public void onRouteSegmentUpdated(LaneData laneData) {

    }

    /**
     * 切换昼夜样式，3 为夜间
     */
    @Override
    public void onDisplayStateChanged(int state) {

        // Only state 3 selects night styling; any other value applies day styling. Each widget is
        // null-checked, so this works even when some were not found.
        boolean label = state == 3;

        if (turnIconView != null) {
            turnIconView.applyDayNight(label);
        }
        if (zoomInButton != null) {
            zoomInButton.setNightMode(label);
        }
        if (settingsButton != null) {
            settingsButton.setNightMode(label);
        }
        if (speedButton != null) {
            speedButton.setNightMode(label);
        }
        if (speedPanelButton != null) {
            speedPanelButton.setNightMode(label);
        }
        if (stopNaviButton != null) {
            stopNaviButton.setNightMode(label);
        }
        if (closeSpeedPanelButton != null) {
            closeSpeedPanelButton.setNightMode(label);
        }
        if (remainUnitView != null) {
            remainUnitView.setNightMode(label);
        }
        if (remainDistanceView != null) {
            remainDistanceView.setNightMode(label);
        }
        if (remainLabelView != null) {
            remainLabelView.setNightMode(label);
        }
        if (nextTurnIconView != null) {
            nextTurnIconView.setNightMode(label);
        }
        if (nextTurnDistanceIcon != null) {
            nextTurnDistanceIcon.setNightMode(label);
        }
        if (overviewButton != null) {
            overviewButton.setCruiseMode(label);
        }
        if (zoomButtonView != null) {
            zoomButtonView.setNightMode(label);
        }
        if (roadNameView != null) {
            roadNameView.setNightMode(label);

            roadNameView.setPadding(DensityUtil.dpToPx(context, 15), roadNameView.getPaddingTop(), DensityUtil.dpToPx(context, 15), roadNameView.getPaddingBottom());
        }

        if (rerouteButton != null) {
            rerouteButton.setNightMode(label);
        }
        if (navigateButton != null) {
            navigateButton.setNightMode(label);
        }
        if (simulateButton != null) {
            simulateButton.setNightMode(label);
        }
        if (checkableButton != null) {
            checkableButton.setNightMode(label);
        }
        if (trafficIncreaseButton != null) {
            trafficIncreaseButton.setNightMode(label);
        }
        if (trafficDecreaseButton != null) {
            trafficDecreaseButton.setNightMode(label);
        }
        if (simulatePauseButton != null) {
            simulatePauseButton.setNightMode(label);
        }
        if (speedToggleButton != null) {
            speedToggleButton.setNightMode(label);
        }
        if (nextRoadDistanceText != null) {
            nextRoadDistanceText.setNightMode(label);
        }
    }

    @Override
    public void onTrafficInfosUpdated(LaneGroup[] laneGroups) {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    /**
     * 更新导航信息
     *
     * @param iconInfo 导航信息
     */
    @Override
    public void onNaviLaneUpdated(MapIconInfo iconInfo) {
        // lastNaviInfo keeps the last non-null update so onNaviResume can refresh the arrival time
        // between updates.
        if (iconInfo == null) {
            return;
        }
        try {
            // Order: totals first, then both cards, the turn icon (bitmap when present, resource
            // id otherwise), the road name text before its visibility rule, and the arrival time
            // last.
            lastNaviInfo = iconInfo;
            updateNextTurn(iconInfo);
            routeCardView.bindItem(iconInfo);
            compactRouteCardView.bindItem(iconInfo);
            if (laneView != null) {
                if (iconInfo.getTurnIcon() != null) {
                    laneView.setBitmapIcon(iconInfo.getTurnIcon());
                } else {
                    laneView.setIconResource(iconInfo.getTurnIconResId());
                }
            }
            if (roadNameView != null) {
                roadNameView.setText(iconInfo.getRoadName());
                updateRoadName();
            }
            updateRemainTime(iconInfo);
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    @Override
    public void onCameraInfoUpdated(CameraInfo info) {
        try {
            // Type 1 shows a placeholder instead of a speed; other types show the speed truncated
            // to an int, e.g. 59.8 shows 59. A null info throws inside the try and is only
            // printed.
            if (1 == info.getType()) {
                mapView.setNaviStatus("--");
                return;
            }
            mapView.setNaviStatus(String.valueOf((int) info.getSpeed()));
        } catch (Throwable ne) {
            ne.printStackTrace();
        }
    }

    @Override
    public void onOverviewToggle() {
    }

    @Override
    public void onRouteSummaryUpdated(CongestionInfo info) {

    }

    @Override
    public void onRouteSelected(int routeId) {
        // The map is reset, then refreshControls brings the panel in line with the navi mode of
        // the selected route.
        mapView.resetMap();
        refreshControls();
    }

    @Override
    public void onRouteSegmentsUpdated(LaneData[] laneInfo, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void onRoadInfoUpdated(DriveInfo info) {

    }

    public void onStartRouting() {

    }

    public void onGpsStatusChange(int gpsstatus) {

    }

    @Override
    public void onShowModeChanged(int showMode) {
        // Only the anchor ratios read the view mode here, e.g. mapRatioY becomes 0.75 when it is
        // 0.
        updateMapRatios();
    }

    @Override
    public void onMapModeChanged(boolean browsing) {

    }

    @Override
    public void onTrafficLightsUpdated(NaviTrafficItem[] naviTrafficItem) {

    }

    public void onRouteFinished() {

    }

    @Override
    public void onPlayRing(int ring) {

    }

    @Override
    public void onSuggestChangePath(long from, long to, int type,
                                    String text) {

    }

    @Override
    public void onNaviPointChanged(SpeedCamera previous, SpeedCamera current, int index) {

    }

    @Override
    public void onCruiseChanged(int state) {
        // Both cards share one action data object built from the new state.
        RouteData hudData = RouteData.of(state);
        routeCardView.setActionData(hudData);
        compactRouteCardView.setActionData(hudData);
    }

    public void onTrafficStatusChanged(boolean enabled) {

    }

    @Override
    public void onGuideInfoUpdated(GuideInfo guideInfo) {

    }

    @Override
    public void onRouteResultUpdated(RouteParams route) {
        DensityUtil.clearRouteTip(activity);
    }

    @Override
    public void onNaviStateChanged(BaseGuideInfo guideInfo) {
        // The only path that updates the next-road panel.
        updateRoadInfo(guideInfo);
    }

    @Override
    public void onNaviModeChanged(int mode) {

    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onArrive() {
    }

    @Override
    public void onNaviEventUpdated(CoreCongestion congestion) {

    }

    @Override
    public boolean isAutoRouteEnabled() {
        // Always false for this view; onClick asks the host listener instead.
        return false;
    }

    @Override
    public void showOrHideCrossImage(boolean b) {
        // The work is posted to the main-looper handler so views change on the main thread: set
        // the flag, rerun updateSideBarLayout, then show both progress bars only outside navi mode
        // 2 and outside full screen, so showing the crossing image in navi mode 1 hides them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setFullScreen(AMapNaviView.this, b);
                    refreshLayout(AMapNaviView.this);
                    AMapNaviView.getSideBar(AMapNaviView.this).setProgressVisible(
                            2 != AMapNaviView.getNaviManager(AMapNaviView.this).getNaviMode() &&
                                    !AMapNaviView.isFullScreen(
                                            AMapNaviView.this));
                    AMapNaviView.getCompactRouteCardView(AMapNaviView.this).setProgressVisible(
                            2 != AMapNaviView.getNaviManager(AMapNaviView.this).getNaviMode() &&
                                    !AMapNaviView.isFullScreen(
                                            AMapNaviView.this));
                } catch (Throwable ne) {
                    ne.printStackTrace();
                }
            }
        });
    }


    public static boolean isFullScreen(AMapNaviView naviView) {
        return naviView.isFullScreen;
    }


    @Override
    public void speedViewShowOrHideIntervalSegment(final boolean b, float f) {
        // Calls with an unchanged flag are ignored even if f differs; a new f is stored, truncated
        // to int (12.7 becomes 12), only when the flag flips.
        if (isExpanded == b) {
            return;
        }
        isExpanded = b;
        leftLaneValue = (int) f;
        // The margin is applied even while the guide layout is hidden, so it is current once shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshSpeedMargin(AMapNaviView.this);
                } catch (Throwable ne) {
                    ne.printStackTrace();
                }
            }
        });
    }

    public static void refreshSpeedMargin(AMapNaviView naviView) {
        naviView.updateSpeedMargin();
    }

    public static void refreshLayout(AMapNaviView naviView) {
        naviView.updateSideBarLayout();
    }

    public static AppSettings getNaviManager(AMapNaviView naviView) {
        return naviView.naviManager;
    }

    public static RouteCardView getSideBar(AMapNaviView naviView) {
        return naviView.routeCardView;
    }

    /**
     * Only sets the flag and returns its argument; callers must run refreshLayout afterwards, as
     * showOrHideCrossImage does.
     */
    public static boolean setFullScreen(AMapNaviView naviView, boolean fullScreen) {
        naviView.isFullScreen = fullScreen;
        return fullScreen;
    }
    @Override
    public void onNaviInfoUpdated(ImageOverlay overlay) {
    }

    @Override
    public void onNaviStopped() {
    }

    @Override
    public void onBroadcastStarted() {
        // Starting a broadcast hides the lane info on the map view.
        mapView.hideLaneInfo();
    }

    @Override
    public void onGpsSignalLost() {
    }

    @Override
    public void onProgressChanged(int priority) {
    }

    @Override
    public void onNaviCancelled() {
    }

    @Override
    public void onArriveWayPoint() {
    }

    @Override
    public void onNaviEvent() {
    }

    @Override
    public void onZoomChanged(int level) {
    }

    @Override
    public void onExpandChanged(boolean isExpanded) {
    }

    @Override
    public void onMenuClick() {
    }
}
