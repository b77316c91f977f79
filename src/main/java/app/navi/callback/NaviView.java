/*
 * Wraps a navigation map in a FrameLayout by holding one AMapNaviView delegate and forwarding each
 * public call to it. The delegate is built with this layout and optional ViewOptions, and recreate
 * can swap in a new one. Each public method except onConfigurationChanged and recreate runs its
 * work inside a try block that catches Throwable, prints it and reports it to ErrorReporter under
 * the tag "AMapNaviView" with a method label, so no failure reaches the caller. After a failure,
 * getters return a fixed fallback value. Setters and getters that belong together are paired by
 * the delegate methods they call, as setDirectionView and getLazyDirectionView are through
 * setTrafficBar and getTrafficBar, rather than by matching names.
 */
package app.navi.callback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.map.ui.DayNightImageView;
import app.map.ui.DirectionView;
import app.map.ui.DriveWayView;
import app.map.ui.LaneInfoView;
import app.map.ui.NaviLaneView;
import app.map.ui.NextTurnTipView;
import app.map.ui.OverviewButton;
import app.map.ui.ZoomButtonView;
import app.navi.view.ErrorReporter;
import app.navi.view.AMapNaviView;

import com.amap.api.maps.AMap;

/**
 * 导航地图视图组件。
 *
 * 将调用转发给内部的 {@link AMapNaviView}，出错时只记录异常。
 * 支持代码动态构建，也支持在 XML 布局中直接引入使用。
 *
 * 使用流程：
 *   1. 调用 {@link #setViewOptions(ViewOptions)} 设置视图配置
 *   2. 调用 {@link #setNaviViewListener(NaviViewListener)} 设置用户交互监听器
 *   3. 在 Activity/Fragment 生命周期中，依次调用 {@link #onCreate(Bundle)}、
 *      {@link #onResume()}、{@link #onPause()}、{@link #onDestroy()}
 */
public class NaviView extends FrameLayout {
    /**
     * Numeric navigation modes. getNaviMode's fallback of 0 equals MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CRUISE = 1;

    /**
     * Set by the constructors through initDelegate and replaced by recreate. If the first
     * construction throws, it stays null; every forwarded call then throws NullPointerException
     * inside its try block and is reported, and getters return their fallbacks.
     */
    private AMapNaviView delegate;

    /**
     * The three constructors used for inflation and for plain code all pass null options. Only the
     * ViewOptions constructor hands real options to the delegate.
     */
    public NaviView(final Context context) {
        super(context);
        initDelegate(null);
    }

