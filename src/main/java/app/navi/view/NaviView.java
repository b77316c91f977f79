/*
 * Runs the in-navigation screen: onCreate inflates the layout into a NaviPageContainer, picks
 * EyrieMapView or NaviCrossMapView, finds and wires the child views, and loads stored preferences
 * into ViewOptions. Guidance callbacks such as updateRouteInfo, updateNaviInfo,
 * updateServiceAreas, updateParallelRoad and the marker methods then push data into those views
 * and into the AMap instance. Shared state (landscape, isShowCrossImage, naviMode,
 * parallelRoadState and the screen and map sizes) feeds updateLayout and onMapSizeChanged, which
 * recompute sizes, margins, map center ratios and visibilities together. Clicks go through one
 * onClick keyed on view ids. UiHandler on the main looper times the settings popup and the exit
 * confirm panel until onDestroy tears everything down.
 */
package app.navi.view;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.map.ui.CompactRouteCardView;
import app.map.ui.DriveWayView;
import app.map.ui.LaneInfoView;
import app.map.ui.NaviLaneView;
import app.map.ui.NaviMapView;
import app.map.ui.RouteCardView;
import app.map.ui.widget.CheckableView;
import app.map.ui.widget.DayNightDividerView;
import app.map.ui.widget.IconView;
import app.map.ui.widget.NaviTextButton;
import app.navi.callback.AppSettings;
import app.navi.callback.CameraChangeListener;
import app.navi.callback.DeviceConfig;
import app.navi.callback.NaviStatisticsHelper;
import app.navi.callback.RouteActivity;
import app.navi.callback.TurnIcon;
import app.navi.callback.ViewOptions;
import app.navi.constant.DayNightMode;
import app.navi.constant.RouteState;
import app.navi.model.BaseGuideInfo;
import app.navi.model.CameraInfo;
import app.navi.model.GuideInfo;
import app.navi.model.IntervalSpeedInfo;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviRoadItem;
import app.navi.model.NaviStyleConfig;
import app.navi.model.NaviTrafficItem;
import app.ui.battery.ChargeStatusBar;
import app.ui.battery.NaviLocationHelper;

/**
 * NaviView is not itself a View. It owns rootView, adds it to the NaviPageContainer passed in, and
 * is the click, long-click, camera-change, cross-visibility and NaviLocationHelper callback target
 * for the views and map it creates. The NewApi suppression covers API-level lint checks for the
 * whole class.
 */
