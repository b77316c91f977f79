/*
 * Hosts a navigation map that adds intersection ("cross") displays and on-map controls on top of
 * an AMap map. An integer map mode drives most of the behaviour: 1 is the locked following view, 2
 * is overview, and 3 is set on every touch. Changing the mode updates cross visibility, the
 * traffic bar and traffic button, render rate, camera zoom and the restart timer, and notifies the
 * listeners. There are two cross sources: a zoom-in intersection image view (showCross/hideCross)
 * and a vector cross overlay fed with binary data (showModeCross/hideModeCross). Each source
 * computes its own flag, and setCrossVisible combines them to hide the compass and traffic bar and
 * to notify a listener. Control views are registered in main and alt slots, clicks are routed
 * through onClick, and camera callbacks keep the controls and the CrossController in step.
 */
package app.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.util.Iterator;

import app.map.ui.DayNightImageView;
import app.map.ui.DirectionView;
import app.map.ui.LaneInfoView;
import app.map.ui.NaviLaneView;
import app.map.ui.NaviMapView;
import app.map.ui.OverviewButton;
import app.map.ui.ZoomButtonView;
import app.navi.callback.CameraChangeListener;
import app.navi.callback.NaviViewListener;
import app.navi.model.BinaryPayload;
import app.navi.model.ImageOverlay;

public final class NaviCrossMapView extends NaviMapView {
   /**
    * Fractions of the view's width and height where the map's anchor point is placed, with 0.5
    * meaning the middle; setMapCenterRatio writes them.
    */
   private float lockCenterX = 0.5f;
   private float lockCenterY = 0.5f;
   /**
    * Last zoom and tilt applied from config, so updateAutoZoom moves the camera only when the
    * config value differs from these caches.
    */
   private int cameraZoom;
   private int cameraTilt;
   /**
    * Last observed night state; checkDayAndNight uses it to notify the controller only on change,
    * and showModeCross copies its inverse into crossAttr.dayMode.
    */
   private boolean isNightMode;
   /**
    * Last payload the cross overlay accepted (setData returned 0). Being non-null is one of the
    * conditions for the mode cross to be visible, and onNaviStateChanged re-shows it after a
    * layout change.
    */
   private BinaryPayload modeCrossData;
   private CrossController crossController;
   /**
    * Drawing attributes shared by every call that configures the vector cross overlay;
    * onNaviStateChanged replaces its stAreaRect.
    */
   private AVectorCrossAttr crossAttr;
   private CrossOverlay crossOverlay;
   /**
    * Combined flag, true when either cross source is visible; it is written only through
    * setCrossVisible so that dependent views update on each change.
    */
   private boolean crossVisible = false;
   /**
    * True between showCross and hideCross, whether or not config and mode currently let the main
    * intersection view appear.
    */
   private boolean crossShowing = false;
   private boolean modeCrossVisible = false;
   private boolean zoomInCrossVisible = false;
   /**
    * Last zoom forwarded to the controller; starting at 0 means the first camera change with a
    * non-zero zoom is always forwarded.
    */
   private float lastZoom = 0.0F;
   /**
    * elapsedRealtime of the last camera-finish forwarded in mode 1, used to throttle those to one
    * per second; onTouch resets it to 0.
    */
   private long lastCameraFinishTime = 0L;
   private TextView statusTextView;
   /**
    * Each control kind has a main and an alt slot, chosen by the isMain flag of its setter; the
    * visibility rules act on the main views only.
    */
   private ZoomButtonView zoomButtonViewAlt;
   private ZoomButtonView zoomButtonView;
   public LaneInfoView trafficProgressBar;
   private DayNightImageView trafficButtonViewAlt;
   private DayNightImageView trafficButtonView;
   private NaviLaneView zoomInIntersectionViewAlt;
   private NaviLaneView zoomInIntersectionView;
   public LaneInfoView trafficProgressBarAlt;
   private OverviewButton overviewButtonView;
   private OverviewButton overviewButtonViewAlt;
   private DirectionView directionView;
   private DirectionView directionViewAlt;
   /**
    * Receives showOrHideCrossImage only when the combined cross flag changes.
    */
   private NaviMapView.CrossVisibilityListener crossVisibilityListener;

   /**
    * initMap runs here and creates crossController and crossAttr; most other methods dereference
    * crossController without a null check, so they depend on this setup having succeeded.
    */
   public NaviCrossMapView(Context context) {
      super(context);
      this.initMap(context);
   }