    public NaviView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDelegate(null);
    }

    public NaviView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initDelegate(null);
    }

    public NaviView(Context context, ViewOptions options) {
        super(context);
        initDelegate(options);
    }

    /**
     * Builds the delegate with this layout as its host. A failure here is only printed and not
     * sent to ErrorReporter, so it shows up later as reported failures of the forwarded calls.
     */
    private void initDelegate(final ViewOptions options) {
        try {
            delegate = new AMapNaviView(this, options);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    public void recoverLockMode() {
        try {
            delegate.recoverLockMode();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "recoverLockMode");
        }
    }

    /**
     * The listener is handed to the delegate's setNaviListener, and this class keeps no reference
     * to it. Calling again passes the new listener through the same path.
     */
    public void setNaviViewListener(final NaviViewListener listener) {
        try {
            delegate.setNaviListener(listener);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setAMapNaviViewListener");
        }
    }

    /**
     * The flag goes to the delegate's setNightMode. No getter in this class reads it back.
     */
    public void setCarOverlayVisible(final boolean isShow) {
        try {
            delegate.setNightMode(isShow);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setCarOverlayVisible");
        }
    }

    /**
     * 设置方向指示视图。
     *
     * @param lazyDirectionView 方向指示视图
     */
    public void setDirectionView(final DirectionView lazyDirectionView) {
        // Stored through setTrafficBar. getLazyDirectionView reads it back through getTrafficBar.
        try {
            delegate.setTrafficBar(lazyDirectionView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyDirectionView");
        }
    }

    /**
     * 设置行驶车道视图。
     *
     * @param lazyDriveWayView 行驶车道视图
     */
    public void setDriveWayView(final DriveWayView lazyDriveWayView) {
        // Stored through setCompass. getLazyDriveWayView reads it back through getCompassView.
        try {
            delegate.setCompass(lazyDriveWayView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyDriveWayView");
        }
    }

    /**
     * 设置转向提示视图。
     *
     * @param lazyNextTurnTipView 转向提示视图
     */
    public void setNextTurnTipView(final NextTurnTipView lazyNextTurnTipView) {
        // Stored through setLaneView. getLazyNextTurnTipView reads it back through getLaneView.
        try {
            delegate.setLaneView(lazyNextTurnTipView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyNextTurnTipView");
        }
    }

    /**
     * 设置全览按钮视图。
     *
     * @param lazyOverviewButtonView 全览按钮视图
     */
    public void setOverviewButtonView(final OverviewButton lazyOverviewButtonView) {
        // Stored through setCrossView. No getter here returns this view; isOverviewButtonShown
        // reads the delegate's isNavigating instead.
        try {
            delegate.setCrossView(lazyOverviewButtonView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyOverviewButtonView");
        }
    }

    /**
     * 设置路况按钮视图。
     *
     * @param lazyTrafficButtonView 路况按钮视图
     */
    public void setTrafficButtonView(final DayNightImageView lazyTrafficButtonView) {
        // Stored through setTurnView. getLazyTrafficButtonView reads it back through getTurnView.
        try {
            delegate.setTurnView(lazyTrafficButtonView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyTrafficButtonView");
        }
    }

    /**
     * 设置路况进度条视图。
     *
     * @param lazyTrafficProgressBarView 路况进度条视图
     */
    public void setTrafficProgressBarView(final LaneInfoView lazyTrafficProgressBarView) {
        // Stored through setZoomView. getLazyTrafficProgressBarView reads it back through
        // getZoomView.
        try {
            delegate.setZoomView(lazyTrafficProgressBarView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyTrafficProgressBarView");
        }
    }

    /**
     * 设置缩放按钮视图。
     *
     * @param lazyZoomButtonView 缩放按钮视图
     */
    public void setZoomButtonView(final ZoomButtonView lazyZoomButtonView) {
        // Stored through setSettingsView. No getter in this class returns it.
        try {
            delegate.setSettingsView(lazyZoomButtonView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyZoomButtonView");
        }
    }

    /**
     * 设置路口放大图视图。
     *
     * @param lazyZoomInIntersectionView 路口放大图视图
     */
    public void setZoomInIntersectionView(final NaviLaneView lazyZoomInIntersectionView) {
        // Stored through setRouteView. getLazyZoomInIntersectionView reads it back through
        // getRouteView.
        try {
            delegate.setRouteView(lazyZoomInIntersectionView);
        } catch (final Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "AMapNaviView", "setLazyZoomInIntersectionView");
        }
    }

    /**
     * The tilt goes to the delegate's setLaneCount without clamping, unlike
     * ViewOptions.setTiltAngle, which bounds it to 0..60. getLockTilt reads the delegate's
     * getCameraMode.
     */
    public void setLockTilt(final int mapLockTilt) {
        try {
            delegate.setLaneCount(mapLockTilt);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setLockTilt");
        }
    }

    /**
     * The zoom goes to setMapMode unclamped, unlike ViewOptions.setZoomLevel with its 14..18
     * range. getLockZoom reads getCurrentZoom.
     */
    public void setLockZoom(final int zoom) {
        try {
            delegate.setMapMode(zoom);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setLockZoom");
        }
    }

    /**
     * Any int is forwarded to setMapZoom unchecked, including values other than MODE_NORMAL and
     * MODE_CRUISE. getNaviMode reads getMapState.
     */
    public void setNaviMode(final int state) {
        try {
            delegate.setMapZoom(state);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setNaviMode");
        }
    }

    /**
     * This and the next four setters each hand an AMap listener straight to the delegate and keep
     * no copy, so replacing one means calling its setter again.
     */
    public void setOnCameraChangeListener(final AMap.OnCameraChangeListener listener) {
        try {
            delegate.setOnCameraChangeListener(listener);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setOnCameraChangeListener");
        }
    }

    public void setOnMapLoadedListener(final AMap.OnMapLoadedListener listener) {
        try {
            delegate.setMapLoadedListener(listener);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setOnMapLoadedListener");
        }
    }

    public void setOnMapTouchListener(final AMap.OnMapTouchListener listener) {
        try {
            delegate.setMapTouchListener(listener);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setOnMapTouchListener");
        }
    }

    public void setOnMarkerClickListener(final AMap.OnMarkerClickListener listener) {
        try {
            delegate.setMarkerClickListener(listener);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setOnMarkerClickListener");
        }
    }

    public void setOnPolylineClickListener(final AMap.OnPolylineClickListener listener) {
        try {
            delegate.setPolylineClickListener(listener);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setOnPolylineClickListener");
        }
    }

    /**
     * 设置路线标注点可见，其余两项固定为可见。
     *
     * @deprecated
     */
    @Deprecated
    public void setRouteMarkerVisible(final boolean aIsShowETA, final boolean aIsShowTraffic, final boolean aIsShowCamera) {
        // Passes the ETA, traffic-light and camera flags through unchanged. setRouteMarkerFlags
        // catches and reports its own failures under the same label.
        try {
            setRouteMarkerFlags(aIsShowETA, aIsShowTraffic, aIsShowCamera, true, true);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setRouteMarkerVisible");
        }
    }

    public void setRouteMarkerFlags(final boolean showETA, final boolean showTrafficLight, final boolean showCamera,
                                    final boolean showLabel, final boolean aIsShowMode) {
        try {
            // The five flags reach setLayoutFlags in the same order as the parameters.
            delegate.setLayoutFlags(showETA, showTrafficLight, showCamera, showLabel, aIsShowMode);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setRouteMarkerVisible");
        }
    }

    /**
     * The int goes to the delegate's setViewMode unchecked.
     */
    public void setShowMode(final int showMode) {
        try {
            delegate.setViewMode(showMode);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setShowMode");
        }
    }

    /**
     * The flag goes to the delegate's setCompassVisible.
     */
    public void setTrafficLightsVisible(final boolean isTrafficLight) {
        try {
            delegate.setCompassVisible(isTrafficLight);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setTrafficLightsVisible");
        }
    }

    /**
     * The flag goes to setLightMode. isTrafficLineVisible reads isMapLocked, and both report
     * failures under the label isTrafficLine.
     */
    public void setTrafficLineVisible(final boolean isTrafficLine) {
        try {
            delegate.setLightMode(isTrafficLine);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "isTrafficLine");
        }
    }

    /**
     * The same object is handed to the delegate's setOptions. getViewOptions returns whatever the
     * delegate's getOptions gives, and recreate rebuilds the delegate from that.
     */
    public void setViewOptions(final ViewOptions options) {
        try {
            delegate.setOptions(options);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setViewOptions");
        }
    }

    public void zoomIn() {
        try {
            delegate.zoomIn();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "zoomIn");
        }
    }

    public void displayOverview() {
        try {
            // Forwards to the delegate's restoreMap.
            delegate.restoreMap();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "displayOverview");
        }
    }

    public void zoomOut() {
        try {
            delegate.zoomOut();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "zoomOut");
        }
    }

    /**
     * Reads the delegate's map ratio on the x axis. On failure it returns 0.0, the same value
     * ViewOptions uses as its default anchor.
     */
    public double getAnchorX() {
        try {
            return delegate.getMapRatioX();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getAnchorX");
        }

        return 0.0;
    }

    /**
     * Same as getAnchorX for the y axis, through getMapRatioY.
     */
    public double getAnchorY() {
        try {
            return delegate.getMapRatioY();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getAnchorY");
        }

        return 0.0;
    }

    /**
     * 获取方向指示视图。
     *
     * @return 方向指示视图
     */
    public DirectionView getLazyDirectionView() {
        // This and the following five view getters return null after a caught failure, so callers
        // must check for null before using the result.
        try {
            return delegate.getTrafficBar();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyDirectionView");
        }

        return null;
    }

    /**
     * 获取行驶车道视图。
     *
     * @return 行驶车道视图
     */
    public DriveWayView getLazyDriveWayView() {
        try {
            return delegate.getCompassView();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyDriveWayView");
        }

        return null;
    }

    /**
     * 获取转向提示视图。
     *
     * @return 转向提示视图
     */
    public NextTurnTipView getLazyNextTurnTipView() {
        try {
            return delegate.getLaneView();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyNextTurnTipView");
        }

        return null;
    }

    /**
     * 获取路况按钮视图。
     *
     * @return 路况按钮视图
     */
    public DayNightImageView getLazyTrafficButtonView() {
        try {
            return delegate.getTurnView();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyTrafficButtonView");
        }

        return null;
    }

    /**
     * 获取路况进度条视图。
     *
     * @return 路况进度条视图
     */
    public LaneInfoView getLazyTrafficProgressBarView() {
        try {
            return delegate.getZoomView();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyTrafficProgressBarView");
        }

        return null;
    }

    /**
     * 获取路口放大图视图。
     *
     * @return 路口放大图视图
     */
    public NaviLaneView getLazyZoomInIntersectionView() {
        try {
            return delegate.getRouteView();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLazyZoomInIntersectionView");
        }

        return null;
    }

    /**
     * 地图锁车倾斜角度，出错时返回 30。
     */
    public int getLockTilt() {
        try {
            // Reads the delegate's getCameraMode, the getter paired with setLockTilt's
            // setLaneCount.
            return delegate.getCameraMode();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLockTilt");
        }

        return 30;
    }

    public int getLockZoom() {
        try {
            // Reads getCurrentZoom. On failure it returns 18, which is both ViewOptions' default
            // zoom level and the top of its 14..18 range.
            return delegate.getCurrentZoom();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getLockZoom");
        }

        return 18;
    }

    /**
     * 获取底层地图控制器。
     * 可用于对地图本身做额外操作（如添加覆盖物、监听地图事件等）。
     *
     * @return 高德地图 {@link AMap} 实例
     */
    public AMap getMap() {
        // Returns null on failure, so code that adds overlays or listeners to the map must check
        // the result first.
        try {
            return delegate.getMap();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getMap");
        }

        return null;
    }

    public int getNaviMode() {
        try {
            // Reads getMapState, and on failure returns 0, the value of MODE_NORMAL.
            return delegate.getMapState();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getNaviMode");
        }

        return 0;
    }

    /**
     * 获取当前视图配置。
     *
     * @return 当前配置，出错时为 null
     */
    public ViewOptions getViewOptions() {
        try {
            return delegate.getOptions();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "getViewOptions");
        }

        return null;
    }

    /**
     * Left empty, so configuration changes reach neither FrameLayout's handling nor the delegate.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
    }

    /**
     * Called by the framework. super positions the children first and the delegate's onLayout2
     * runs after it; if super throws, onLayout2 is skipped for that pass.
     */
    @Override
    public void onLayout(final boolean changed,
                         final int left,
                         final int top,
                         final int right,
                         final int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);

            delegate.onLayout2();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onLayout");
        }
    }

    /**
     * 是否自动放大缩小地图。
     *
     * @return true：自动放大缩小；false：不自动
     */
    public boolean isAutoChangeZoom() {
        try {
            // Reads the delegate's isSettingMenuEnabled and returns false on failure.
            return delegate.isSettingMenuEnabled();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "isAutoChangeZoom");
        }

        return false;
    }

    public boolean isOrientationLandscape() {
        try {
            // Reads the delegate's isLandscape and returns false on failure.
            return delegate.isLandscape();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "isOrientationLandscape");
        }

        return false;
    }

    public boolean isOverviewButtonShown() {
        // Reads isNavigating. Failures are reported under the label setLazyOverviewButtonView, the
        // same label setOverviewButtonView uses.
        try {
            return delegate.isNavigating();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "setLazyOverviewButtonView");
        }

        return false;
    }

    public boolean isShowRoadEnlarge() {
        // Reads isFullScreenFlag. Like isTrafficLineVisible and unlike the other boolean getters,
        // it falls back to true on failure.
        try {
            return delegate.isFullScreenFlag();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "isShowRoadEnlarge");
        }

        return true;
    }

    public boolean isTrafficLineVisible() {
        try {
            // Reads the delegate's isMapLocked and returns true on failure.
            return delegate.isMapLocked();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "isTrafficLine");
        }

        return true;
    }

    /**
     * 在 Activity 的 onCreate() 中调用
     *
     * @param savedInstanceState onCreate()方法中传入的Bundle
     */
    public final void onCreate(final Bundle savedInstanceState) {
        // Final, so subclasses cannot change the forwarding. The Bundle goes to onCreate2 as
        // given; Android passes null to Activity.onCreate on a first start.
        try {
            delegate.onCreate2(savedInstanceState);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onCreate");
        }
    }

    /**
     * 在 Activity 的 onDestroy() 中调用
     */
    public final void onDestroy() {
        // Child views are removed from this layout before onDestroy2 tears down the delegate, and
        // if removeAllViews throws, onDestroy2 is skipped. The field keeps pointing at the
        // destroyed delegate, and recreate relies on that non-null reference.
        try {
            removeAllViews();
            delegate.onDestroy2();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onDestroy");
        }
    }

    /**
     * 在 Activity 的 onPause() 中调用
     */
    public final void onPause() {
        try {
            // Forwards to onPause2; the class documentation sets its place in the lifecycle order.
            delegate.onPause2();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onPause");
        }
    }

    /**
     * 在 Activity 的 onResume() 中调用
     */
    public final void onResume() {
        try {
            // Forwards to onResume2.
            delegate.onResume2();
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onResume");
        }
    }

    /**
     * 在 Activity 的 onSaveInstanceState() 中调用
     *
     * @param outState 系统回调中传入的Bundle
     */
    public final void onSaveInstanceState(final Bundle outState) {
        // This is not View.onSaveInstanceState, which takes no arguments and returns a Parcelable.
        // The framework never calls this method, so the host must pass its own outState here.
        try {
            delegate.onSaveInstanceState2(outState);
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviView", "onSaveInstanceState");
        }
    }

    /**
     * 销毁当前内部实现，按当前配置重新创建并执行 onCreate。
     */
    public void recreate(final Bundle localInstanceState) {
        // An existing delegate is torn down through onDestroy, which also removes all child views.
        // The options are then read from that destroyed delegate. If the delegate was null,
        // getViewOptions reports a failure and yields null, so the new delegate gets null options.
        // A failure here is only printed, and if the constructor throws, the field still holds the
        // old delegate.
        try {
            if (delegate != null) {
                onDestroy();
            }

            delegate = new AMapNaviView(this, getViewOptions());
            // The new delegate is created right away with the given Bundle; no resume call follows
            // here.
            delegate.onCreate2(localInstanceState);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