@SuppressLint("NewApi")
public final class NaviView implements View.OnClickListener, View.OnLongClickListener, CameraChangeListener, NaviMapView.CrossVisibilityListener,
      NaviLocationHelper.ResourceViewCallback {
   /**
    * The four panel sizes are static, so every NaviView shares them. The literal values hold only
    * until initDimensions replaces them with pixel conversions of 180, 74, 114 and 40 dp.
    * showBottomPopup, updateLayout, updatePointRect, updateLogoMargin and the settings popup
    * geometry read these values.
    */
   public static int landscapePanelWidth = 540;
   public static int landscapeCrossPanelHeight = 220;
   public static int portraitPanelHeight = 342;
   public static int portraitCrossPanelHeight = 120;
   /**
    * Has no initial value. onArrive records aimLessLayout's measured width here.
    */
   public static int portraitPanelWidth;
   /**
    * updateScreenSize overwrites this with screenHeight / 10 * 4. Integer division drops the
    * remainder first, so a height of 1925 gives 192 * 4 = 768.
    */
   public static int crossAreaHeight = 500;
   private CheckableView emulatorBottomBar;
   public Drawable typeOneBodyBackground;
   private RelativeLayout landscapeBottomBar;
   public Drawable firstHeadBackground;
   private RelativeLayout exitConfirmPanel;
   public Drawable firstBodyBackground;
   private LinearLayout bottomContainer;
   public Drawable secondHeadBackground;
   private TextView emulatorSpeedText;
   public Drawable secondBodyBackground;
   private IconView overviewButton;
   public Drawable defaultServiceIcon;
   private IconView trafficButton;
   public Drawable typeOneServiceIcon;
   private RelativeLayout currentRoadLayout;
   private RouteCardView gpsFrame2;
   private NaviTextButton remainDistanceText;
   private CompactRouteCardView aimLessLayout;
   private NaviTextButton remainTimeText;
   private ChargeStatusBar statusBar;
   private NaviTextButton currentRoadText;
   private IconView zoomOutButton;
   private NaviTextButton arriveTimeText;
   private IconView zoomInButton;
   private NaviTextButton trafficLightText;
   private RelativeLayout guideIconLayout;
   private NaviTextButton exitButton;
   private DriveWayView guideIcon;
   private NaviTextButton settingsButton;
   private NaviTextButton bottomExitButton;
   private NaviTextButton bottomSettingsButton;
   private NaviTextButton panelSettingsButton;
   private NaviTextButton panelExitButton;
   private NaviTextButton confirmExitButton;
   private NaviTextButton cancelExitButton;
   private IconView trafficLightIcon;
   private CheckableView panelBackground;
   private RouteActivity activity;
   private RelativeLayout broadcastModeMask;
   private CheckableView broadcastModePanel;
   private NaviMapView mapView;
   private IconView broadcastModeButton;
   /**
    * Taken from mapView in onCreate after createMap. Traffic state, logo margins, UI settings and
    * markers all go through it.
    */
   private AMap aMap;
   private IconView muteBroadcastButton;
   private AppSettings appSettings;
   private IconView detailedBroadcastButton;
   private NaviSpeechHelper speechHelper;
   private IconView conciseBroadcastButton;
   private DayNightDividerView broadcastDividerFirst;
   /**
    * Strategy tab id this view last used. initDimensions captures it from StrategyResolver, and
    * the settings popup dismiss listener compares against it and updates it before recalculating.
    */
   private int naviStrategy;
   private DayNightDividerView broadcastDividerSecond;
   /**
    * Stays 0 until the first successful recalculation, so the first call to recalculate passes its
    * six-second check at once.
    */
   private long lastRecalTime;
   private FrameLayout parallelRoadLayout;
   private IconView parallelRoadButton;
   private IconView elevatedRoadButton;
   private FrameLayout overlayContainer;
   /**
    * Null unless the last updateNaviInfo carried valid interval speed data.
    * updateIntervalSpeedVisibility treats null as a reason to hide the layout.
    */
   private IntervalSpeedInfo intervalSpeedInfo;
   private FrameLayout bottomViewContainer;
   /**
    * Set by addOverlayView. Overlay visibility, the road name check and onDestroy's removeAllViews
    * depend on it.
    */
   private boolean hasOverlayView;
   private FrameLayout topViewContainer;
   private FrameLayout secondServiceAreaLayout;
   private View rootView;
   private FrameLayout firstServiceAreaLayout;
   private RelativeLayout mapContainer;
   public LinearLayout secondServiceIcons;
   private RouteNotifyPopup trafficWarnHelper;
   private LinearLayout intervalSpeedLayout;
   private NaviSettingsPopup settingsPopup;
   private TextView averageSpeedText;
   public LinearLayout secondServiceHead;
   private ChangeRoutePopup changeRoutePopup;
   private NaviTextButton intervalRemainText;
   public LinearLayout secondServiceBody;
   private LaneInfoView traffLayout;
   public TextView secondServiceDistance;
   private IconView refreshRouteButton;
   public LinearLayout firstServiceIcons;
   private TextView speedText;
   private NaviLaneView textTrafflayout;
   public LinearLayout firstServiceHead;
   private TextView continueNaviButton;
   public LinearLayout firstServiceBody;
   /**
    * Created in onCreate before findViews, because DensityUtil.bindView receives it there.
    * exitNavi and onDestroy clear its queue.
    */
   private UiHandler handler;
   private LinearLayout bottomInfoLayout;
   public TextView firstServiceName;
   /**
    * Holds the NaviLocationHelper singleton so onDestroy can unregister this view from it.
    */
   private NaviLocationHelper timeTickReceiver;
   private LinearLayout bottomButtonsLayout;
   public LinearLayout firstServiceDistanceLayout;
   private LinearLayout zoomButtonsLayout;
   public TextView firstServiceDistance;
   private CheckableView naviBottomBar;
   public Drawable typeOneHeadBackground;
   /**
    * The slot index matches the bit index of getServiceFlags() in updateServiceAreas. findViews
    * fills the six slots of each card.
    */
   public ImageView[] secondServiceIconViews = new ImageView[6];
   public ImageView[] firstServiceIconViews = new ImageView[6];
   /**
    * Placeholder sizes used until updateScreenSize reads the real display metrics in onArrive or
    * onConfigurationChanged.
    */
   private int screenWidth = 480;
   private int screenHeight = 800;
   /**
    * Starting at 0 makes the first onLayoutMap with a measured map see a size change and run
    * onMapSizeChanged.
    */
   private int mapHeight = 0;
   private int mapWidth = 0;
   /**
    * horizontalRatio and verticalRatio are recomputed by updateMapRatio and passed to mapView.setMapCenterRatio.
    * The landscape road-name and guide-icon margins derive from horizontalRatio, so updateMapRatio
    * must run before those layouts.
    */
   private double horizontalRatio = 0.5;
   private double verticalRatio = 0.75;
   /**
    * Created in onCreate. initViewOptions and the modeChangeCallback setters write into it, and
    * mapView receives it through setViewOptions.
    */
   private ViewOptions viewOptions = null;
   private boolean landscape = false;
   /**
    * Read from appSettings in onCreate and replaced by onNaviStateChanged. Value 2 turns the
    * settings buttons into pause and resume for the simulation and shows emulatorBottomBar. The
    * road name, refresh button and status text need value 1.
    */
   public int naviMode = 1;
   /**
    * Sum of the RouteState level and mode from updateParallelRoad. A value of 0 means neither road
    * button is offered; updateServiceAreas and updateLogoMargin check it.
    */
   private int parallelRoadState = 0;
   /**
    * Tracks whether the simulation runs so the settings buttons toggle. It starts true, so the
    * first press in naviMode 2 pauses.
    */
   private boolean emulatorRunning = true;
   /**
    * Written only inside the UI runnable of showOrHideCrossImage. Most layout helpers branch on
    * it.
    */
   private boolean isShowCrossImage = false;
   /**
    * Current simulated speed step, from 1 to 3. changeEmulatorSpeed cycles it, and gpsFrame2 shows
    * it through setSpeedLabel.
    */
   private int emulatorSpeedLevel = 2;
   /**
    * Sent back to the host as route_id in exitNavi. Nothing in this class changes it.
    */
   public int routeId = 12;
   /**
    * Keeps the once-per-second message 1 loop going while the settings popup is open. Message 2
    * clears it.
    */
   private boolean popupRefreshRunning = true;
   /**
    * Last values passed to speedViewShowOrHideIntervalSegment. updateIntervalSpeedMargin turns
    * them into the interval speed layout's top margin.
    */
   private boolean intervalSegmentShown = false;
   private int intervalSegmentOffset = 0;
   /**
    * Maps each TurnIcon given to addMarker to the AMap Marker it created, so updateMarker and
    * removeMarker can reach that marker with the same key.
    */
   private Map<TurnIcon, Marker> mapMarksCache = new HashMap<>();
   /**
    * Last non-null MapIconInfo from updateRouteInfo, kept so onNaviResume can redraw the arrival
    * time.
    */
   public MapIconInfo routeInfo = null;
   /**
    * Pivot type 1 is Animation.RELATIVE_TO_SELF. All five animations scale only on X: pivot 0.0
    * grows or shrinks from the left edge and pivot 1.0 from the right edge. initDimensions gives
    * each one a 300 ms duration.
    */
   private ScaleAnimation slideInFromBottom = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 0.0F, 1, 0.0F);
   private ScaleAnimation slideOutToLeft = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 1.0F, 1, 0.0F);
   private ScaleAnimation slideOutToRight = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 0.0F, 1, 0.0F);
   private ScaleAnimation slideInFromLeft = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 1.0F, 1, 0.0F);
   /**
    * Same curve as slideInFromLeft, but a separate instance, so the broadcast panel animation does
    * not share state with the bottom bar animation.
    */
   private ScaleAnimation slideInFromLeftOverlay = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 1.0F, 1, 0.0F);
   /**
    * Given to settingsPopup in onCreate. Each handler applies its change to the map and then
    * reports it to the NaviStatisticsHelper when one exists. onBroadcastChanged only reports. The
    * first four handlers print their exceptions instead of letting them reach the popup.
    */
   private final NaviSettingsPopup.NaviSettingsListener modeChangeCallback = new NaviSettingsPopup.NaviSettingsListener() {
      @Override
      public final void onDirectionChanged(int mode) {
         try {
            // setCarDirectionMode also refreshes the map padding rect, so a direction change
            // reaches the map before it is reported.
            setCarDirectionMode(mode);
            NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
            if (callback != null) {
               callback.onCarDirectionChanged(mode);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      @Override
      public final void onScaleAutoChanged(boolean autoScale) {
         try {
            // setAutoScale stores the flag in viewOptions and asks mapView to re-evaluate auto
            // zoom.
            setAutoScale(autoScale);
            NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
            if (callback != null) {
               callback.onScaleAutoChanged(autoScale);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      @Override
      public final void onDayNightChanged(DayNightMode dayNightMode) {
         try {
            // The enum is applied to the map, but its numeric getValue() is what gets reported.
            setDayNightMode(dayNightMode);
            NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
            if (callback != null) {
               callback.onDayNightModeChanged(dayNightMode.getValue());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Mode 3 is the value tied to muteBroadcastButton. Only for that mode is callback.onStopSpeaking() called
      // after the mode is reported.
      @Override
      public final void onBroadcastChanged(int broadcastMode) {
         try {
            NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
            if (callback != null) {
               callback.onBroadcastModeChanged(broadcastMode);
               if (3 == broadcastMode) {
                  callback.onStopSpeaking();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Toggling this can change the result of isEagleModeOn(), which decides whether the overview button is
      // hidden, so the visibility is refreshed right after.
      @Override
      public final void onEagleMapChanged(boolean enabled) {
         if (mapView instanceof EyrieMapView) {
            ((EyrieMapView) mapView).setEagleMode(enabled);
         }
         updateOverviewButtonVisibility();
      }
   };
   /**
    * container hosts rootView and anchors the settings popup. resources comes from ThemeUtils and
    * supplies the route textures and day/night icons decoded in initViewOptions.
    */
   private NaviPageContainer container;
   private Context context;
   private Resources resources;

   /**
    * Stores only the container, its context and the themed resources. No view exists until
    * onCreate, so the other methods depend on it having run.
    */
   public NaviView(NaviPageContainer container) {
      this.container = container;
      this.context = container.getContext();
      this.resources = ThemeUtils.getResources(this.context);
   }

   /**
    * Does nothing except show a message once mapView.isPaused() is true. lastRecalTime is set only after
    * calculateRoute returns without throwing, so a failed request does not start the six-second throttle in
    * recalculate.
    */
   private void recalculateRoute(int strategy) {
      try {
         if (mapView.isPaused()) {
            ToastUtils.show("\u5df2\u5230\u8fbe\u76ee\u7684\u5730");
            return;
         }
         Logger.d("composite", "action:recalculate");
         // Calls DensityUtil.showRouteTip only when NaviStatusHelper reports 0.
         if (NaviStatusHelper.getInstance(activity).getStatus() == 0) {
            DensityUtil.showRouteTip(activity);
         }
         appSettings.calculateRoute(strategy);
         this.lastRecalTime = System.currentTimeMillis();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Places a bottom popup above bottomViewContainer: the y offset is 20 px plus that container's
    * height. Landscape with the cross image uses the right half of the screen, landscape without
    * it uses the area right of the panel, and portrait spans the full width. Example: screenWidth
    * 1920 and landscapePanelWidth 540 in landscape without the cross image give width 1380 at x
    * 540.
    */
   private void showBottomPopup(PopupWindow window) {
      if (window == null) {
         return;
      }
      int bottomOffset = 20;
      if (bottomViewContainer != null) {
         bottomOffset = 20 + bottomViewContainer.getHeight();
      }
      // A popup already on screen is moved in place. The -1 height passed to update leaves its
      // current height unchanged, as PopupWindow.update defines.
      if (window.isShowing()) {
         if (landscape) {
            if (isShowCrossImage) {
               window.update(screenWidth / 2, bottomOffset, screenWidth / 2, -1);
               return;
            }
            window.update(landscapePanelWidth, bottomOffset, screenWidth - landscapePanelWidth, -1);
            return;
         }
         window.update(0, bottomOffset, screenWidth, -1);
         return;
      }
      if (landscape) {
         if (isShowCrossImage) {
            window.setWidth(screenWidth / 2);
            window.showAtLocation(rootView, Gravity.BOTTOM, screenWidth / 2, bottomOffset);
            return;
         }
         window.setWidth(screenWidth - landscapePanelWidth);
         window.showAtLocation(rootView, Gravity.BOTTOM, landscapePanelWidth, bottomOffset);
         return;
      }
      window.setWidth(screenWidth);
      window.showAtLocation(rootView, Gravity.BOTTOM, 0, bottomOffset);
   }

   /**
    * Re-applies geometry to the popups that are already showing after a size change. Popups that
    * are not showing are placed by their own show calls later.
    */
   private void updatePopupPositions() {
      try {
         if (trafficWarnHelper != null && trafficWarnHelper.isShowing()) {
            showBottomPopup(trafficWarnHelper);
         }
         if (changeRoutePopup != null && changeRoutePopup.isShowing()) {
            showBottomPopup(changeRoutePopup);
         }
         if (settingsPopup != null && settingsPopup.isShowing()) {
            // Uses the same geometry as showSettingsPopup, so an open popup matches a fresh show.
            // Landscape sits 5 dp right of the panel and 22 dp short of full height. Portrait
            // loses the panel height plus 50 dp.
            if (landscape) {
               settingsPopup.update(landscapePanelWidth + DensityUtil.dpToPx(context, 5), 0,
                     screenWidth - landscapePanelWidth - DensityUtil.dpToPx(context, 5), screenHeight - DensityUtil.dpToPx(context, 22));
               return;
            }
            settingsPopup.update(0, 0, screenWidth, screenHeight - portraitPanelHeight - DensityUtil.dpToPx(context, 50));
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Builds the map view options from stored preferences and pushes the initial values to the
    * external callback. It relies on viewOptions, mapView, the broadcast buttons and RouteActivity.sActive
    * already being set up by onCreate.
    */
   private void initViewOptions() {
      // A fresh NaviStyleConfig replaces any earlier one each time this runs.
      viewOptions.setStyleConfig(new NaviStyleConfig());
      // Custom route bitmaps are only installed for the NaviCrossMapView map implementation. The EyrieMapView
      // implementation keeps its own.
      if (mapView instanceof NaviCrossMapView) {
         NaviStyleConfig routeOverlayOptions = viewOptions.getStyleConfig();
         routeOverlayOptions.setTexture1Bitmap(BitmapFactory.decodeResource(resources, 2130837624));
         routeOverlayOptions.setTexture2Bitmap(BitmapFactory.decodeResource(resources, 2130837618));
         routeOverlayOptions.setTexture3Bitmap(BitmapFactory.decodeResource(resources, 2130837628));
         routeOverlayOptions.setTexture4Bitmap(BitmapFactory.decodeResource(resources, 2130837619));
         routeOverlayOptions.setTexture5Bitmap(BitmapFactory.decodeResource(resources, 2130837623));
         routeOverlayOptions.setTexture6Bitmap(BitmapFactory.decodeResource(resources, 2130837634));
         viewOptions.setThemeColor(ThemeUtils.themeColor);
         viewOptions.setDayIcon(BitmapFactory.decodeResource(resources, 2130837582));
         viewOptions.setNightIcon(BitmapFactory.decodeResource(resources, 2130837630));
      }
      // Each preference falls back to a default when it is not stored: auto scale true, day/night
      // AUTO, broadcast mode 2 and car direction 2.
      boolean autoScale = NaviUtils.getBoolean(context, "SCALE_AUTO_CHANGE", true);
      viewOptions.setZoomEnabled(autoScale);
      // One DeviceConfig flag controls the zoomed intersection, the area cross and the traffic
      // progress bar together.
      boolean layersEnabled = DeviceConfig.getInstance().isCrossImageShown();
      viewOptions.setZoomInIntersectionVisible(layersEnabled);
      viewOptions.setAreaCrossEnabled(layersEnabled);
      viewOptions.setTrafficProgressVisible(layersEnabled);
      viewOptions.setTrafficButtonVisible(DeviceConfig.getInstance().isTrafficEnabled());
      viewOptions.setAutoRelockEnabled(true);
      // -65536 is 0xFFFF0000, the ARGB int for opaque red.
      viewOptions.setVectorlineColor(-65536);
      int dayNightMode = NaviUtils.getInt(context, "DAY_NIGHT_MODE", DayNightMode.AUTO.getValue());
      viewOptions.applyDayNightStyle(DayNightMode.getEnum(dayNightMode), null);
      viewOptions.setShowGreyAfterPass(true);
      viewOptions.setTiltAngle(35);
      // The lock-map delay from DeviceConfig becomes the view refresh interval.
      viewOptions.setRefreshInterval(DeviceConfig.getInstance().getLockMapDelay());
      mapView.setViewOptions(viewOptions);
      mapView.setCompassEnabled(false);
      // A stored mute setting overrides the stored broadcast mode. Mode 3 is forced, so the mute
      // button shows as selected.
      boolean muted = RouteActivity.sActive;
      int muteMode = 3;
      int broadcastMode;
      if (muted) {
         broadcastMode = 3;
      } else {
         broadcastMode = NaviUtils.getInt(context, "SCALE_BROADCAST_CHANGE", 2);
      }
      updateBroadcastModeButtons(broadcastMode);
      int carDirectionMode = NaviUtils.getInt(context, "CAR_DIRECTION_MODE", 2);
      setCarDirectionMode(carDirectionMode);
      // The initial values are reported one at a time, each in its own try, so one failing report
      // does not skip the rest. onStopSpeaking follows only when muted, which matches
      // onBroadcastChanged for mode 3.
      NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
      if (callback != null) {
         try {
            callback.onScaleAutoChanged(autoScale);
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            callback.onDayNightModeChanged(dayNightMode);
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            callback.onCarDirectionChanged(carDirectionMode);
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            callback.onBroadcastModeChanged(!RouteActivity.sActive ? broadcastMode : muteMode);
         } catch (Exception e) {
            e.printStackTrace();
         }
         try {
            if (RouteActivity.sActive) {
               callback.onStopSpeaking();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Converts the static panel sizes to pixels for this display and sets the animation durations.
    * It also captures naviStrategy as the baseline the settings popup dismiss listener compares
    * against.
    */
   private void initDimensions() {
      naviStrategy = StrategyResolver.getStrategyTabId(context);
      landscapePanelWidth = DensityUtil.dpToPx(context, 180);
      landscapeCrossPanelHeight = DensityUtil.dpToPx(context, 74);
      portraitPanelHeight = DensityUtil.dpToPx(context, 114);
      portraitCrossPanelHeight = DensityUtil.dpToPx(context, 40);
      slideInFromBottom.setDuration(300L);
      slideOutToLeft.setDuration(300L);
      slideOutToRight.setDuration(300L);
      slideInFromLeft.setDuration(300L);
      slideInFromLeftOverlay.setDuration(300L);
   }

   @SuppressLint({"NewApi", "ResourceType"})
   private void onMapSizeChanged() {
      int bottomPadding = landscape ? DensityUtil.dpToPx(context, 3)
            : (int) resources.getDimension(com.welvatec.safetec.R.dimen.abc_progress_bar_height_material);
      bottomContainer.setPadding(bottomContainer.getPaddingLeft(), bottomContainer.getPaddingTop(),
            bottomContainer.getPaddingRight(), bottomPadding);
      statusBar.applyLayout(context, DensityUtil.getOrientation(context));
      if (mapView instanceof EyrieMapView) {
         CoreMapViewPadding padding = new CoreMapViewPadding();
         padding.screenWidth = mapWidth;
         padding.screenHeight = mapHeight;
         ((EyrieMapView) mapView).applyPagePadding(padding);
         ((EyrieMapView) mapView).applyEaglePosition(mapWidth - 15, mapHeight - bottomPadding);
      }
      mapView.onMapSizeChanged(landscape, mapWidth, mapHeight);
      updateOverlayLayout();
      updatePopupPositions();
      updateLayout();
   }

   /**
    * Applies the option and then redraws the map through checkDayAndNight so the change is visible.
    */
   private void setDayNightMode(DayNightMode dayNightMode) {
      viewOptions.applyDayNightStyle(dayNightMode, null);
      mapView.checkDayAndNight();
   }

   /**
    * Chooses one bottom bar. With the cross image no bar shows. In portrait, naviBottomBar or
    * emulatorBottomBar shows depending on naviMode, and neither shows while the exit confirm panel
    * is on screen. landscapeBottomBar shows only in landscape without the cross image. The value 8
    * equals View.GONE.
    */
   private void updatePanelButtons() {
      int visibility = 0;
      if (isShowCrossImage) {
         naviBottomBar.setVisibility(View.GONE);
         emulatorBottomBar.setVisibility(View.GONE);
         visibility = 8;
      } else {
         naviBottomBar.setVisibility(!landscape && !exitConfirmPanel.isShown() && naviMode != 2 ? View.VISIBLE : View.GONE);
         emulatorBottomBar.setVisibility(!landscape && !exitConfirmPanel.isShown() && naviMode == 2 ? View.VISIBLE : View.GONE);
         if (!landscape) {
            visibility = 8;
         }
      }
      landscapeBottomBar.setVisibility(visibility);
   }

   /**
    * In landscape the road name is shifted by (2 * horizontalRatio - 1) * screenWidth. With
    * horizontalRatio 0.65 and screenWidth 1920 that is 0.3 * 1920 = 576 px. Portrait keeps it
    * flush left and raises it 64 dp, or 10 dp with the cross image.
    */
   private void updateRoadNameLayout() {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentRoadLayout.getLayoutParams();
      if (landscape) {
         layoutParams.leftMargin = (int) ((horizontalRatio * 2.0 - 1.0) * screenWidth);
         layoutParams.bottomMargin = DensityUtil.dpToPx(context, 10);
      } else {
         layoutParams.bottomMargin = DensityUtil.dpToPx(context, isShowCrossImage ? 10 : 64);
         layoutParams.leftMargin = 0;
      }
      currentRoadLayout.setLayoutParams(layoutParams);
   }

   private void setAutoScale(boolean autoScale) {
      viewOptions.setZoomEnabled(autoScale);
      mapView.updateAutoZoom();
   }

   /**
    * Landscape uses the same left-offset formula as the road name, so 0.75 and 1920 give 960 px.
    * Portrait sits 140 dp from the top unless the cross image moves it.
    */
   private void updateGuideIconLayout() {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideIconLayout.getLayoutParams();
      int leftMargin;
      if (landscape) {
         layoutParams.topMargin = DensityUtil.dpToPx(context, 20);
         leftMargin = (int) ((horizontalRatio * 2.0 - 1.0) * screenWidth);
      } else {
         if (isShowCrossImage) {
            int offset = DensityUtil.dpToPx(context, 41);
            // Places the icon relative to the cross area, whose height is screenHeight / 10 * 4.
            // For example, 1920 gives 768 before the two DensityUtil.dpToPx terms are added and subtracted.
            layoutParams.topMargin = screenHeight / 10 * 4 + offset - DensityUtil.dpToPx(context, 51);
         } else {
            layoutParams.topMargin = DensityUtil.dpToPx(context, 140);
         }
         leftMargin = 0;
      }
      layoutParams.leftMargin = leftMargin;
      guideIconLayout.setLayoutParams(layoutParams);
   }

   /**
    * "window" is Context.WINDOW_SERVICE. This reads the full display size, not the map size, and
    * derives crossAreaHeight from the height.
    */
   private void updateScreenSize() {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
      crossAreaHeight = screenHeight / 10 * 4;
   }

   /**
    * Returns null unless getRoads() holds at least one element. Callers treat null as "no via point".
    */
   private static NaviRoadItem getFirstViaPoint(BaseGuideInfo info) {
      return info != null && info.getRoads() != null && info.getRoads().length > 0 ? info.getRoads()[0] : null;
   }

   /**
    * Must run after findViews. Registration stops at the first null view, because the exception
    * jumps to the catch, and the views after it get no listener. Every listener is this object,
    * and onClick tells them apart by id or by reference.
    */
   private void initListeners() {
      try {
         continueNaviButton.setOnClickListener(this);
         settingsButton.setOnClickListener(this);
         bottomSettingsButton.setOnClickListener(this);
         exitButton.setOnClickListener(this);
         bottomExitButton.setOnClickListener(this);
         panelExitButton.setOnClickListener(this);
         panelSettingsButton.setOnClickListener(this);
         parallelRoadButton.setOnClickListener(this);
         elevatedRoadButton.setOnClickListener(this);
         refreshRouteButton.setOnClickListener(this);
         confirmExitButton.setOnClickListener(this);
         cancelExitButton.setOnClickListener(this);
         emulatorSpeedText.setOnClickListener(this);
         trafficButton.setOnClickListener(this);
         overviewButton.setOnClickListener(this);
         broadcastModeButton.setOnClickListener(this);
         muteBroadcastButton.setOnClickListener(this);
         detailedBroadcastButton.setOnClickListener(this);
         conciseBroadcastButton.setOnClickListener(this);
         zoomOutButton.setOnClickListener(this);
         zoomInButton.setOnClickListener(this);
         gpsFrame2.getActionButton().setOnClickListener(this);
         gpsFrame2.getSpeedLabelText().setOnClickListener(this);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "initListener()");
      }
   }

   /**
    * Reads the current state from aMap rather than from trafficButton, so the button follows the
    * map.
    */
   private void toggleTraffic() {
      setTrafficOpen(!aMap.isTrafficEnabled());
   }

   @SuppressLint("ClickableViewAccessibility")
   private void findViews() {
      try {
         parallelRoadLayout = rootView.findViewById(2147479601);
         parallelRoadButton = rootView.findViewById(2147479604);
         elevatedRoadButton = rootView.findViewById(2147479603);
         gpsFrame2 = rootView.findViewById(2147479666);
         aimLessLayout = rootView.findViewById(2147479667);
         RouteData gpsStrength = RouteData.of(AMapNaviCoreManager.getCurrentGpsStrength());
         gpsFrame2.setActionData(gpsStrength);
         aimLessLayout.setActionData(gpsStrength);
         speedText = rootView.findViewById(2147479670);
         intervalSpeedLayout = rootView.findViewById(2147479671);
         averageSpeedText = rootView.findViewById(2147479672);
         intervalRemainText = rootView.findViewById(2147479673);
         traffLayout = rootView.findViewById(2147479681);
         refreshRouteButton = rootView.findViewById(2147479686);
         textTrafflayout = container.findViewById(2147479584);
         exitConfirmPanel = rootView.findViewById(2147479609);
         panelBackground = rootView.findViewById(2147479884);
         guideIconLayout = rootView.findViewById(2147479668);
         guideIcon = rootView.findViewById(2147479669);
         remainDistanceText = rootView.findViewById(2147479558);
         remainTimeText = rootView.findViewById(2147479559);
         arriveTimeText = rootView.findViewById(2147479563);
         trafficLightText = rootView.findViewById(2147479561);
         trafficLightIcon = rootView.findViewById(2147479560);
         continueNaviButton = rootView.findViewById(2147479564);
         bottomInfoLayout = rootView.findViewById(2147479557);
         bottomButtonsLayout = rootView.findViewById(2147479562);
         topViewContainer = rootView.findViewById(2147479693);
         settingsButton = rootView.findViewById(2147479566);
         bottomSettingsButton = rootView.findViewById(2147479600);
         exitButton = rootView.findViewById(2147479554);
         bottomExitButton = rootView.findViewById(2147479599);
         panelExitButton = rootView.findViewById(2147479567);
         panelSettingsButton = rootView.findViewById(2147479570);
         confirmExitButton = rootView.findViewById(2147479885);
         cancelExitButton = rootView.findViewById(2147479887);
         emulatorSpeedText = rootView.findViewById(2147479569);
         trafficButton = rootView.findViewById(2147479591);
         overviewButton = rootView.findViewById(2147479689);
         DensityUtil.bindView(handler, overviewButton, this);
         broadcastModeButton = rootView.findViewById(2147479680);
         broadcastModeMask = rootView.findViewById(2147479696);
         broadcastModeMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
               // Touches outside the broadcast mode panel close it
               if (isPointInView(broadcastModePanel, (int) event.getRawX(), (int) event.getRawY())) {
                  return false;
               }
               hideBroadcastModePanel();
               return true;
            }
         });
         broadcastModePanel = rootView.findViewById(2147479674);
         muteBroadcastButton = rootView.findViewById(2147479675);
         detailedBroadcastButton = rootView.findViewById(2147479677);
         conciseBroadcastButton = rootView.findViewById(2147479679);
         broadcastDividerFirst = rootView.findViewById(2147479676);
         broadcastDividerSecond = rootView.findViewById(2147479678);
         zoomButtonsLayout = rootView.findViewById(2147479685);
         zoomOutButton = rootView.findViewById(2147479688);
         zoomInButton = rootView.findViewById(2147479687);
         overlayContainer = rootView.findViewById(2147479694);
         bottomViewContainer = rootView.findViewById(2147479697);
         currentRoadLayout = rootView.findViewById(2147479683);
         currentRoadText = rootView.findViewById(2147479684);
         naviBottomBar = rootView.findViewById(2147479607);
         emulatorBottomBar = rootView.findViewById(2147479608);
         landscapeBottomBar = rootView.findViewById(2147479598);
         bottomContainer = rootView.findViewById(2147479682);
         statusBar = rootView.findViewById(2147479665);
         // startItems is paired with destroyItems in onDestroy.
         statusBar.startItems();
         aimLessLayout.setExpandedFlag(DeviceConfig.getInstance().isNextRoadInfoShown());
         currentRoadText.setPadding(DensityUtil.dpToPx(context, 15), currentRoadText.getPaddingTop(), DensityUtil.dpToPx(context, 15),
               currentRoadText.getPaddingBottom());
         // Registers the lane, drive-way and speed tip views with mapView. The boolean passed with
         // the first three is the same in each call.
         mapView.bindNaviLaneView(textTrafflayout, true);
         mapView.setLaneInfoView(traffLayout, true);
         mapView.setDriveWayView(guideIcon, true);
         mapView.setTipView(speedText);
         secondServiceAreaLayout = rootView.findViewById(2147479691);
         secondServiceHead = secondServiceAreaLayout.findViewById(2147479862);
         secondServiceBody = secondServiceAreaLayout.findViewById(2147479863);
         secondServiceIcons = secondServiceAreaLayout.findViewById(2147479864);
         // The icon views are stored in bit order 0 to 5 of getServiceFlags().
         secondServiceIconViews[0] = secondServiceIcons.findViewById(2147479865);
         secondServiceIconViews[1] = secondServiceIcons.findViewById(2147479866);
         secondServiceIconViews[2] = secondServiceIcons.findViewById(2147479867);
         secondServiceIconViews[3] = secondServiceIcons.findViewById(2147479868);
         secondServiceIconViews[4] = secondServiceIcons.findViewById(2147479869);
         secondServiceIconViews[5] = secondServiceIcons.findViewById(2147479870);
         secondServiceDistance = secondServiceAreaLayout.findViewById(2147479872);
         firstServiceAreaLayout = rootView.findViewById(2147479692);
         firstServiceHead = firstServiceAreaLayout.findViewById(2147479873);
         firstServiceBody = firstServiceAreaLayout.findViewById(2147479874);
         firstServiceDistanceLayout = firstServiceAreaLayout.findViewById(2147479871);
         firstServiceIcons = firstServiceAreaLayout.findViewById(2147479875);
         firstServiceIconViews[0] = firstServiceIcons.findViewById(2147479876);
         firstServiceIconViews[1] = firstServiceIcons.findViewById(2147479877);
         firstServiceIconViews[2] = firstServiceIcons.findViewById(2147479878);
         firstServiceIconViews[3] = firstServiceIcons.findViewById(2147479879);
         firstServiceIconViews[4] = firstServiceIcons.findViewById(2147479880);
         firstServiceIconViews[5] = firstServiceIcons.findViewById(2147479881);
         firstServiceName = firstServiceAreaLayout.findViewById(2147479882);
         firstServiceDistance = firstServiceAreaLayout.findViewById(2147479883);
         // All eight drawables come from resources loaded by ThemeUtils.getResources, not from the context's own
         // resources.
         typeOneHeadBackground = ThemeUtils.getResources(context).getDrawable(2130837849);
         typeOneBodyBackground = ThemeUtils.getResources(context).getDrawable(2130837852);
         firstHeadBackground = ThemeUtils.getResources(context).getDrawable(2130837848);
         firstBodyBackground = ThemeUtils.getResources(context).getDrawable(2130837851);
         secondHeadBackground = ThemeUtils.getResources(context).getDrawable(2130837850);
         secondBodyBackground = ThemeUtils.getResources(context).getDrawable(2130837853);
         defaultServiceIcon = ThemeUtils.getResources(context).getDrawable(2130838399);
         typeOneServiceIcon = ThemeUtils.getResources(context).getDrawable(2130838112);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "findView()");
      }
   }

   /**
    * The road name shows only when it is non-empty, not equal to the fixed string below, naviMode
    * is 1, no overlay view was added and mapView.getMapMode() is not 3.
    */
   private void updateCurrentRoadVisibility() {
      // The second check compares against a fixed string, and a name equal to it is hidden just
      // like an empty name.
      if (!TextUtils.isEmpty(currentRoadText.getText().toString())
            && !"\u65e0\u540d\u9053\u8def".equals(currentRoadText.getText().toString())
            && naviMode == 1 && !hasOverlayView && mapView.getMapMode() != 3) {
         currentRoadText.setVisibility(View.VISIBLE);
      } else {
         currentRoadText.setVisibility(View.GONE);
      }
   }

   /**
    * Each side holds its own amount. In landscape, left includes landscapePanelWidth. In portrait,
    * top includes portraitPanelHeight. This keeps the panel area out of the region mapView.onMapPaddingChanged
    * receives.
    */
   private void updatePointRect() {
      Rect rect;
      if (landscape) {
         // The panel size is added to the left inset in landscape and to the top inset in
         // portrait, so a change in the static panel sizes moves the map padding.
         int left = DensityUtil.dpToPx(context, 68) + landscapePanelWidth;
         int top = DensityUtil.dpToPx(context, 58);
         int right = DensityUtil.dpToPx(context, 40);
         int bottom = DensityUtil.dpToPx(context, 65);
         rect = new Rect(left, top, right, bottom);
      } else {
         int left = DensityUtil.dpToPx(context, 65);
         int top = DensityUtil.dpToPx(context, 68) + portraitPanelHeight;
         int right = DensityUtil.dpToPx(context, 65);
         int bottom = DensityUtil.dpToPx(context, 120);
         rect = new Rect(left, top, right, bottom);
      }
      mapView.onMapPaddingChanged(rect, mapWidth, mapHeight);
   }

   /**
    * Resets the bottom area to its unlocked form and gives bottomSettingsButton one of two fixed
    * labels depending on naviMode. The refresh button needs lock mode 3 together with naviMode 1.
    * The status text needs naviMode 1 outside mode 3. The method ends by re-evaluating the road
    * name and the bottom bars.
    */
   private void updateNaviModeViews() {
      continueNaviButton.setVisibility(View.GONE);
      bottomInfoLayout.setVisibility(View.VISIBLE);
      bottomButtonsLayout.setVisibility(View.VISIBLE);
      bottomSettingsButton.setText(naviMode == 2 ? "\u6682\u505c" : "\u8bbe\u7f6e");
      refreshRouteButton.setVisibility(mapView.getMapMode() == 3 && naviMode == 1 ? View.VISIBLE : View.GONE);
      mapView.setStatusTextVisibility(mapView.getMapMode() != 3 && naviMode == 1 ? 0 : 8);
      gpsFrame2.setSpeedLabel(emulatorSpeedLevel);
      gpsFrame2.setActionMode(mapView.getMapMode() != 3, naviMode);
      gpsFrame2.setProgressVisible(2 != naviMode);
      aimLessLayout.setProgressVisible(2 != naviMode);
      updateCurrentRoadVisibility();
      updatePanelButtons();
   }

   /**
    * Clearing the handler first drops any pending timed collapse or popup tick before the host
    * navigates away. The bundle tells the host the return came from here (from = 2) and carries
    * routeId.
    */
   private void exitNavi() {
      handler.removeCallbacksAndMessages(null);
      Bundle bundle = new Bundle();
      bundle.putInt("from", 2);
      bundle.putInt("route_id", routeId);
      activity.navigateBackWithData(bundle);
   }

   /**
    * Sizes the popup to the free area beside or above the panel, dims the whole window to 70
    * percent alpha and starts the message 1 tick. The dismiss listener undoes the dimming, stops
    * the tick with message 2, refreshes the broadcast buttons and may recalculate the route.
    */
   private void showSettingsPopup() {
      try {
         if (landscape) {
            settingsPopup.setHeight(screenHeight - DensityUtil.dpToPx(context, 22));
            settingsPopup.setWidth(screenWidth - landscapePanelWidth - DensityUtil.dpToPx(context, 5));
            settingsPopup.showAtLocation(container, Gravity.BOTTOM, landscapePanelWidth + DensityUtil.dpToPx(context, 5), 0);
         } else {
            settingsPopup.setHeight(screenHeight - portraitPanelHeight - DensityUtil.dpToPx(context, 50));
            settingsPopup.setWidth(screenWidth);
            settingsPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
         }
         // attributes is final so the dismiss listener can restore alpha 1.0 on the same object.
         final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
         attributes.alpha = 0.7F;
         activity.getWindow().setAttributes(attributes);
         settingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
               try {
                  handler.sendEmptyMessage(2);
                  attributes.alpha = 1.0F;
                  activity.getWindow().setAttributes(attributes);
                  refreshBroadcastMode();
                  int strategy = StrategyResolver.getStrategyTabId(activity);
                  // A route is only recalculated when the strategy stored by StrategyResolver differs from the
                  // one this view last used. naviStrategy is updated before recalculateRoute, so a
                  // repeated dismiss does not recalculate twice.
                  if (strategy == naviStrategy) {
                     return;
                  }
                  Logger.d("composite", "strategy:".concat(String.valueOf(strategy)));
                  naviStrategy = strategy;
                  recalculateRoute(strategy);
                  NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
                  // onStrategyChanged is reported only after a real strategy change has triggered
                  // a recalculation.
                  if (callback != null) {
                     callback.onStrategyChanged(strategy);
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         });
         // Set before sending message 1, so the handler reschedules itself each second until
         // message 2 clears the flag.
         popupRefreshRunning = true;
         handler.sendEmptyMessage(1);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Recomputes the whole layout after orientation, size or cross-image changes. The labeled block
    * picks the route card: landscape uses gpsFrame2 (half width with the cross image; panel width
    * and full height without), and portrait uses aimLessLayout with the cross or normal panel
    * height. The other card is hidden. updateMapRatio runs before the margin helpers because they
    * read horizontalRatio.
    */
   private void updateLayout() {
      gpsFrame2.setExpanded(!isShowCrossImage);
      aimLessLayout.setExpanded(!isShowCrossImage);
      RelativeLayout hiddenPanel;
      panels: {
         RelativeLayout.LayoutParams layoutParams;
         int height;
         if (isShowCrossImage) {
            parallelRoadLayout.setVisibility(View.GONE);
            if (landscape) {
               RelativeLayout.LayoutParams landscapeParams = (RelativeLayout.LayoutParams) gpsFrame2.getLayoutParams();
               landscapeParams.width = screenWidth / 2;
               landscapeParams.height = landscapeCrossPanelHeight;
               gpsFrame2.setVisibility(View.VISIBLE);
               gpsFrame2.setLayoutParams(landscapeParams);
               hiddenPanel = aimLessLayout;
               break panels;
            }
            layoutParams = (RelativeLayout.LayoutParams) aimLessLayout.getLayoutParams();
            height = portraitCrossPanelHeight;
         } else {
            parallelRoadLayout.setVisibility(View.VISIBLE);
            if (landscape) {
               RelativeLayout.LayoutParams landscapeParams = (RelativeLayout.LayoutParams) gpsFrame2.getLayoutParams();
               // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
               landscapeParams.height = -1;
               landscapeParams.width = landscapePanelWidth;
               gpsFrame2.setLayoutParams(landscapeParams);
               gpsFrame2.setVisibility(View.VISIBLE);
               hiddenPanel = aimLessLayout;
               break panels;
            }
            layoutParams = (RelativeLayout.LayoutParams) aimLessLayout.getLayoutParams();
            height = portraitPanelHeight;
         }
         layoutParams.height = height;
         aimLessLayout.setVisibility(View.VISIBLE);
         aimLessLayout.setLayoutParams(layoutParams);
         hiddenPanel = gpsFrame2;
      }
      hiddenPanel.setVisibility(View.GONE);
      updateMapRatio();
      updateGuideIconLayout();
      updatePanelButtons();
      updateRoadNameLayout();
      updateOverlayVisibility();
      updateTopViewVisibility();
      updateIntervalSpeedVisibility();
      updateOverviewButtonVisibility();
      updateLogoMargin();
      mapView.onCameraStateChanged(isShowCrossImage, landscape, screenWidth);
      container.requestLayout();
   }

   /**
    * Re-reads the broadcast mode after the settings popup closes, with the mute flag winning as in
    * initViewOptions, then redraws the status bar indicator.
    */
   private void refreshBroadcastMode() {
      updateBroadcastModeButtons(RouteActivity.sActive ? 3 : NaviUtils.getInt(context, "SCALE_BROADCAST_CHANGE", 2));
      if (statusBar != null && statusBar.getIconIndicator() != null) {
         statusBar.getIconIndicator().invalidate();
      }
   }

   /**
    * horizontalRatio is 0.75 in landscape with the cross image, 0.65 in landscape without it, and
    * 0.5 in portrait. verticalRatio is 0.75 whenever mapView.getViewMode() is 0, 0.7 in portrait with the
    * cross image, and 0.5 otherwise.
    */
   private void updateMapRatio() {
      if (landscape) {
         if (isShowCrossImage) {
            horizontalRatio = 0.75;
         } else {
            horizontalRatio = 0.65;
         }
      } else {
         horizontalRatio = 0.5;
      }
      if (mapView.getViewMode() == 0) {
         verticalRatio = 0.75;
      } else if (isShowCrossImage && !landscape) {
         verticalRatio = 0.7;
      } else {
         verticalRatio = 0.5;
      }
      mapView.setMapCenterRatio(horizontalRatio, verticalRatio);
   }

   /**
    * The mask is shown together with the panel, so its touch listener from findViews can close the
    * panel on a touch outside it.
    */
   private void showBroadcastModePanel() {
      broadcastModeButton.setVisibility(View.GONE);
      broadcastModePanel.setVisibility(View.VISIBLE);
      broadcastModePanel.startAnimation(slideInFromLeftOverlay);
      broadcastModeMask.setVisibility(View.VISIBLE);
   }

   /**
    * Moves the AMap logo clear of the panels. With the cross image it goes near the left edge in
    * portrait or past the left half in landscape. Otherwise it moves past elevatedRoadButton when
    * parallelRoadState is non-zero. getWidth() is 0 until that button is laid out.
    */
   private void updateLogoMargin() {
      int bottomMargin;
      int leftMargin;
      if (isShowCrossImage) {
         if (!landscape) {
            bottomMargin = DensityUtil.dpToPx(context, 10);
            leftMargin = DensityUtil.dpToPx(context, 5);
         } else {
            bottomMargin = DensityUtil.dpToPx(context, 12);
            leftMargin = DensityUtil.dpToPx(context, 12) + screenWidth / 2;
         }
      } else if (!landscape) {
         if (parallelRoadState == 0) {
            bottomMargin = DensityUtil.dpToPx(context, 80);
            leftMargin = DensityUtil.dpToPx(context, 5);
         } else {
            bottomMargin = DensityUtil.dpToPx(context, 80);
            leftMargin = elevatedRoadButton.getWidth() + DensityUtil.dpToPx(context, 5);
         }
      } else if (parallelRoadState != 0) {
         bottomMargin = DensityUtil.dpToPx(context, 72);
         leftMargin = DensityUtil.dpToPx(context, 12) + (elevatedRoadButton.getWidth() + landscapePanelWidth);
      } else {
         bottomMargin = DensityUtil.dpToPx(context, 72);
         leftMargin = DensityUtil.dpToPx(context, 12) + landscapePanelWidth;
      }
      aMap.getUiSettings().setLogoBottomMargin(bottomMargin);
      aMap.getUiSettings().setLogoLeftMargin(leftMargin);
   }

   private void hideBroadcastModePanel() {
      // The mode button only comes back when mapView.getMapMode() is 3, the same state in which onModeChanged shows
      // it.
      broadcastModeButton.setVisibility(mapView.getMapMode() != 3 ? View.GONE : View.VISIBLE);
      broadcastModePanel.setVisibility(View.GONE);
      broadcastModeMask.setVisibility(View.GONE);
   }

   /**
    * Lays out overlayContainer between the road buttons. Rule 2 is RelativeLayout.ABOVE and rule
    * 14 is CENTER_HORIZONTAL. The params are rebuilt only once the button has a non-zero width,
    * plus a non-zero panel width in landscape or a non-zero naviBottomBar height in portrait.
    * Until then the old params stay, and the visibility helpers run either way.
    */
   private void updateOverlayLayout() {
      RelativeLayout.LayoutParams params;
      if (landscape) {
         if (elevatedRoadButton.getWidth() != 0 && landscapePanelWidth != 0) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int left = DensityUtil.dpToPx(context, 20) + landscapePanelWidth;
            // The landscape left margin is two button widths, plus the panel width, plus 20 dp.
            // With 100 px buttons and a 540 px panel that is 200 + 540 + dpToPx(20).
            params.leftMargin = elevatedRoadButton.getWidth() * 2 + left;
            params.bottomMargin = DensityUtil.dpToPx(context, 2);
            int right = DensityUtil.dpToPx(context, 10);
            params.rightMargin = elevatedRoadButton.getWidth() + right;
            params.height = elevatedRoadButton.getHeight();
            params.addRule(2, 2147479695);
            overlayContainer.setLayoutParams(params);
         }
      } else if (elevatedRoadButton.getWidth() != 0 && naviBottomBar.getHeight() != 0) {
         params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         int left = DensityUtil.dpToPx(context, 10);
         params.leftMargin = elevatedRoadButton.getWidth() + left;
         int right = DensityUtil.dpToPx(context, 10);
         params.rightMargin = elevatedRoadButton.getWidth() + right;
         int bottom = DensityUtil.dpToPx(context, 5);
         params.bottomMargin = naviBottomBar.getHeight() + bottom;
         params.height = elevatedRoadButton.getHeight();
         params.addRule(14);
         params.addRule(2, 2147479695);
         overlayContainer.setLayoutParams(params);
      }
      updateOverlayVisibility();
      updateTopViewVisibility();
      updateBottomViewVisibility();
      updateCurrentRoadVisibility();
   }

   /**
    * Synchronized because it is reached from both route updates and onNaviResume(). A null info is ignored,
    * so nothing shows before the first route update.
    */
   private synchronized void updateArriveTime(MapIconInfo info) {
      if (info == null) {
         return;
      }
      try {
         NaviRoadItem viaPoint = getFirstViaPoint(info);
         // With getNaviSettings().getMode() equal to 1 and a via point present, the arrival time is hidden.
         // updateRemainInfo shows the via point figures under the same condition.
         if (AppSettings.getInstance(context).getNaviSettings().getMode() == 1 && viaPoint != null) {
            arriveTimeText.setVisibility(View.GONE);
            return;
         }
         // The arrival text is built from an hour part, an optional period part when formatPeriod
         // returns non-null, and a minute part. All three come from getRemainTime() and the
         // device's 12/24-hour setting.
         boolean is24HourFormat = DateFormat.is24HourFormat(context);
         StringBuffer buffer = new StringBuffer();
         buffer.append(DensityUtil.formatHour(info.getRemainTime()));
         String period = DensityUtil.formatPeriod(is24HourFormat, info.getRemainTime());
         if (period != null) {
            buffer.append(period);
         }
         buffer.append(DensityUtil.formatMinute(info.getRemainTime(), is24HourFormat));
         arriveTimeText.setVisibility(View.VISIBLE);
         arriveTimeText.setText(buffer.toString());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Example: a click 4000 ms after the last successful request shows a fixed toast instead, while
    * a click at 6001 ms recalculates with the current naviStrategy.
    */
   private void recalculate() {
      // Recalculating is only allowed six seconds after the last request
      if (System.currentTimeMillis() - lastRecalTime > 6000L) {
         recalculateRoute(naviStrategy);
         return;
      }
      ToastUtils.show("\u5f53\u524d\u4e3a\u6700\u4f18\u8def\u7ebf");
   }

   /**
    * Acts only once addOverlayView has added a view. The overlay is hidden while the cross image
    * shows.
    */
   private void updateOverlayVisibility() {
      if (hasOverlayView) {
         overlayContainer.setVisibility(!isShowCrossImage ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * The button's selected state mirrors the traffic layer just set on the map.
    */
   private void setTrafficOpen(boolean enabled) {
      aMap.setTrafficEnabled(enabled);
      ImageView button = trafficButton;
      if (button != null) {
         button.setSelected(enabled);
      }
   }

   /**
    * An empty container keeps its current visibility. Once it has children it shows only in
    * portrait without the cross image.
    */
   private void updateTopViewVisibility() {
      if (topViewContainer.getChildCount() > 0) {
         topViewContainer.setVisibility(!landscape && !isShowCrossImage ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * Uses screen coordinates and the measured size, with inclusive edges. A null view counts as
    * outside, so the mask listener closes the panel.
    */
   private static boolean isPointInView(View view, int x, int y) {
      if (view == null) {
         return false;
      }
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int right = view.getMeasuredWidth() + left;
      int bottom = view.getMeasuredHeight() + top;
      return y >= top && y <= bottom && x >= left && x <= right;
   }

   /**
    * Bottom views show only in portrait, and only once one has been added.
    */
   private void updateBottomViewVisibility() {
      if (bottomViewContainer.getChildCount() > 0) {
         bottomViewContainer.setVisibility(!landscape ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * Toggles between setMapMode(2) and setMapMode(1). Any state other than 2, including 3, goes to 2.
    */
   private void toggleOverview() {
      try {
         if (mapView.getMapMode() == 2) {
            mapView.setMapMode(1);
            return;
         }
         mapView.setMapMode(2);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Removing message 3 cancels the ten-second auto-collapse, so it does not run again after a
    * manual close. The bottom bar comes back only in portrait, since landscape uses
    * landscapeBottomBar.
    */
   private void collapsePanel() {
      handler.removeMessages(3);
      exitConfirmPanel.setVisibility(View.GONE);
      exitConfirmPanel.startAnimation(slideOutToRight);
      if (!landscape) {
         naviBottomBar.setVisibility(View.VISIBLE);
         naviBottomBar.startAnimation(slideInFromLeft);
      }
   }

   /**
    * naviBottomBar stays hidden while the panel shows, because updatePanelButtons also checks
    * exitConfirmPanel.isShown().
    */
   private void expandPanel() {
      naviBottomBar.setVisibility(View.GONE);
      naviBottomBar.startAnimation(slideOutToLeft);
      exitConfirmPanel.setVisibility(View.VISIBLE);
      exitConfirmPanel.startAnimation(slideInFromBottom);
      // The confirm panel closes itself after ten seconds
      handler.sendEmptyMessageDelayed(3, 10000L);
   }

   /**
    * Cycles the level 1, 2, 3 and back to 1. The new level 2 sets a limit of 80, level 3 sets 120
    * and level 1 sets 40, each with a fixed label. A value outside 1 to 3 changes nothing, but it
    * is still pushed to gpsFrame2.
    */
   private void changeEmulatorSpeed() {
      int level = this.emulatorSpeedLevel;
      if (level == 1) {
         appSettings.setSpeedLimit(80);
         this.emulatorSpeedLevel = 2;
         emulatorSpeedText.setText("\u4e2d\u901f");
      } else if (level == 2) {
         appSettings.setSpeedLimit(120);
         this.emulatorSpeedLevel = 3;
         emulatorSpeedText.setText("\u9ad8\u901f");
      } else if (level == 3) {
         appSettings.setSpeedLimit(40);
         this.emulatorSpeedLevel = 1;
         emulatorSpeedText.setText("\u4f4e\u901f");
      }
      gpsFrame2.setSpeedLabel(this.emulatorSpeedLevel);
   }

   /**
    * In naviMode 2 the settings buttons act as pause and resume: pauseSimulation pauses and startSimulation resumes. In any
    * other mode they open the settings popup.
    */
   private void onStartOrPauseNaviClick() {
      if (naviMode == 2) {
         boolean running;
         if (emulatorRunning) {
            bottomSettingsButton.setText("\u5f00\u59cb");
            panelSettingsButton.setText("\u5f00\u59cb");
            appSettings.pauseSimulation();
            running = false;
         } else {
            panelSettingsButton.setText("\u6682\u505c");
            bottomSettingsButton.setText("\u6682\u505c");
            appSettings.startSimulation();
            running = true;
         }
         // Both buttons always carry the same fixed label, and the flag flips only after the
         // simulation call returns.
         emulatorRunning = running;
         return;
      }
      showSettingsPopup();
   }

   /**
    * Uses the via point figures or the route totals, by the same rule as updateArriveTime, then
    * shrinks the fonts by text length. Example: a 6-character time and a distance of 12345 give a
    * length of 11, so sizes 23 and 15. A length of 14 gives 21 and 13, and 15 or more gives 19 and
    * 11.
    */
   private void updateRemainInfo(BaseGuideInfo info) {
      try {
         NaviRoadItem viaPoint = getFirstViaPoint(info);
         int remainTime;
         int remainDistance;
         int trafficLightCount;
         if (AppSettings.getInstance(context).getNaviSettings().getMode() == 1 && viaPoint != null) {
            remainTime = viaPoint.getRemainTime();
            remainDistance = viaPoint.getRemainDistance();
            trafficLightCount = viaPoint.getTrafficLightCount();
         } else {
            remainTime = info.getRemainTime();
            remainDistance = info.getRemainDistance();
            trafficLightCount = info.getTrafficLightCount();
         }
         String timeText = DensityUtil.formatRemainTime(remainTime);
         int textLength = timeText.length() + String.valueOf(remainDistance).length();
         // Longer texts get a smaller font
         int sizeReduction;
         if (textLength >= 15) {
            sizeReduction = 4;
         } else if (textLength > 13) {
            sizeReduction = 2;
         } else {
            sizeReduction = 0;
         }
         if (remainDistanceText != null) {
            SpannableStringBuilder builder = DensityUtil.buildDistanceSpan(remainDistance, 23 - sizeReduction, 15 - sizeReduction);
            remainDistanceText.setText(builder);
         }
         if (remainTimeText != null) {
            SpannableStringBuilder builder = DensityUtil.buildDistanceUnitSpan(timeText, 23 - sizeReduction, 15 - sizeReduction);
            remainTimeText.setText(builder);
         }
         if (trafficLightText != null) {
            // Traffic lights show only when there is at least one and remainDistance is under
            // 100000. The icon is a square of textSize - 5 dp, so 18 dp at full size.
            if (trafficLightCount > 0 && remainDistance < 100000) {
               trafficLightText.setVisibility(View.VISIBLE);
               trafficLightIcon.setVisibility(View.VISIBLE);
               ViewGroup.LayoutParams layoutParams = trafficLightIcon.getLayoutParams();
               int textSize = 23 - sizeReduction;
               layoutParams.width = layoutParams.height = DensityUtil.dpToPx(context, textSize - 5);
               trafficLightIcon.setLayoutParams(layoutParams);
               trafficLightText.setText(DensityUtil.formatCount(String.valueOf(trafficLightCount), textSize, "", 0));
               return;
            }
            trafficLightText.setVisibility(View.GONE);
            trafficLightIcon.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The offset comes from speedViewShowOrHideIntervalSegment. For example, an offset of 20 gives
    * DensityUtil.dpToPx(context, 26), and without the segment it is DensityUtil.dpToPx(context, 6).
    */
   private void updateIntervalSpeedMargin() {
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) intervalSpeedLayout.getLayoutParams();
      layoutParams.topMargin = intervalSegmentShown ? DensityUtil.dpToPx(context, intervalSegmentOffset + 6) : DensityUtil.dpToPx(context, 6);
      intervalSpeedLayout.setLayoutParams(layoutParams);
   }

   /**
    * Interval speed needs stored info from updateNaviInfo and shows only when mapView.getMapMode() is not
    * 3, there is no cross image and mapView.isPaused() is false.
    */
   private void updateIntervalSpeedVisibility() {
      if (mapView.getMapMode() != 3 && !isShowCrossImage && !mapView.isPaused() && this.intervalSpeedInfo != null) {
         intervalSpeedLayout.setVisibility(View.VISIBLE);
      } else {
         intervalSpeedLayout.setVisibility(View.GONE);
      }
   }

   /**
    * Maps the tapped id to a broadcast mode: the mute button id gives 3, the detailed button id
    * gives 1, and any other id gives 2. The settings popup receives the mode through
    * setBroadcastMode before the buttons are updated.
    */
   private void onBroadcastModeClick(int viewId) {
      hideBroadcastModePanel();
      int broadcastMode;
      if (2147479675 == viewId) {
         broadcastMode = 3;
      } else if (2147479677 == viewId) {
         broadcastMode = 1;
      } else {
         broadcastMode = 2;
      }
      if (settingsPopup != null) {
         settingsPopup.setBroadcastMode(broadcastMode);
      }
      updateBroadcastModeButtons(broadcastMode);
      if (statusBar != null && statusBar.getIconIndicator() != null) {
         statusBar.getIconIndicator().invalidate();
      }
      Logger.d("composite", "broadcast:".concat(String.valueOf(broadcastMode)));
   }

   /**
    * Called after layout, lock and eagle changes. It does nothing before findViews sets
    * overviewButton.
    */
   private void updateOverviewButtonVisibility() {
      if (overviewButton != null) {
         int visibility;
         // When EyrieMapView reports isEagleModeOn(), the button is hidden whatever the lock state is.
         if (mapView instanceof EyrieMapView && ((EyrieMapView) mapView).isEagleModeOn()) {
            visibility = 8;
         } else if (mapView.getMapMode() != 3) {
            visibility = 0;
         } else {
            visibility = 8;
         }
         overviewButton.setVisibility(visibility);
      }
   }

   /**
    * Selects exactly one of the three buttons for modes 1 to 3, and mode 3 uses the same icon for
    * both states. Any other value deselects all three and leaves the icon as it was.
    */
   private void updateBroadcastModeButtons(int broadcastMode) {
      muteBroadcastButton.setSelected(broadcastMode == 3);
      conciseBroadcastButton.setSelected(broadcastMode == 2);
      detailedBroadcastButton.setSelected(broadcastMode == 1);
      if (broadcastMode == 3) {
         broadcastModeButton.setIconResources(2130837865, 2130837865);
         return;
      }
      if (broadcastMode == 2) {
         broadcastModeButton.setIconResources(2130837859, 2130837861);
         return;
      }
      if (broadcastMode == 1) {
         broadcastModeButton.setIconResources(2130837855, 2130837857);
      }
   }

   /**
    * Returns the map to mode 1, the same action as the continue button.
    */
   public final void lockCar() {
      mapView.setMapMode(1);
   }

   /**
    * Empty implementations of interface callbacks that need no action here.
    */
   @Override
   public final void onOverviewToggle() {}

   @Override
   public final void onExpandChanged(boolean enabled) {}

   /**
    * Mode 1 maps to setNaviMode(1) and mode 2 to setNaviMode(0). Other values only refresh the point rect.
    */
   public final void setCarDirectionMode(int mode) {
      if (mode == 1) {
         mapView.setNaviMode(1);
      } else if (mode == 2) {
         mapView.setNaviMode(0);
      }
      // The point rect is refreshed for every value, including ones that do not change the navi
      // mode.
      updatePointRect();
   }

   /**
    * Shows the change-route popup only for a non-zero path id that differs from the current one.
    * The popup is created once and reused. Showing it dismisses the traffic warning popup, and
    * showMenu does the reverse, so only one bottom popup is up.
    */
   public final void showChangeRouteSuggestion(long newPathId, long currentPathId, int savedTime, String routeLabel) {
      if (newPathId != 0L && newPathId != currentPathId) {
         try {
            String tip = "\u65b0\u8def\u7ebf\u5927\u7ea6\u8282\u7701" + DensityUtil.formatSavedTime(savedTime);
            if (changeRoutePopup == null) {
               changeRoutePopup = new ChangeRoutePopup(context);
               changeRoutePopup.setAnimationStyle(0);
            }
            changeRoutePopup.setRoute(routeLabel, tip, newPathId);
            showBottomPopup(changeRoutePopup);
            if (trafficWarnHelper != null) {
               trafficWarnHelper.dismiss();
            }
            Logger.d("composite", "action:suggestChangePath");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Hides the guidance controls and marks mapView paused. After that, isPaused() makes the road
    * buttons and recalculation show a fixed toast, and the interval speed stays hidden.
    */
   public final void hideControls() {
      continueNaviButton.setVisibility(View.GONE);
      trafficButton.setVisibility(View.GONE);
      broadcastModeButton.setVisibility(View.GONE);
      currentRoadText.setVisibility(View.GONE);
      bottomInfoLayout.setVisibility(View.GONE);
      bottomButtonsLayout.setVisibility(View.GONE);
      mapView.markPaused();
      updateIntervalSpeedVisibility();
   }

   public final void saveState(Bundle bundle) {
      try {
         mapView.saveMapState(bundle);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onSaveInstanceState(android.os.Bundle paramBundle)");
      }
   }

   /**
    * Runs on every layout pass, but does work only when the map's height or width differs from the
    * last recorded values.
    */
   public final void onLayoutMap() {
      try {
         if (mapHeight != mapView.getHeight() || mapWidth != mapView.getWidth()) {
            // The new size is stored before onMapSizeChanged reads mapWidth and mapHeight.
            mapHeight = mapView.getHeight();
            mapWidth = mapView.getWidth();
            onMapSizeChanged();
            updateMapRatio();
            updatePointRect();
            mapView.onNaviStateChanged(landscape, screenWidth, screenHeight);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onLayout(boolean changed, int left, int top, int right, int bottom)");
      }
   }

   @Override
   public final void onNaviResume() {
      updateArriveTime(routeInfo);
   }

   /**
    * Added views fill the container. A null view or a missing container sets hasOverlayView false
    * without removing views added earlier.
    */
   public final void addOverlayView(View overlayView) {
      try {
         if (overlayView != null && overlayContainer != null) {
            hasOverlayView = true;
            overlayContainer.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
         }
         hasOverlayView = false;
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onBackClick() {}

   /**
    * Clicks each visible exit button through onClick, so the confirm or exit path runs as for a
    * tap, then dismisses the two bottom popups.
    */
   public final void dismissPopups() {
      if (exitButton != null && exitButton.isShown()) {
         exitButton.performClick();
      }
      if (bottomExitButton != null && bottomExitButton.isShown()) {
         bottomExitButton.performClick();
      }
      if (panelExitButton != null && panelExitButton.isShown()) {
         panelExitButton.performClick();
      }
      if (trafficWarnHelper != null && trafficWarnHelper.isShowing()) {
         trafficWarnHelper.dismiss();
      }
      if (changeRoutePopup != null && changeRoutePopup.isShowing()) {
         changeRoutePopup.dismiss();
      }
   }

   /**
    * Latitude and longitude are read from getType() without a null check, and any exception is only
    * logged, so a marker that fails to add is not cached.
    */
   public final void addMarker(TurnIcon markerInfo) {
      if (markerInfo == null) {
         return;
      }
      try {
         // The marker's z index comes from getDistance() and its title from getText().
         Marker marker = aMap.addMarker(new MarkerOptions()
               .position(new LatLng(markerInfo.getType().getLatitude(), markerInfo.getType().getLongitude())).icon(markerInfo.getIcon())
               .zIndex(markerInfo.getDistance()).title(markerInfo.getText()));
         mapMarksCache.put(markerInfo, marker);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Order matters here. mapView must exist before findViews hands views to it. handler must exist
    * before findViews. trafficButton must be found before setTrafficOpen. RouteActivity.sActive must be set
    * before initViewOptions reads it.
    */
   public final void onCreate(RouteActivity hostActivity, Bundle bundle) {
      try {
         // The route tip shown here is cleared again by onArrive and onDestroy.
         DensityUtil.showRouteTip(hostActivity);
         activity = hostActivity;
         viewOptions = new ViewOptions();
         appSettings = AppSettings.getInstance(context);
         naviMode = appSettings.getNaviMode();
         // rootView is inflated with themed resources and added to the container before any view
         // lookup.
         rootView = ThemeUtils.inflate(context, 2130903056, null);
         container.addView(rootView);
         boolean eyrieEnabled = SettingsStore.getBoolean(context, "eyrie_view_able", true);
         boolean defaultMapType = DeviceConfig.getInstance().getMapViewType() == 0;
         // EyrieMapView is used only when the stored flag allows it and getMapViewType() is 0. Otherwise NaviCrossMapView is
         // used.
         mapView = eyrieEnabled && defaultMapType ? new EyrieMapView(activity) : new NaviCrossMapView(context);
         mapContainer = rootView.findViewById(2147479581);
         // Index 0 places the map beneath the other children of mapContainer.
         mapContainer.addView(mapView, 0);
         mapView.createMap(bundle);
         mapView.addMapStateListener(this);
         mapView.setCrossVisibilityListener(this);
         // speechHelper is released in onDestroy.
         speechHelper = new NaviSpeechHelper(context, this);
         handler = new UiHandler(this);
         initDimensions();
         findViews();
         initListeners();
         // aMap is fetched from mapView after createMap, and its UI settings are fixed before the
         // traffic layer is applied.
         aMap = mapView.getAMap();
         aMap.getUiSettings().setZoomControlsEnabled(false);
         aMap.getUiSettings().setGestureScaleByMapCenter(true);
         aMap.getUiSettings().setScaleControlsEnabled(false);
         setTrafficOpen(DeviceConfig.getInstance().isTrafficEnabled());
         boolean muted = NaviUtils.getBoolean(context, "SCALE_MUTA_CHANGE", false);
         // The stored mute flag goes into the static RouteActivity.sActive, which initViewOptions and
         // refreshBroadcastMode read later.
         RouteActivity.sActive = muted;
         // When broadcast is active, the mute flag selects composite broadcast and otherwise
         // normal broadcast.
         if (appSettings.isBroadcastActive()) {
            if (muted) {
               appSettings.startCompositeBroadcast();
            } else {
               appSettings.startNormalBroadcast();
            }
         }
         // One custom toast layout is shared by the bluetooth, mute and low-volume messages below,
         // and at most one of them shows.
         View toastView = ThemeUtils.inflate(context, 2130903077, null);
         TextView toastText = toastView.findViewById(2147479889);
         ImageView toastIcon = toastView.findViewById(2147479888);
         boolean bluetoothConnected = false;
         try {
            // Either permission is enough: BLUETOOTH on older platform releases, BLUETOOTH_CONNECT
            // on newer ones.
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED
                  || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
               BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
               if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                  // Profiles 2, 1 and 3 are BluetoothProfile A2DP, HEADSET and HEALTH. State 2 is
                  // STATE_CONNECTED.
                  int a2dpState = defaultAdapter.getProfileConnectionState(2);
                  int headsetState = defaultAdapter.getProfileConnectionState(1);
                  int healthState = defaultAdapter.getProfileConnectionState(3);
                  bluetoothConnected = a2dpState == 2 || headsetState == 2 || healthState == 2;
               }
               if (bluetoothConnected) {
                  // Lists the names of the connected bluetooth devices
                  StringBuilder builder = new StringBuilder("\u5df2\u8fde\u63a5\u84dd\u7259");
                  for (BluetoothDevice device : defaultAdapter.getBondedDevices()) {
                     // isConnected is a hidden BluetoothDevice method, so it is reached through
                     // reflection. A failure lands in the outer catch and no bluetooth toast
                     // shows.
                     Method declaredMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                     declaredMethod.setAccessible(true);
                     if ((Boolean) declaredMethod.invoke(device, null) && !TextUtils.isEmpty(device.getName())) {
                        builder.append(device.getName());
                        builder.append("\u3001");
                     }
                  }
                  // Each name is followed by the separator, so the trailing separator is cut. With
                  // no named device the fixed prefix is shown alone.
                  StringBuilder message = builder.toString().contains("\u3001")
                        ? new StringBuilder(builder.substring(0, builder.length() - 1)) : builder;
                  Toast toast = new Toast(context);
                  toastText.setText(message);
                  toastIcon.setImageResource(2130838573);
                  toast.setView(toastView);
                  // Duration 0 is Toast.LENGTH_SHORT.
                  toast.setDuration(0);
                  toast.show();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         // Without a connected headset, either a mute notice or, when unmuted, a low-volume
         // warning may show.
         if (!bluetoothConnected) {
            Toast toast;
            if (muted) {
               toast = new Toast(context);
               toastText.setText("\u5f53\u524d\u5bfc\u822a\u5904\u4e8e\u9759\u97f3\u6a21\u5f0f");
               toastIcon.setImageResource(2130838575);
               toast.setView(toastView);
               toast.setDuration(0);
               toast.show();
            } else {
               AudioManager audioManager = (AudioManager) context.getSystemService("audio");
               // Stream 3 is AudioManager.STREAM_MUSIC. The warning shows below a third of the
               // maximum: with a maximum of 15, volume 4 warns (12 < 15) and volume 5 does not
               // (15).
               if (audioManager.getStreamVolume(3) * 3 < audioManager.getStreamMaxVolume(3)) {
                  toast = new Toast(context);
                  toastText.setText("\u97f3\u91cf\u8fc7\u4f4e\uff0c\u8bf7\u8c03\u9ad8");
                  toastIcon.setImageResource(2130838574);
                  toast.setView(toastView);
                  toast.setDuration(0);
                  toast.show();
               }
            }
         }
         // Created once here and reused for every open. Its changes reach modeChangeCallback.
         settingsPopup = new NaviSettingsPopup(context, true);
         settingsPopup.setListener(modeChangeCallback);
         // updateNaviModeViews needs the views from findViews. initViewOptions needs viewOptions,
         // mapView, the broadcast buttons and RouteActivity.sActive.
         updateNaviModeViews();
         initViewOptions();
         // A statistics event records the view type and whether the eyrie_view_able setting was
         // on.
         StatRequest statRequest = new StatRequest(context, "navi", "9.7.0", "O011");
         JSONObject params = new JSONObject();
         params.put("amap_navi_viewType", "2");
         params.put("amap_navi_eyrie", eyrieEnabled ? "1" : "0");
         statRequest.setExtraData(params.toString());
         StatSender.send(statRequest, context);
         // Registers as a NaviLocationHelper callback, which onDestroy removes.
         timeTickReceiver = NaviLocationHelper.getInstance();
         timeTickReceiver.addCallback(context, this);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onCreate(Bundle bundle)");
      }
   }

   /**
    * Ignored in naviMode 2, where both buttons are hidden and parallelRoadState is not updated.
    * Otherwise the level drives parallelRoadButton and the mode drives elevatedRoadButton: 0
    * hides, 1 selects and 2 deselects. elevatedRoadButton becomes INVISIBLE rather than GONE, so
    * it keeps its space. A non-zero state also hides the service cards.
    */
   public final void updateParallelRoad(RouteState roadInfo) {
      if (roadInfo == null) {
         return;
      }
      try {
         if (naviMode == 2) {
            parallelRoadButton.setVisibility(View.GONE);
            elevatedRoadButton.setVisibility(View.INVISIBLE);
            return;
         }
         // The sum is 0 only when both getLevel() and getMode() are 0, assuming neither is negative. Any
         // non-zero state hides the service-area cards, which require parallelRoadState 0.
         parallelRoadState = roadInfo.getLevel() + roadInfo.getMode();
         if (parallelRoadState == 0) {
            parallelRoadButton.setVisibility(View.GONE);
            elevatedRoadButton.setVisibility(View.INVISIBLE);
         } else {
            updateServiceAreas(null);
            if (roadInfo.getLevel() != 0) {
               parallelRoadButton.setVisibility(View.VISIBLE);
               if (roadInfo.getLevel() == 1) {
                  parallelRoadButton.setSelected(true);
               }
               if (roadInfo.getLevel() == 2) {
                  parallelRoadButton.setSelected(false);
               }
            } else {
               parallelRoadButton.setVisibility(View.GONE);
            }
            if (roadInfo.getMode() != 0) {
               elevatedRoadButton.setVisibility(View.VISIBLE);
               if (roadInfo.getMode() == 1) {
                  elevatedRoadButton.setSelected(true);
               }
               if (roadInfo.getMode() == 2) {
                  elevatedRoadButton.setSelected(false);
               }
            } else {
               elevatedRoadButton.setVisibility(View.INVISIBLE);
            }
         }
         updateLogoMargin();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * A null location throws inside the try and is only printed.
    */
   public final void updateCurrentSpeed(CameraInfo location) {
      try {
         // When getType() is 1 the speed shows as "--". Otherwise getSpeed() is truncated toward zero, for
         // example 59.9 becomes 59.
         if (1 == location.getType()) {
            mapView.setNaviStatus("--");
            return;
         }
         mapView.setNaviStatus(String.valueOf((int) location.getSpeed()));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onArrive() {
      DensityUtil.clearRouteTip(activity);
      mapHeight = mapView.getHeight();
      mapWidth = mapView.getWidth();
      portraitPanelWidth = aimLessLayout.getWidth();
      landscape = mapView.isLandscape();
      if (settingsPopup != null) {
         settingsPopup.updateEagleArrows(landscape);
      }
      updateScreenSize();
      updatePointRect();
      mapView.onNaviStateChanged(landscape, screenWidth, screenHeight);
   }

   /**
    * Creates the traffic warning popup on first use, fills it with the guide info and shows it at
    * the bottom. The change-route popup is dismissed so the two do not overlap.
    */
   public final void showMenu(GuideInfo info) {
      if (trafficWarnHelper == null) {
         trafficWarnHelper = new RouteNotifyPopup(context);
         trafficWarnHelper.setAnimationStyle(0);
      }
      trafficWarnHelper.setGuideInfo(info);
      showBottomPopup(trafficWarnHelper);
      if (changeRoutePopup != null) {
         changeRoutePopup.dismiss();
      }
   }

   /**
    * A null update is ignored. Otherwise the info is stored for onNaviResume() and every dependent view is
    * refreshed.
    */
   public final void updateRouteInfo(MapIconInfo naviInfo) {
      if (naviInfo == null) {
         return;
      }
      try {
         this.routeInfo = naviInfo;
         updateRemainInfo(naviInfo);
         gpsFrame2.bindItem(naviInfo);
         aimLessLayout.bindItem(naviInfo);
         currentRoadText.setText(naviInfo.getRoadName());
         updateCurrentRoadVisibility();
         updateArriveTime(naviInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void updateNaviInfo(BaseGuideInfo naviInfo) {
      try {
         // Interval speed data is kept only when getIntervalSpeed() is present and valid. Otherwise it
         // is cleared, which hides the layout.
         if (naviInfo != null && naviInfo.getIntervalSpeed() != null && naviInfo.getIntervalSpeed().isValid()) {
            this.intervalSpeedInfo = naviInfo.getIntervalSpeed();
            String averageSpeed = IntervalSpeedInfo.formatSpeed(this.intervalSpeedInfo.averageSpeed);
            if (!TextUtils.isEmpty(averageSpeed)) {
               averageSpeedText.setText(averageSpeed);
            }
            // A non-positive remaining distance hides the remaining text, while the average speed
            // can still show.
            if (this.intervalSpeedInfo.remainDistance > 0) {
               intervalRemainText.setVisibility(View.VISIBLE);
               intervalRemainText.setText(DensityUtil.formatMeters(this.intervalSpeedInfo.remainDistance));
            } else {
               intervalRemainText.setVisibility(View.GONE);
            }
         } else {
            this.intervalSpeedInfo = null;
         }
         updateIntervalSpeedVisibility();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Cards show only in portrait, with no parallel road state, no cross image, isServiceAreaShown() enabled and
    * mapView.getMapMode() equal to 1. A null or empty array, or any other state, hides both cards.
    */
   public final void updateServiceAreas(NaviTrafficItem[] serviceAreas) {
      try {
         if (serviceAreas != null && serviceAreas.length != 0 && parallelRoadState == 0 && !landscape
               && AppSettings.getInstance(context).isServiceAreaShown() && mapView.getMapMode() == 1 && !isShowCrossImage) {
            if (serviceAreas.length > 0) {
               // The second card starts hidden and appears only for a valid second entry. An
               // invalid first entry returns early and leaves both cards hidden.
               secondServiceAreaLayout.setVisibility(View.GONE);
               firstServiceAreaLayout.setVisibility(View.VISIBLE);
               NaviTrafficItem first = serviceAreas[0];
               if (first == null || TextUtils.isEmpty(first.getName()) || first.getDistance() <= 0) {
                  firstServiceAreaLayout.setVisibility(View.GONE);
                  return;
               }
               // Drops the toll station and service area suffixes from the name
               String name = first.getName().replace("\u6536\u8d39\u7ad9", "").replace("\u670d\u52a1\u533a", "");
               Drawable headBackground;
               Drawable bodyBackground;
               Drawable icon;
               // Type 1 entries use the alternative backgrounds and icon. Other types use the
               // card's own set.
               if (first.getType() == 1) {
                  headBackground = typeOneHeadBackground;
                  bodyBackground = typeOneBodyBackground;
                  icon = typeOneServiceIcon;
               } else {
                  headBackground = firstHeadBackground;
                  bodyBackground = firstBodyBackground;
                  icon = defaultServiceIcon;
               }
               firstServiceHead.setBackground(headBackground);
               firstServiceBody.setBackground(bodyBackground);
               FrameLayout.LayoutParams layoutParams;
               // With service icons, the name gets a 5 dp top margin and the second card sits 78
               // dp up. Without them, the type icon is drawn left of the name and the second card
               // sits 53 dp up.
               if (first.getServiceFlags() > 0) {
                  firstServiceIcons.setVisibility(View.VISIBLE);
                  // getServiceFlags() is a bit set over the six icons, from bit 0 to bit 5. For example, 45
                  // (binary 101101) sets bits 0, 2, 3 and 5, and only icons 0, 2 and 3 show,
                  // because of the three-icon cap.
                  int serviceFlags = first.getServiceFlags();
                  int shownCount = 0;
                  for (int index = 0; index < 6; index++) {
                     boolean hasService = (serviceFlags >> index & 1) == 1;
                     if (hasService) {
                        shownCount++;
                     }
                     // At most three service icons are shown
                     if (shownCount > 3) {
                        firstServiceIconViews[index].setVisibility(View.GONE);
                     } else {
                        firstServiceIconViews[index].setVisibility(hasService ? View.VISIBLE : View.GONE);
                     }
                  }
                  firstServiceName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                  firstServiceName.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                  LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) firstServiceName.getLayoutParams();
                  nameParams.setMargins(nameParams.leftMargin, DensityUtil.dpToPx(context, 5), nameParams.rightMargin,
                        nameParams.bottomMargin);
                  firstServiceName.setLayoutParams(nameParams);
                  firstServiceDistance.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                  LinearLayout.LayoutParams distanceParams = (LinearLayout.LayoutParams) firstServiceDistanceLayout
                        .getLayoutParams();
                  distanceParams.setMargins(0, 4, 0, 0);
                  firstServiceDistanceLayout.setLayoutParams(distanceParams);
                  layoutParams = (FrameLayout.LayoutParams) secondServiceAreaLayout.getLayoutParams();
                  layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, DensityUtil.dpToPx(context, 78));
               } else {
                  firstServiceIcons.setVisibility(View.GONE);
                  firstServiceName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                  firstServiceName.setGravity(Gravity.TOP | Gravity.RIGHT);
                  LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) firstServiceName.getLayoutParams();
                  nameParams.setMargins(nameParams.leftMargin, 0, nameParams.rightMargin, nameParams.bottomMargin);
                  firstServiceName.setLayoutParams(nameParams);
                  firstServiceDistance.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                  LinearLayout.LayoutParams distanceParams = (LinearLayout.LayoutParams) firstServiceDistanceLayout
                        .getLayoutParams();
                  distanceParams.setMargins(0, 0, 0, 0);
                  firstServiceDistanceLayout.setLayoutParams(distanceParams);
                  layoutParams = (FrameLayout.LayoutParams) secondServiceAreaLayout.getLayoutParams();
                  layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, DensityUtil.dpToPx(context, 53));
               }
               secondServiceAreaLayout.setLayoutParams(layoutParams);
               firstServiceName.setText(name);
               SpannableStringBuilder builder = DensityUtil.buildDistanceSpan(first.getDistance(), 20, 12);
               firstServiceDistance.setText(builder);
            }
            // Follows the same bit and three-icon rules as the first card. A second card without
            // service flags draws the type icon beside its distance rather than its name.
            if (serviceAreas.length >= 2) {
               secondServiceAreaLayout.setVisibility(View.VISIBLE);
               NaviTrafficItem second = serviceAreas[1];
               if (second == null || TextUtils.isEmpty(second.getName()) || second.getDistance() <= 0) {
                  secondServiceAreaLayout.setVisibility(View.GONE);
                  return;
               }
               Drawable headBackground;
               Drawable bodyBackground;
               Drawable icon;
               if (second.getType() == 1) {
                  headBackground = typeOneHeadBackground;
                  bodyBackground = typeOneBodyBackground;
                  icon = typeOneServiceIcon;
               } else {
                  headBackground = secondHeadBackground;
                  bodyBackground = secondBodyBackground;
                  icon = defaultServiceIcon;
               }
               secondServiceHead.setBackground(headBackground);
               secondServiceBody.setBackground(bodyBackground);
               int serviceFlags = second.getServiceFlags();
               if (serviceFlags > 0) {
                  int shownCount = 0;
                  for (int index = 0; index < 6; index++) {
                     boolean hasService = (serviceFlags >> index & 1) == 1;
                     if (hasService) {
                        shownCount++;
                     }
                     if (shownCount > 3) {
                        secondServiceIconViews[index].setVisibility(View.GONE);
                     } else {
                        secondServiceIconViews[index].setVisibility(hasService ? View.VISIBLE : View.GONE);
                     }
                  }
                  secondServiceIcons.setVisibility(View.VISIBLE);
                  secondServiceDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                  secondServiceDistance.setGravity(Gravity.RIGHT);
               } else {
                  secondServiceIcons.setVisibility(View.GONE);
                  secondServiceDistance.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                  secondServiceDistance.setGravity(Gravity.TOP | Gravity.RIGHT);
               }
               SpannableStringBuilder builder = DensityUtil.buildDistanceSpan(second.getDistance(), 20, 12);
               secondServiceDistance.setText(builder);
            }
            return;
         }
         // Reached for a null or empty array or any failed condition. updateParallelRoad,
         // onModeChanged, onConfigurationChanged and showOrHideCrossImage pass null to hide both
         // cards.
         firstServiceAreaLayout.setVisibility(View.GONE);
         secondServiceAreaLayout.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Re-reads the orientation from mapView and refreshes the screen size and the point rect.
    * Landscape also hides the service cards, which are portrait-only.
    */
   public final void onConfigurationChanged() {
      try {
         landscape = mapView.isLandscape();
         mapView.setLandscape(landscape);
         if (settingsPopup != null) {
            settingsPopup.updateEagleArrows(landscape);
         }
         updateScreenSize();
         updatePointRect();
         if (landscape) {
            updateServiceAreas(null);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onConfigurationChanged(Configuration newConfig)");
      }
   }

   /**
    * Leaves any lock state through setMapMode(1) before rebuilding the controls for the new mode.
    */
   public final void onNaviStateChanged(int naviMode) {
      try {
         this.naviMode = naviMode;
         mapView.resetMap();
         mapView.setMapMode(1);
         updateNaviModeViews();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Added views wrap their content. updateTopViewVisibility shows the container only in portrait
    * without the cross image.
    */
   public final void addTopView(View topView) {
      if (topView != null && topViewContainer != null) {
         topViewContainer.addView(topView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
   }

   /**
    * Every themed view is switched with setNightMode(mode == 3), and null views are skipped, so this can run
    * before findViews completes. The raw mode is then passed on to the callback.
    */
   @Override
   public final void onDisplayStateChanged(int mode) {
      boolean enabled = mode == 3;
      if (statusBar != null) {
         statusBar.setNightMode(enabled);
      }
      if (trafficButton != null) {
         trafficButton.setNightMode(enabled);
      }
      if (broadcastModeButton != null) {
         broadcastModeButton.setNightMode(enabled);
      }
      if (settingsButton != null) {
         settingsButton.setNightMode(enabled);
      }
      if (exitButton != null) {
         exitButton.setNightMode(enabled);
      }
      if (remainDistanceText != null) {
         remainDistanceText.setNightMode(enabled);
      }
      if (trafficLightText != null) {
         trafficLightText.setNightMode(enabled);
      }
      if (trafficLightIcon != null) {
         trafficLightIcon.setNightMode(enabled);
      }
      if (remainTimeText != null) {
         remainTimeText.setNightMode(enabled);
      }
      if (bottomExitButton != null) {
         bottomExitButton.setNightMode(enabled);
      }
      if (bottomSettingsButton != null) {
         bottomSettingsButton.setNightMode(enabled);
      }
      if (panelSettingsButton != null) {
         panelSettingsButton.setNightMode(enabled);
      }
      if (panelExitButton != null) {
         panelExitButton.setNightMode(enabled);
      }
      if (confirmExitButton != null) {
         confirmExitButton.setNightMode(enabled);
      }
      if (cancelExitButton != null) {
         cancelExitButton.setNightMode(enabled);
      }
      if (currentRoadText != null) {
         // The 15 dp horizontal padding set in findViews is applied again after the night mode
         // switch.
         currentRoadText.setNightMode(enabled);
         currentRoadText.setPadding(DensityUtil.dpToPx(context, 15), currentRoadText.getPaddingTop(), DensityUtil.dpToPx(context, 15),
               currentRoadText.getPaddingBottom());
      }
      if (settingsPopup != null) {
         settingsPopup.setNightMode(enabled);
      }
      if (zoomInButton != null) {
         zoomInButton.setNightMode(enabled);
      }
      if (zoomOutButton != null) {
         zoomOutButton.setNightMode(enabled);
      }
      if (refreshRouteButton != null) {
         refreshRouteButton.setNightMode(enabled);
      }
      if (overviewButton != null) {
         overviewButton.setNightMode(enabled);
      }
      if (panelBackground != null) {
         panelBackground.setNightMode(enabled);
      }
      if (naviBottomBar != null) {
         naviBottomBar.setNightMode(enabled);
      }
      if (emulatorBottomBar != null) {
         emulatorBottomBar.setNightMode(enabled);
      }
      if (parallelRoadButton != null) {
         parallelRoadButton.setNightMode(enabled);
      }
      if (elevatedRoadButton != null) {
         elevatedRoadButton.setNightMode(enabled);
      }
      if (intervalRemainText != null) {
         intervalRemainText.setNightMode(enabled);
      }
      if (broadcastModePanel != null) {
         broadcastModePanel.setNightMode(enabled);
      }
      if (detailedBroadcastButton != null) {
         detailedBroadcastButton.setNightMode(enabled);
      }
      if (conciseBroadcastButton != null) {
         conciseBroadcastButton.setNightMode(enabled);
      }
      if (muteBroadcastButton != null) {
         muteBroadcastButton.setNightMode(enabled);
      }
      if (broadcastDividerFirst != null) {
         broadcastDividerFirst.setNightMode(enabled);
      }
      if (broadcastDividerSecond != null) {
         broadcastDividerSecond.setNightMode(enabled);
      }
      // The raw mode value, not the derived boolean, is reported.
      NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
      if (callback != null) {
         callback.onMapTypeChanged(mode);
      }
   }

   /**
    * Updates only the fields present: a null type keeps the position, a zero distance keeps the z
    * index and a null icon keeps the icon. A key not cached by addMarker is ignored.
    */
   public final void updateMarker(TurnIcon markerInfo) {
      if (markerInfo != null) {
         Marker marker = mapMarksCache.get(markerInfo);
         if (marker == null) {
            return;
         }
         if (markerInfo.getType() != null) {
            marker.setPosition(new LatLng(markerInfo.getType().getLatitude(), markerInfo.getType().getLongitude()));
         }
         if (markerInfo.getDistance() != 0.0F) {
            marker.setZIndex(markerInfo.getDistance());
         }
         if (markerInfo.getIcon() != null) {
            marker.setIcon(markerInfo.getIcon());
         }
      }
   }

   @Override
   public final void onMenuClick() {}

   @Override
   public final void onModeChanged(int lockMode) {
      try {
         overviewButton.setSelected(lockMode == 2);
         gpsFrame2.setActionMode(lockMode != 3, naviMode);
         zoomButtonsLayout.setVisibility(lockMode != 3 ? View.GONE : View.VISIBLE);
         refreshRouteButton.setVisibility(lockMode == 3 && naviMode == 1 ? View.VISIBLE : View.GONE);
         mapView.setStatusTextVisibility(lockMode != 3 && naviMode == 1 ? 0 : 8);
         trafficButton.setVisibility(lockMode != 3 ? View.GONE : View.VISIBLE);
         broadcastModeButton.setVisibility(lockMode != 3 ? View.GONE : View.VISIBLE);
         continueNaviButton.setVisibility(lockMode != 3 ? View.GONE : View.VISIBLE);
         bottomInfoLayout.setVisibility(lockMode != 3 ? View.VISIBLE : View.GONE);
         bottomButtonsLayout.setVisibility(lockMode != 3 ? View.VISIBLE : View.GONE);
         if (lockMode != 3) {
            hideBroadcastModePanel();
         }
         updateOverviewButtonVisibility();
         updateCurrentRoadVisibility();
         updateIntervalSpeedVisibility();
         aMap.getUiSettings().setScaleControlsEnabled(lockMode == 3);
         if (lockMode != 1) {
            updateServiceAreas(null);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "setCarLock(boolean isLock, boolean autoRestore)");
      }
   }

   @Override
   public final boolean isAutoRouteEnabled() {
      return false;
   }

   @Override
   public final void onShowModeChanged(int mode) {
      updateMapRatio();
   }

   /**
    * Forwards the resume step to the map, and onPause mirrors it.
    */
   public final void onResume() {
      try {
         mapView.resumeMap();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onResume()");
      }
   }

   /**
    * Both route cards receive the same wrapped value, so whichever card is visible stays current.
    */
   public final void updateGpsStrength(int strength) {
      RouteData gpsStrength = RouteData.of(strength);
      gpsFrame2.setActionData(gpsStrength);
      aimLessLayout.setActionData(gpsStrength);
   }

   @Override
   public final void onCameraChange(CameraPosition position) {
      float zoom = position.zoom;
      boolean enabled = false;
      ImageView button;
      if (zoom == 20.0F) {
         button = zoomInButton;
      } else {
         if (zoom != 3.0F) {
            zoomInButton.setEnabled(true);
            enabled = true;
         }
         button = zoomOutButton;
      }
      button.setEnabled(enabled);
   }

   @Override
   public final void onClick(View view) {
      try {
         int viewId = view.getId();
         // The parallel road id adjusts the traffic level with 1 and the elevated road id with 2.
         // Both are blocked with a fixed toast once the map is paused.
         if (2147479604 == viewId) {
            if (mapView.isPaused()) {
               ToastUtils.show("\u5df2\u5230\u8fbe\u76ee\u7684\u5730");
               return;
            }
            appSettings.adjustTrafficLevel(1);
            return;
         }
         if (2147479603 == viewId) {
            if (mapView.isPaused()) {
               ToastUtils.show("\u5df2\u5230\u8fbe\u76ee\u7684\u5730");
               return;
            }
            appSettings.adjustTrafficLevel(2);
            return;
         }
         // The continue button and the card's action button both relock the map with mode 1.
         if (2147479564 == viewId || view == gpsFrame2.getActionButton()) {
            mapView.setMapMode(1);
            return;
         }
         if (2147479566 == viewId || 2147479600 == viewId || 2147479570 == viewId) {
            onStartOrPauseNaviClick();
            return;
         }
         if (2147479554 == viewId || 2147479599 == viewId || 2147479567 == viewId) {
            // The confirm panel is used only outside naviMode 2 and when isExitConfirmEnabled() is true.
            // Otherwise exit buttons leave at once. A second tap on an exit button while the panel
            // is open closes it.
            if (naviMode != 2 && DeviceConfig.getInstance().isExitConfirmEnabled()) {
               if (exitConfirmPanel.getVisibility() == View.VISIBLE) {
                  collapsePanel();
                  return;
               }
               expandPanel();
               return;
            }
            exitNavi();
            return;
         }
         if (2147479686 == viewId) {
            recalculate();
            return;
         }
         if (2147479569 == viewId || view == gpsFrame2.getSpeedLabelText()) {
            changeEmulatorSpeed();
            return;
         }
         // Confirm exits, while cancel only closes the panel.
         if (2147479885 == viewId) {
            exitNavi();
            return;
         }
         if (2147479887 == viewId) {
            collapsePanel();
            return;
         }
         if (2147479688 == viewId) {
            mapView.zoomOutMap();
            return;
         }
         if (2147479687 == viewId) {
            mapView.zoomInMap();
            return;
         }
         if (2147479689 == viewId) {
            toggleOverview();
            return;
         }
         if (2147479591 == viewId) {
            toggleTraffic();
            return;
         }
         if (2147479680 == viewId) {
            showBroadcastModePanel();
            return;
         }
         if (2147479675 == viewId || 2147479677 == viewId || 2147479679 == viewId) {
            onBroadcastModeClick(viewId);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onClick(View v)");
      }
   }

   @Override
   public final boolean onLongClick(View view) {
      // Consumes the long press only on the overview button and sets DensityUtil.longPressed. Other views fall
      // through to normal handling.
      if (overviewButton == view) {
         DensityUtil.longPressed = true;
         return true;
      }
      return false;
   }

   /**
    * bottomView must already carry layout params, whose height sizes both the container and the
    * child. That height also raises bottom popups through showBottomPopup.
    */
   public final void addBottomView(View bottomView) {
      try {
         if (bottomView != null && bottomView.getLayoutParams() != null && bottomViewContainer != null) {
            bottomViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomView.getLayoutParams().height));
            bottomViewContainer.addView(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomView.getLayoutParams().height));
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Removes the key first, then takes the marker off the map and frees it. A key that is not
    * cached does nothing.
    */
   public final void removeMarker(TurnIcon markerInfo) {
      if (markerInfo != null) {
         Marker marker = mapMarksCache.remove(markerInfo);
         if (marker == null) {
            return;
         }
         marker.remove();
         marker.destroy();
      }
   }

   @Override
   public final void showOrHideCrossImage(final boolean isShow) {
      activity.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            isShowCrossImage = isShow;
            updateLayout();
            gpsFrame2.setProgressVisible(2 != naviMode && !isShowCrossImage);
            aimLessLayout.setProgressVisible(2 != naviMode && !isShowCrossImage);
            if (isShowCrossImage) {
               updateServiceAreas(null);
            }
         }
      });
   }

   @Override
   public final void speedViewShowOrHideIntervalSegment(boolean show, float offset) {
      // Only a change of show triggers work, and the offset is truncated to whole dp units. The
      // margin is applied only while the layout is on screen; otherwise just the stored values
      // change.
      if (this.intervalSegmentShown != show) {
         this.intervalSegmentShown = show;
         intervalSegmentOffset = (int) offset;
         if (intervalSpeedLayout.isShown()) {
            activity.runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                  updateIntervalSpeedMargin();
               }
            });
         }
      }
   }

   public final void onPause() {
      try {
         mapView.pauseMap();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onPause()");
      }
   }

   @Override
   public final void onNaviStart() {}

   /**
    * Teardown order: the time-tick receiver, popups, speech, status bar and views go first.
    * mapView.destroyMap() runs last, after the markers it owns are removed.
    */
   public final void onDestroy() {
      try {
         // clearRouteTip undoes the showRouteTip from onCreate.
         DensityUtil.clearRouteTip(activity);
         if (timeTickReceiver != null) {
            timeTickReceiver.removeCallback(context, this);
         }
         if (hasOverlayView) {
            overlayContainer.removeAllViews();
         }
         if (trafficWarnHelper != null) {
            trafficWarnHelper.release();
            trafficWarnHelper = null;
         }
         if (changeRoutePopup != null) {
            changeRoutePopup.dismiss();
            changeRoutePopup = null;
         }
         if (settingsPopup != null) {
            settingsPopup.dismiss();
         }
         if (handler != null) {
            handler.removeCallbacksAndMessages(null);
         }
         if (speechHelper != null) {
            speechHelper.release();
         }
         if (statusBar != null) {
            statusBar.destroyItems();
         }
         if (container != null) {
            container.removeAllViews();
         }
         if (mapMarksCache != null) {
            // removeMarker removes entries from mapMarksCache, so this loop iterates a copy of its
            // keySet. The map is cleared once afterwards.
            for (TurnIcon markerInfo : new ArrayList<>(mapMarksCache.keySet())) {
               removeMarker(markerInfo);
            }
            mapMarksCache.clear();
         }
         // If broadcast is still active it is switched to composite mode, and the statistics
         // helper is then told that speaking stopped.
         if (appSettings.isBroadcastActive()) {
            appSettings.startCompositeBroadcast();
         }
         try {
            NaviStatisticsHelper callback = DeviceConfig.getInstance().getNaviStatisticsHelper();
            if (callback != null) {
               callback.onStopSpeaking();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         mapView.destroyMap();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, "LbsNaviView", "onDestroy()");
      }
   }

   @Override
   public final void onNaviStop() {}

   /**
    * Public entry to the same exit path the exit buttons take without the confirm panel.
    */
   public final void closeNavi() {
      exitNavi();
   }

   /**
    * Runs on the main looper and holds NaviView through a weak reference, so a queued message does
    * not keep a discarded view alive. Message 1 is the settings popup tick, message 2 stops that
    * tick after dismiss, and message 3 closes the exit confirm panel.
    */
   public static final class UiHandler extends Handler {
      private WeakReference<NaviView> viewRef;

      public UiHandler(NaviView naviView) {
         super(Looper.getMainLooper());
         viewRef = new WeakReference<>(naviView);
      }

      @Override
      public final void handleMessage(Message message) {
         try {
            NaviView naviView = viewRef.get();
            if (naviView == null) {
               return;
            }
            int what = message.what;
            if (what != 1) {
               if (what == 2) {
                  NaviSettingsPopup.resetTouchCount();
                  naviView.popupRefreshRunning = false;
                  return;
               }
               if (what == 3) {
                  naviView.collapsePanel();
               }
            } else {
               // Each tick lowers the shared touch counter by one.
               NaviSettingsPopup.decrementTouchCount();
               // When NaviSettingsPopup.getTouchCount() reaches 0, every pending message is dropped and the settings popup is
               // dismissed. Its dismiss listener then sends message 2.
               if (NaviSettingsPopup.getTouchCount() == 0) {
                  removeCallbacksAndMessages(null);
                  naviView.settingsPopup.dismiss();
               }
               // Reschedules itself one second later while the popup refresh flag is set.
               if (naviView.popupRefreshRunning) {
                  sendEmptyMessageDelayed(1, 1000L);
               }
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }
}