   /**
    * Does nothing until showModeCross has created the overlay. Example: with data present but
    * mapMode 2, visible is false and the overlay is hidden.
    */
   private void updateModeCrossVisibility() {
      if(this.crossOverlay != null) {
         boolean visible;
         if(this.config.isCrossEnabled() && this.config.isAreaCrossEnabled() && this.modeCrossData != null && this.mapMode == 1) {
            visible = true;
         } else {
            visible = false;
         }

         this.modeCrossVisible = visible;
         this.crossOverlay.setVisible(visible);
         // Recomputes the combined flag from both sources; setCrossVisible returns at once when it
         // did not change.
         this.setCrossVisible(this.zoomInCrossVisible || this.modeCrossVisible);
      }

   }

   /**
    * Turns the camera back to bearing 0 with an animation, then calls switchMapView; failures are
    * reported rather than thrown.
    */
   private void onDirectionViewClick() {
      try {
         CameraUpdate update = CameraUpdateFactory.changeBearing(0.0F);
         this.aMap.animateCamera(update);
         this.switchMapView();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "directionViewClickEvent");
      }

   }

   /**
    * Mode 2 goes to 1, and any other mode (1 or 3) goes to 2. Every registered listener then gets
    * onMenuClick, whatever mode resulted.
    */
   private void onOverviewClick() {
      try {
         if(2 == this.mapMode) {
            this.setMapMode(1);
         } else {
            this.setMapMode(2);
         }

         Iterator iterator = this.mapStateListeners.iterator();

         while(iterator.hasNext()) {
            ((NaviViewListener)iterator.next()).onMenuClick();
         }
      } catch (Throwable e) {
         ErrorReporter.report(e, TAG, "doOverViewClientEvent");
         e.printStackTrace();
      }

   }

   /**
    * Shown only when config allows it and the map is not in mode 1; 0 and 8 are View.VISIBLE and
    * View.GONE.
    */
   private void updateTrafficButtonVisibility() {
      ImageView view = this.trafficButtonView;
      if(view != null) {
         byte visibility;
         if(this.config.isTrafficButtonVisible() && this.mapMode != 1) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         view.setVisibility(visibility);
      }

   }

   /**
    * All five conditions must hold for the bar to show, so any visible cross hides it; errors are
    * reported, not rethrown.
    */
   private void updateTmcBarVisibility() {
      try {
         if(this.trafficProgressBar == null) {
            return;
         }

         int visibility;
         if(this.config.isCrossEnabled() && this.config.isTrafficProgressVisible() && this.settings.getTmcMode() == 0 && this.mapMode == 1 && !this.crossVisible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         this.trafficProgressBar.setVisibility(visibility);
      } catch (Throwable e) {
         ErrorReporter.report(e, TAG, "updateTMCBarVisibility");
      }

   }

   /**
    * Hidden while either cross is visible, so the compass never overlaps the intersection display.
    */
   private void updateDirectionViewVisibility() {
      ImageView view = this.directionView;
      if(view != null) {
         byte visibility;
         if(this.config.isDirectionVisible() && !this.crossVisible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         view.setVisibility(visibility);
      }

   }

   /**
    * Static accessor used by the Runnable posted in onMapPaddingChanged.
    */
   public static CrossController getCrossController(NaviCrossMapView view) {
      return view.crossController;
   }

   /**
    * Callers pass zoomInCrossVisible || modeCrossVisible. The early return means the dependent
    * views and the listener are touched only on a real transition, for example false to true when
    * the first cross appears.
    */
   private void setCrossVisible(boolean visible) {
      try {
         if(this.crossVisible == visible) {
            return;
         }

         this.crossVisible = visible;
         this.updateDirectionViewVisibility();
         this.updateTmcBarVisibility();
         NaviMapView.CrossVisibilityListener listener = this.crossVisibilityListener;
         if(listener != null) {
            listener.showOrHideCrossImage(this.crossVisible);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "checkCrossView");
      }

   }

   /**
    * Needs crossShowing and mode 1 as well as both config switches. Only the main view's
    * visibility is set here; the alt view is shown or hidden directly by showCross and hideCross.
    */
   private void updateZoomInCrossVisibility() {
      if(this.zoomInIntersectionView != null) {
         boolean visible;
         if(this.config.isCrossEnabled() && this.config.isZoomInIntersectionVisible() && this.crossShowing && this.mapMode == 1) {
            visible = true;
         } else {
            visible = false;
         }

         this.zoomInCrossVisible = visible;
         this.zoomInIntersectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
         this.setCrossVisible(this.zoomInCrossVisible || this.modeCrossVisible);
      }

   }

   /**
    * Forwards to the controller when it exists; any failure is reported instead of propagating to
    * the caller.
    */
   @Override
   public final void setCarOverlayVisible(boolean visible) {
      try {
         if(this.crossController != null) {
            this.crossController.setCarOverlayVisible(visible);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setCarOverlayVisible");
      }

   }

   /**
    * The ratios are stored first, then turned into pixels. Example: a 1080x1920 view with x 0.5
    * and y 0.7 gives the point (540, 1344). Before layout, getWidth and getHeight are 0, so the
    * point is (0, 0). The controller is then told to update its lock center.
    */
   @Override
   public final void setMapCenterRatio(double x, double y) {
      float centerX = (float)x;

      try {
         this.lockCenterX = centerX;
         this.lockCenterY = (float)y;
         this.aMap.setPointToCenter((int)((float)this.getWidth() * this.lockCenterX), (int)((float)this.getHeight() * this.lockCenterY));
         this.crossController.updateLockCenter();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setMapCenterRatio");
      }

   }

   /**
    * Only the main compass gets this view as its click listener; the alt one is stored so
    * onCameraChange can rotate it, but its clicks are not routed here.
    */
   @Override
   public final void setDirectionView(DirectionView view, boolean isMain) {
      if(view == null) {
         return;
      }

      try {
         if(isMain) {
            this.directionView = view;
            view.setOnClickListener(this);
            return;
         }

         this.directionViewAlt = view;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setDirectionView");
      }

   }

   /**
    * The rect is always passed on. In overview mode the overview refresh is posted to the handler,
    * so it runs after this callback returns instead of inside it.
    */
   @Override
   public final void onMapPaddingChanged(Rect rect, int width, int height) {
      this.crossController.setViewRect(rect);
      if(2 == this.mapMode) {
         this.handler.post(new Runnable() {
            @Override
            public final void run() {
               NaviCrossMapView.getCrossController(NaviCrossMapView.this).refreshOverview();
            }
         });
      }

   }

   /**
    * Only modes 0 and 1 are accepted, and the same mode returns early. A change always puts the
    * map back into mode 1 before the controller enters or leaves navi mode, and then each listener
    * gets onShowModeChanged with the new mode.
    */
   @Override
   public final void setNaviMode(int mode) {
      if(mode == 1 || mode == 0) {
         try {
            if(mode == this.viewMode) {
               return;
            }

            this.viewMode = mode;
            this.setMapMode(1);
            if(mode == 1) {
               this.crossController.enterNaviMode();
            } else {
               this.crossController.exitNaviMode();
            }

            Iterator iterator = this.mapStateListeners.iterator();

            while(iterator.hasNext()) {
               ((NaviViewListener)iterator.next()).onShowModeChanged(this.viewMode);
            }
         } catch (Throwable e) {
            ErrorReporter.report(e, TAG, "setNaviMode");
            e.printStackTrace();
         }

      }
   }

   /**
    * The stored view is used by setNaviStatus and setStatusTextVisibility, and both skip it while
    * it is null.
    */
   @Override
   public final void setTipView(TextView view) {
      this.statusTextView = view;
   }

   /**
    * Stored as is; a null value only stops the notification in setCrossVisible.
    */
   @Override
   public final void setCrossVisibilityListener(NaviMapView.CrossVisibilityListener listener) {
      this.crossVisibilityListener = listener;
   }

   /**
    * Both slots get this as click listener and are passed to DensityUtil.bindView with the
    * handler; onClick and onLongClick compare against both slots.
    */
   @Override
   public final void setOverviewButton(OverviewButton view, boolean isMain) {
      if(view == null) {
         return;
      }

      try {
         view.setOnClickListener(this);
         DensityUtil.bindView(this.handler, view, this);
         if(isMain) {
            this.overviewButtonView = view;
            return;
         }

         this.overviewButtonViewAlt = view;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setOverviewButton");
      }

   }

   /**
    * Forwards the five marker switches to the controller in the same order.
    */
   @Override
   public final void setViewVisibility(boolean startVisible, boolean endVisible, boolean wayPointVisible, boolean cameraVisible, boolean facilityVisible) {
      try {
         if(this.crossController != null) {
            this.crossController.setRouteMarkers(startVisible, endVisible, wayPointVisible, cameraVisible, facilityVisible);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setViewVisibility");
      }

   }

   /**
    * markPaused uses this to write "0" into the status view.
    */
   @Override
   public final void setNaviStatus(String text) {
      TextView view = this.statusTextView;
      if(view != null) {
         view.setText(text);
      }

   }

   /**
    * Sets the visibility value as given; the next updateTrafficButtonVisibility overwrites it from
    * config and mode.
    */
   @Override
   public final void setTrafficButtonVisible(int visibility) {
      if(this.trafficButtonView != null) {
         this.trafficButtonView.setVisibility(visibility);
      }
   }

   @Override
   public final void setStatusTextVisibility(int visibility) {
      TextView view = this.statusTextView;
      if(view != null) {
         view.setVisibility(visibility);
      }

   }

   /**
    * Despite the setter's name, the view is stored as a traffic button, and clicking either slot
    * toggles traffic in onClick.
    */
   @Override
   public final void setDayNightView(DayNightImageView view, boolean isMain) {
      if(view == null) {
         return;
      }

      try {
         view.setOnClickListener(this);
         if(isMain) {
            this.trafficButtonView = view;
            return;
         }

         this.trafficButtonViewAlt = view;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setTrafficButtonView");
      }

   }

   /**
    * Forwards to the controller when it exists; failures are reported.
    */
   @Override
   public final void setTrafficVisible(boolean visible) {
      try {
         if(this.crossController != null) {
            this.crossController.setTrafficLights(visible);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setTrafficVisible");
      }

   }

   /**
    * Zoom is taken from config only while isZoomEnabled is false. Both caches are updated even
    * when mapMode is not 1, and in that case the camera is not moved, so a later call in mode 1
    * sees no difference for that same value.
    */
   @Override
   public final void updateAutoZoom() {
      try {
         if(this.config.getZoomLevel() != this.cameraZoom && !this.config.isZoomEnabled()) {
            int zoom = this.cameraZoom = this.config.getZoomLevel();
            if(this.mapMode == 1) {
               this.aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            }
         }

         if(this.config.getTiltAngle() != this.cameraTilt) {
            int tilt = this.cameraTilt = this.config.getTiltAngle();
            if(this.mapMode == 1) {
               this.aMap.moveCamera(CameraUpdateFactory.changeTilt(tilt));
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "updateAutoZoom");
      }

   }

   /**
    * After the base call, both traffic button icons are updated to match the new traffic state.
    */
   @Override
   public final void setTrafficEnabled(boolean enabled) {
      try {
         super.setTrafficEnabled(enabled);
         if(this.trafficButtonView != null) {
            this.trafficButtonView.updateDay(enabled);
         }

         if(this.trafficButtonViewAlt != null) {
            this.trafficButtonViewAlt.updateDay(enabled);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setTrafficLine");
      }

   }

   @Override
   public final void checkDayAndNight() {
      super.checkDayAndNight();

      try {
         // Map type 3 (night) is treated as night. The controller is told only when the state changes.
         boolean nightMode = this.aMap.getMapType() == 3;
         if(this.isNightMode == nightMode) {
            return;
         }

         this.isNightMode = nightMode;
         this.crossController.setDayMode(!nightMode);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "checkDayAndNight");
      }

   }

   /**
    * Unlike the other setters, this one accepts null and stores it, which clears that slot.
    */
   @Override
   public final void setLaneInfoView(LaneInfoView view, boolean isMain) {
      try {
         if(isMain) {
            this.trafficProgressBar = view;
         } else {
            this.trafficProgressBarAlt = view;
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setLaneInfoView");
      }

   }

   /**
    * Visibility flags are recomputed first, then map refresh, style and zoom, then default icons
    * and the controller's cross update, and finally the delayed message 0 is started or cancelled.
    */
   @Override
   public final void applyViewOptions() {
      try {
         this.updateZoomInCrossVisibility();
         this.updateModeCrossVisibility();
         this.updateDirectionViewVisibility();
         this.updateTmcBarVisibility();
         this.updateTrafficButtonVisibility();
         this.refreshMap();
         this.applyMapStyle();
         this.updateAutoZoom();
         // Default day and night icons are decoded only when config has none, so icons supplied by
         // a caller are kept.
         if(this.config.getDayIcon() == null) {
            this.config.setDayIcon(BitmapFactory.decodeResource(ThemeUtils.getResources(this.context), 2130837582));
         }

         if(this.config.getNightIcon() == null) {
            this.config.setNightIcon(BitmapFactory.decodeResource(ThemeUtils.getResources(this.context), 2130837630));
         }

         this.crossController.updateCross();
         // Message 0 is the same delayed message setMapMode restarts. It is queued only when
         // auto-relock is on, the map is not locked and none is pending, and it is removed when
         // auto-relock is off.
         if(this.config.isAutoRelockEnabled() && this.mapMode != 1 && !this.handler.hasMessages(0)) {
            this.handler.sendEmptyMessageDelayed(0, this.config.getRefreshInterval());
         } else if(!this.config.isAutoRelockEnabled() && this.handler.hasMessages(0)) {
            this.handler.removeMessages(0);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "applyViewOptions");
      }

   }

   /**
    * Both slots get zoom-in and zoom-out handlers; onCameraChange keeps the buttons' enabled state
    * in step with the zoom.
    */
   @Override
   public final void setZoomButtonView(ZoomButtonView view, boolean isMain) {
      if(view == null) {
         return;
      }

      try {
         view.getZoomInButton().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               NaviCrossMapView.this.zoomInMap();
            }
         });
         view.getZoomOutButton().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               NaviCrossMapView.this.zoomOutMap();
            }
         });
         if(isMain) {
            this.zoomButtonView = view;
            return;
         }

         this.zoomButtonViewAlt = view;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "setZoomButtonView");
      }

   }

   /**
    * The lane views serve as the zoom-in intersection displays; only the main one takes part in
    * updateZoomInCrossVisibility.
    */
   @Override
   public final void bindNaviLaneView(NaviLaneView view, boolean isMain) {
      if(view == null) {
         return;
      }

      try {
         if(isMain) {
            this.zoomInIntersectionView = view;
            return;
         }

         this.zoomInIntersectionViewAlt = view;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "bindNaviLaneView");
      }

   }

   /**
    * Forwards to the controller when it exists; failures are reported.
    */
   @Override
   public final void showArrowOnRoute(boolean show) {
      try {
         if(this.crossController != null) {
            this.crossController.setArrowOnRoute(show);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "showArrowOnRoute");
      }

   }

   /**
    * Only modes 1, 2 and 3 are accepted; other values are ignored. onExpandChanged fires only when
    * the view is not paused and the switch leaves or enters mode 1. Example: 1 to 3 fires false, 3
    * to 2 fires nothing, and 2 to 1 fires true.
    */
   @Override
   public final void setMapMode(int mode) {
      if(1 == mode || 2 == mode || 3 == mode) {
         boolean locked;
         if(mode == 1) {
            locked = true;
         } else {
            locked = false;
         }

         // Every non-locked call restarts the auto-overview timer, even when the mode does not
         // change. Because onTouch calls setMapMode(3) on each event, the timer is pushed back
         // for as long as the user keeps touching the map.
         if(!locked && this.config.isAutoRelockEnabled()) {
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, this.config.getRefreshInterval());
         }

         if(this.mapMode != mode) {
            if(!this.isPaused && (this.mapMode == 1 || locked)) {
               Iterator iterator = this.mapStateListeners.iterator();

               while(iterator.hasNext()) {
                  ((NaviViewListener)iterator.next()).onExpandChanged(locked);
               }
            }

            // mapMode is assigned before the update calls below because they all read it.
            this.mapMode = mode;
            // Locked mode passes 10 and other modes pass -1; the controller is then told whether
            // navigation is locked.
            this.aMap.setRenderFps(locked?10:-1);
            this.crossController.setNaviState(locked);
            if(2 == this.mapMode) {
               this.crossController.refreshOverview();
            }

            this.updateZoomInCrossVisibility();
            this.updateModeCrossVisibility();
            this.updateTmcBarVisibility();
            this.updateTrafficButtonVisibility();
            this.refreshMap();
            this.updateAutoZoom();
            Iterator iterator = this.mapStateListeners.iterator();

            while(iterator.hasNext()) {
               ((NaviViewListener)iterator.next()).onModeChanged(mode);
            }

         }
      }
   }

   /**
    * Runs the base setup first, turns off the map's built-in zoom controls, enables navi labels
    * and builds the controller and cross attributes. Errors are reported and leave crossController
    * possibly unset.
    */
   @Override
   public final void initMap(Context context) {
      super.initMap(context);

      try {
         this.aMap.getUiSettings().setZoomControlsEnabled(false);
         this.aMap.setNaviLabelEnable(true, 10, 0);
         this.crossController = new CrossController(this.context, this);
         this.crossAttr = new AVectorCrossAttr();
         this.crossAttr.stAreaRect = new Rect();
         this.crossAttr.stAreaColor = Color.argb(217, 95, 95, 95);
         this.crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20);
         this.crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
         this.crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
         // Both arrow widths are converted from dp to pixels for the screen density, 22 dp for the
         // border and 18 dp for the line.
         this.crossAttr.fArrowBorderWidth = (float)DensityUtil.dp2px(this.context, 22);
         this.crossAttr.fArrowLineWidth = (float)DensityUtil.dp2px(this.context, 18);
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "init");
      }
   }

   /**
    * Returns the stored ratio, not a pixel value.
    */
   public final double getLockCenterX() {
      return this.lockCenterX;
   }

   /**
    * The compass gets 360 minus the camera bearing, so bearing 90 shows 270. At zoom 20 only
    * zoom-in is disabled and at 3 only zoom-out is disabled; any other zoom enables both.
    * Listeners implementing CameraChangeListener and the single cameraChangeListener then each
    * receive the position.
    */
   @Override
   public final void onCameraChange(CameraPosition position) {
      try {
         float zoom = position.zoom;
         if(zoom != this.lastZoom) {
            this.lastZoom = zoom;
            this.crossController.updateZoomLevel(zoom);
         }

         if(this.directionViewAlt != null) {
            this.directionViewAlt.setBearing(360.0F - position.bearing);
         }

         if(this.directionView != null) {
            this.directionView.setBearing(360.0F - position.bearing);
         }

         // zoom level 20 is the closest and 3 the farthest the buttons allow
         if(this.zoomButtonViewAlt != null) {
            if(position.zoom == 20.0F) {
               this.zoomButtonViewAlt.getZoomInButton().setEnabled(false);
            } else if(position.zoom != 3.0F) {
               this.zoomButtonViewAlt.getZoomInButton().setEnabled(true);
               this.zoomButtonViewAlt.getZoomOutButton().setEnabled(true);
            } else {
               this.zoomButtonViewAlt.getZoomOutButton().setEnabled(false);
            }
         }

         if(this.zoomButtonView != null) {
            if(position.zoom == 20.0F) {
               this.zoomButtonView.getZoomInButton().setEnabled(false);
            } else if(position.zoom != 3.0F) {
               this.zoomButtonView.getZoomInButton().setEnabled(true);
               this.zoomButtonView.getZoomOutButton().setEnabled(true);
            } else {
               this.zoomButtonView.getZoomOutButton().setEnabled(false);
            }
         }

         Iterator iterator = this.mapStateListeners.iterator();

         while(iterator.hasNext()) {
            NaviViewListener listener = (NaviViewListener)iterator.next();
            if(listener instanceof CameraChangeListener) {
               ((CameraChangeListener)listener).onCameraChange(position);
            }
         }

         if(this.cameraChangeListener != null) {
            this.cameraChangeListener.onCameraChange(position);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onCameraChange");
      }

   }

   /**
    * Outside mode 1 every finish goes to the controller. In mode 1 only one per second does: with
    * the last at 4500 ms, a finish at 5000 is skipped and one at 5600 is forwarded and stored. The
    * external listener gets every finish.
    */
   @Override
   public final void onCameraChangeFinish(CameraPosition position) {
      try {
         if(this.mapMode != 1) {
            if(this.crossController != null) {
               this.crossController.updateCameraFinish();
            }
         } else if(SystemClock.elapsedRealtime() - this.lastCameraFinishTime > 1000L) {
            if(this.crossController != null) {
               this.crossController.updateCameraFinish();
            }

            this.lastCameraFinishTime = SystemClock.elapsedRealtime();
         }

         if(this.cameraChangeListener != null) {
            this.cameraChangeListener.onCameraChangeFinish(position);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onCameraChangeFinish");
      }

   }

   /**
    * The main compass resets the bearing, either overview button toggles the mode, and either
    * traffic button flips the current traffic state; any other view is ignored.
    */
   @Override
   public final void onClick(View view) {
      try {
         if(this.directionView == view) {
            this.onDirectionViewClick();
         } else if(this.overviewButtonView != view && this.overviewButtonViewAlt != view) {
            if(this.trafficButtonView == view || this.trafficButtonViewAlt == view) {
               this.setTrafficEnabled(this.aMap.isTrafficEnabled() ^ true);
            }
         } else {
            this.onOverviewClick();
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onClick");
      }

   }

   /**
    * Only the overview buttons consume a long press, setting DensityUtil.longPressed; other views
    * return false and are not consumed.
    */
   @Override
   public final boolean onLongClick(View view) {
      if(this.overviewButtonView != view && this.overviewButtonViewAlt != view) {
         return false;
      } else {
         DensityUtil.longPressed = true;
         return true;
      }
   }

   /**
    * Options are applied before the controller is reset and cross display is enabled, then
    * settings are applied, each listener gets onArrive, and last the map-loaded listener is
    * called.
    */
   @Override
   public final void onMapLoaded() {
      try {
         this.applyViewOptions();
         this.crossController.reset();
         this.crossController.enableCross(true);
         if(this.settings != null) {
            this.settings.applyMapSettings();
         }

         Iterator iterator = this.mapStateListeners.iterator();

         while(iterator.hasNext()) {
            ((NaviViewListener)iterator.next()).onArrive();
         }

         if(this.mapLoadedListener != null) {
            this.mapLoadedListener.onMapLoaded();
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onMapLoaded");
      }

   }

   /**
    * Returns true on every path, including after a reported exception; the controller is called
    * before the external listener.
    */
   @Override
   public final boolean onMarkerClick(Marker marker) {
      try {
         if(this.crossController != null) {
            this.crossController.onMarkerClick(marker);
         }

         if(this.markerClickListener != null) {
            this.markerClickListener.onMarkerClick(marker);
         }
      } catch (Throwable e) {
         ErrorReporter.report(e, TAG, "onMarkerClick");
      }

      return true;
   }

   /**
    * The controller gets the polyline first, then the external listener; failures are reported.
    */
   @Override
   public final void onPolylineClick(Polyline polyline) {
      try {
         if(this.crossController != null) {
            this.crossController.onPolylineClick(polyline);
         }

         if(this.polylineClickListener != null) {
            this.polylineClickListener.onPolylineClick(polyline);
         }
      } catch (Throwable e) {
         ErrorReporter.report(e, TAG, "onPolylineClick");
      }

   }

   /**
    * Each touch event is passed to DensityUtil.handleMapTouch and switches to mode 3, and clearing
    * lastCameraFinishTime lets the next camera-finish in mode 1 pass the one-second throttle.
    */
   @Override
   public final void onTouch(MotionEvent event) {
      try {
         DensityUtil.handleMapTouch(this.activity, this.aMap, event);
         this.setMapMode(3);
         if(this.mapTouchListener != null) {
            this.mapTouchListener.onTouch(event);
         }

         this.lastCameraFinishTime = 0L;
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onTouch");
      }

   }

   /**
    * Truncates toward zero, so 16.7 is stored as 16; updateAutoZoom compares this cache with the
    * config level.
    */
   public final void setCameraZoom(float zoom) {
      this.cameraZoom = (int)zoom;
   }

   /**
    * In landscape the intersection view takes the left half minus 10 dp at full height; in
    * portrait it takes full width and 40% of the height. The area cross rect uses the config rect
    * when set, otherwise a default. Example (portrait, 1080x1920, 3 px per dp): (30, 150, 1050,
    * 918), so the image size is 1020x768.
    */
   @Override
   public final void onNaviStateChanged(boolean landscape, int width, int height) {
      if(this.config.isZoomInIntersectionVisible()) {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.zoomInIntersectionView.getLayoutParams();
         if(landscape) {
            params.width = width / 2 - DensityUtil.dp2px(this.context, 10);
            params.height = -1;
            params.topMargin = DensityUtil.dp2px(this.context, 84);
            params.bottomMargin = DensityUtil.dp2px(this.context, 10);
         } else {
            params.width = -1;
            params.height = (int)((double)height * 0.4D);
            params.topMargin = DensityUtil.dp2px(this.context, 50);
         }

         this.zoomInIntersectionView.setLayoutParams(params);
      }

      if(this.config.isAreaCrossEnabled()) {
         Rect rect;
         if(landscape) {
            rect = this.config.getCrossRectExpanded();
            if(rect == null) {
               // heightDiff is how much the given height exceeds this view's height; subtracting
               // it keeps the default rect's bottom inside the view.
               int heightDiff = height - this.getHeight();
               this.crossAttr.stAreaRect = new Rect(DensityUtil.dp2px(this.context, 10), DensityUtil.dp2px(this.context, 84), (int)((double)width * 0.5D), height - DensityUtil.dp2px(this.context, 10) - heightDiff);
            } else {
               this.crossAttr.stAreaRect = rect;
            }
         } else {
            rect = this.config.getCrossRectCollapsed();
            if(rect == null) {
               this.crossAttr.stAreaRect = new Rect(DensityUtil.dp2px(this.context, 10), DensityUtil.dp2px(this.context, 50), width - DensityUtil.dp2px(this.context, 10), DensityUtil.dp2px(this.context, 50) + (int)((double)height * 0.4D));
            } else {
               this.crossAttr.stAreaRect = rect;
            }
         }

         rect = this.crossAttr.stAreaRect;
         AMapNaviCoreManager.setCrossImageSize(rect.right - rect.left, rect.bottom - rect.top);
         // Reapplies the stored payload so the overlay picks up the new area rect.
         if(this.modeCrossData != null) {
            this.showModeCross(this.modeCrossData);
         }
      }

   }

   /**
    * The overlay is created once with crossAttr and a resource bitmap. Attributes are reapplied on
    * every call so day mode and area changes take effect, and the payload is kept only when
    * setData returns 0.
    */
   public final void showModeCross(BinaryPayload data) {
      try {
         // While not in the foreground the call is dropped without storing the data. A later
         // onNaviStateChanged re-shows only the last payload that was accepted.
         if(!this.isForeground) {
            return;
         }

         this.crossAttr.dayMode = !this.isNightMode;
         if(this.crossOverlay == null) {
            this.crossOverlay = this.aMap.addCrossOverlay((new CrossOverlayOptions()).setAttribute(this.crossAttr).setRes(BitmapFactory.decodeResource(ThemeUtils.getResources(this.context), 2130837836)));
         }

         if(this.crossOverlay != null) {
            this.crossOverlay.setAttribute(this.crossAttr);
            if(this.crossOverlay.setData(data.getData()) == 0) {
               this.modeCrossData = data;
               this.updateModeCrossVisibility();
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "showModeCross");
      }

   }

   /**
    * The alt view is filled and made visible in every case; the main view is only filled here, and
    * its visibility is decided by updateZoomInCrossVisibility.
    */
   public final void showCross(ImageOverlay overlay) {
      try {
         if(this.zoomInIntersectionViewAlt != null) {
            this.zoomInIntersectionViewAlt.setOverlay(overlay);
            this.zoomInIntersectionViewAlt.setVisibility(View.VISIBLE);
         }

         if(this.zoomInIntersectionView != null) {
            this.zoomInIntersectionView.setOverlay(overlay);
         }

         this.crossShowing = true;
         this.updateZoomInCrossVisibility();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "showCross");
      }

   }

   /**
    * Returns the stored ratio, not a pixel value.
    */
   public final double getLockCenterY() {
      return this.lockCenterY;
   }

   /**
    * After the base call, the controller is reset, the status reads "0", and the main traffic bar,
    * traffic button and overview button are hidden; the alt views are left unchanged.
    */
   @Override
   public final void markPaused() {
      super.markPaused();

      try {
         this.crossController.reset();
         this.setNaviStatus("0");
         LaneInfoView progressBar = this.trafficProgressBar;
         if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
         }

         ImageView trafficButton = this.trafficButtonView;
         if(trafficButton != null) {
            trafficButton.setVisibility(View.GONE);
         }

         ImageView overviewButton = this.overviewButtonView;
         if(overviewButton != null) {
            overviewButton.setVisibility(View.GONE);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onArrivedEnd");
      }
   }

   /**
    * Returns the integer cache widened to float.
    */
   public final float getCameraZoom() {
      return this.cameraZoom;
   }

   /**
    * The alt view is hidden directly; the main view follows once crossShowing is false and the
    * flags are recomputed.
    */
   public final void hideCross() {
      try {
         ImageView view = this.zoomInIntersectionViewAlt;
         if(view != null) {
            view.setVisibility(View.GONE);
         }

         this.crossShowing = false;
         this.updateZoomInCrossVisibility();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "hideCross");
      }

   }

   /**
    * The overlay is removed and set to null, so a later showModeCross would build a new one. The
    * base destroyMap runs outside the try, so it still runs when the removal or release fails.
    */
   @Override
   public final void destroyMap() {
      try {
         if(this.crossOverlay != null) {
            this.crossOverlay.remove();
            this.crossOverlay = null;
         }

         this.crossController.release();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "onDestroy");
      }

      super.destroyMap();
   }

   /**
    * The overlay object is kept and only hidden, since the mode cross cannot be visible without
    * data.
    */
   public final void hideModeCross() {
      try {
         // Clearing the data also stops onNaviStateChanged from re-showing the mode cross.
         this.modeCrossData = null;
         this.updateModeCrossVisibility();
      } catch (Throwable e) {
         e.printStackTrace();
         ErrorReporter.report(e, TAG, "hideModeCross");
      }

   }

   /**
    * Reports the combined flag, which is true when either cross source is visible.
    */
   public final boolean isCrossVisible() {
      return this.crossVisible;
   }
}
