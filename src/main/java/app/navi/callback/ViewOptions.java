/*
 * Holds the settings a NaviView delegate is built or updated with: visibility switches, icons,
 * screen rectangles, camera limits and a day or night style. All of them are plain fields behind
 * getters and setters. The constructor and the field initializers set the switches and numbers,
 * while icons and most rectangles stay null until set. A few setters enforce rules: zoom and tilt
 * are clamped, null rectangles and a null style config are ignored, and setCruiseMode clears the
 * custom style name, which applyDayNightStyle has to order around.
 */
package app.navi.callback;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.navi.constant.DayNightMode;
import app.navi.model.NaviStyleConfig;

/**
 * 导航视图配置项。
 *
 * 通过 {@link NaviView#setViewOptions(ViewOptions)} 传入。未设置的选项均使用默认值。
 */
public class ViewOptions {
    public static final int VIEW_MODE_CAR = 1;
    public static final int VIEW_MODE_ROUTE = 2;

    /** 路线索引，-1 表示未设置 */
    private int routeIndex;
    /**
     * Both anchors start at 0 and are set together by setAnchor without range checks.
     */
    private double anchorX;
    private double anchorY;
    /** 默认 7000 */
    private long refreshInterval;
    /** 地图缩放级别，取值范围 14~18，默认 18 */
    private int zoomLevel;
    /** 地图倾角，取值范围 0~60，默认 35 */
    private int tiltAngle;
    /**
     * setRouteAndOverviewRects replaces these only with non-null arguments, so once set they
     * cannot be cleared back to null.
     */
    private Rect routeRect;
    private Rect overviewRect;
    /**
     * Set as a pair by setCarRects, which, unlike setRouteAndOverviewRects, stores nulls too.
     */
    private Rect carRect;
    private Rect carRectHighlight;
    /**
     * Every icon field stays null until its setter runs, and each getter returns null before that.
     */
    private Bitmap overviewIcon, overviewPressedIcon;
    private Bitmap carIcon, startIcon, endIcon, stopIcon, cameraIcon;
    private Bitmap zoomIcon,
            trafficIcon,
            trafficPressedIcon;
    /**
     * Never null, because the constructor creates one and setStyleConfig ignores a null argument.
     */
    private NaviStyleConfig styleConfig;
    /**
     * Starts null. Each setCruiseMode call resets it to an empty string, and applyDayNightStyle
     * sets a real name only in the CUSTOM branch.
     */
    private String customStyleName;
    /**
     * The constructor assigns every one of these except cameraFixed, which keeps Java's false
     * default until setCameraFixed runs.
     */
    private boolean zoomButtonVisible,
            laneInfoVisible,
            turnTipVisible,
            directionVisible,
            driveWayVisible,
            carOverlayVisible,
            trafficLightsVisible,
            compassVisible,
            trafficLineVisible,
            routeVisible,
            zoomInIntersectionVisible,
            overviewButtonVisible,
            trafficButtonVisible,
            trafficProgressVisible,
            tiltLocked,
            rotationEnabled,
            tiltEnabled,
            zoomEnabled,
            cameraFixed,
            autoNightMode,
            cruiseMode,
            customStyleEnabled,
            nightMode,
            followCar,
            speedometerVisible,
            overviewEnabled;
    /** 模式：日、夜、自动、自定义 */
    private DayNightMode dayNightMode;

    /**
     * In a chained assignment every field in the chain gets the same value, assigned right to
     * left. zoomLevel and tiltAngle are assigned directly rather than through their clamping
     * setters, and 18 and 35 already lie inside 14..18 and 0..60.
     */
    public ViewOptions() {
        this.anchorX = 0;
        this.anchorY = 0;
        this.routeIndex = -1;
        this.refreshInterval = 7 * 1000;
        this.zoomLevel = 18;
        this.tiltAngle = 35;
        this.styleConfig = new NaviStyleConfig();
        this.zoomButtonVisible = true;
        this.tiltEnabled = true;
        // zoomButtonVisible is set true here and again in the next chain; both give the same
        // result.
        this.compassVisible = this.routeVisible = this.rotationEnabled = true;
        this.overviewButtonVisible = this.trafficButtonVisible
                = this.laneInfoVisible = this.trafficLightsVisible
                = this.directionVisible = this.driveWayVisible
                = this.zoomInIntersectionVisible = this.carOverlayVisible
                = this.trafficLineVisible = this.zoomButtonVisible = true;
        this.turnTipVisible = this.overviewEnabled
                = this.zoomEnabled = this.autoNightMode = true;
        this.trafficProgressVisible
                = this.speedometerVisible = this.tiltLocked
                = this.followCar
                = this.nightMode = false;
        this.customStyleEnabled
                = this.cruiseMode = false;
        // These settings match what applyDayNightStyle with DAY would set, except that
        // customStyleName stays null instead of becoming empty.
        this.dayNightMode = DayNightMode.DAY;
    }

    public boolean isFollowCar() {
        return followCar;
    }

    public void setZoomButtonVisible(boolean zoomButtonVisible) {
        this.zoomButtonVisible = zoomButtonVisible;
    }

    public boolean isCustomStyleEnabled() {
        return customStyleEnabled;
    }

    public void setStyleConfig(final NaviStyleConfig styleConfig) {
        // A null argument keeps the current config.
        if (null == styleConfig) {
            return;
        }
        this.styleConfig = styleConfig;
    }

    public boolean isLaneInfoVisible() {
        return laneInfoVisible;
    }

    public void setTurnTipVisible(boolean turnTipVisible) {
        this.turnTipVisible = turnTipVisible;
    }

    public boolean isDriveWayVisible() {
        return driveWayVisible;
    }

    public void setCameraFixed(boolean cameraFixed) {
        this.cameraFixed = cameraFixed;
    }

    public boolean isCompassVisible() {
        return compassVisible;
    }

    public void setZoomInIntersectionVisible(boolean zoomInIntersectionVisible) {
        this.zoomInIntersectionVisible = zoomInIntersectionVisible;
    }

    public boolean isOverviewButtonVisible() {
        return overviewButtonVisible;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
     * setTrafficLightsVisible, setOverviewEnabled and setCompassVisible behave the same way.
     */
    public void setNightMode(Boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isAutoNightMode() {
        return autoNightMode;
    }

    public void setStartIcon(Bitmap startIcon) {
        this.startIcon = startIcon;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * 设置地图倾斜角度。
     *
     * @param tilt 倾斜角度，超出 0~60 时取边界值
     */
    public void setTiltAngle(final int tilt) {
        // Assigns first, then clamps: -5 is stored as 0, 75 as 60, and 40 stays 40.
        this.tiltAngle = tilt;
        if (tilt < 0) {
            this.tiltAngle = 0;
        } else if (tilt > 60) {
            this.tiltAngle = 60;
        }
    }

    public boolean isTrafficLineVisible() {
        return trafficLineVisible;
    }

    public void setTrafficLightsVisible(final Boolean isTrafficLights) {
        this.trafficLightsVisible = isTrafficLights;
    }

    /**
     * True for any index other than the -1 sentinel, including other negative numbers.
     */
    public boolean hasRouteIndex() {
        return routeIndex != -1;
    }

    public void setOverviewIcons(Bitmap overviewIcon, Bitmap pressedIcon) {
        this.overviewIcon = overviewIcon;
        this.overviewPressedIcon = pressedIcon;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public void setDirectionVisible(boolean directionVisible) {
        this.directionVisible = directionVisible;
    }

    public boolean isCarOverlayVisible() {
        return carOverlayVisible;
    }

    public void setOverviewEnabled(final Boolean isOverview) {
        this.overviewEnabled = isOverview;
    }

    public boolean isCruiseMode() {
        return cruiseMode;
    }

    public void setTrafficButtonVisible(boolean visible) {
        trafficButtonVisible = visible;
    }

    public boolean isRouteVisible() {
        return routeVisible;
    }

    public void setEndIcon(Bitmap endIcon) {
        this.endIcon = endIcon;
    }

    public boolean isZoomButtonVisible() {
        return zoomButtonVisible;
    }

    public void setZoomLevel(final int zoom) {
        // Clamps to 14..18: 20 is stored as 18, 10 as 14, and 16 unchanged.
        this.zoomLevel = zoom;
        if (zoom < 14) {
            this.zoomLevel = 14;
        } else if (zoom > 18) {
            this.zoomLevel = 18;
        }
    }

    public boolean isTurnTipVisible() {
        return turnTipVisible;
    }

    public boolean isCameraFixed() {
        return cameraFixed;
    }

    public boolean isZoomInIntersectionVisible() {
        return zoomInIntersectionVisible;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isTrafficLightsVisible() {
        return trafficLightsVisible;
    }

    public boolean isDirectionVisible() {
        return directionVisible;
    }

    public boolean isOverviewEnabled() {
        return overviewEnabled;
    }

    public boolean isTrafficButtonVisible() {
        return trafficButtonVisible;
    }

    public void setTrafficProgressVisible(boolean trafficProgressVisible) {
        this.trafficProgressVisible = trafficProgressVisible;
    }

    public void setTiltLocked(boolean tiltLocked) {
        this.tiltLocked = tiltLocked;
    }

    public void setSpeedometerVisible(final boolean isSpeedometer) {
        this.speedometerVisible = isSpeedometer;
    }

    public Bitmap getCameraIcon() {
        return cameraIcon;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public String getCustomStyleName() {
        return customStyleName;
    }

    public void setFollowCar(boolean followCar) {
        this.followCar = followCar;
    }

    public Bitmap getTrafficIcon() {
        return trafficIcon;
    }

    public void setCustomStyleEnabled(boolean customStyle) {
        this.customStyleEnabled = customStyle;
    }

    public Bitmap getOverviewIcon() {
        return overviewIcon;
    }

    public void setCarOverlayVisible(boolean carOverlayVisible) {
        this.carOverlayVisible = carOverlayVisible;
    }

    public Bitmap getCarIcon() {
        return carIcon;
    }

    public void setDriveWayVisible(boolean driveWayVisible) {
        this.driveWayVisible = driveWayVisible;
    }

    public Rect getCarRect() {
        return carRect;
    }

    public void setCameraIcon(Bitmap cameraIcon) {
        this.cameraIcon = cameraIcon;
    }

    public Rect getCarRectHighlight() {
        return carRectHighlight;
    }

    public void setCompassVisible(Boolean isCompass) {
        this.compassVisible = isCompass;
    }

    public Bitmap getZoomIcon() {
        return zoomIcon;
    }

    public void setRouteAndOverviewRects(final Rect routeRect, final Rect overviewRect) {
        // Each rectangle is checked on its own, so a null route rect still lets a new overview
        // rect through.
        if (null != routeRect) {
            this.routeRect = routeRect;
        }
        if (null != overviewRect) {
            this.overviewRect = overviewRect;
        }
    }

    public Rect getRouteRect() {
        return routeRect;
    }

    public void setCustomStyleName(String customStyleName) {
        this.customStyleName = customStyleName;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setOverviewButtonVisible(boolean overviewButtonVisible) {
        this.overviewButtonVisible = overviewButtonVisible;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setCarIcon(Bitmap carIcon) {
        this.carIcon = carIcon;
    }

    public double getAnchorX() {
        return anchorX;
    }

    public void setAutoNightMode(final boolean autoNightMode) {
        this.autoNightMode = autoNightMode;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public void setCarRects(Rect carRect, Rect carRectHighlight) {
        this.carRect = carRect;
        this.carRectHighlight = carRectHighlight;
    }

    public Bitmap getStopIcon() {
        return stopIcon;
    }

    public void setZoomIcon(Bitmap zoomIcon) {
        this.zoomIcon = zoomIcon;
    }

    public Bitmap getTrafficPressedIcon() {
        return trafficPressedIcon;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public Bitmap getOverviewPressedIcon() {
        return overviewPressedIcon;
    }

    public void setTrafficLineVisible(boolean trafficLineVisible) {
        this.trafficLineVisible = trafficLineVisible;
    }

    public NaviStyleConfig getStyleConfig() {
        return styleConfig;
    }

    /**
     * Stored unchecked. Passing -1 makes hasRouteIndex report the index as unset again.
     */
    public void setRouteIndex(int index) {
        this.routeIndex = index;
    }

    public Bitmap getStartIcon() {
        return startIcon;
    }

    /**
     * No bounds check, so zero or negative values are stored as given.
     */
    public void setRefreshInterval(final long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getTiltAngle() {
        return tiltAngle;
    }

    /**
     * Switching on a null mode throws NullPointerException. Each branch records the mode and sets
     * cruiseMode and customStyleEnabled. NIGHT is the only branch that turns cruise on, and AUTO
     * the only one that enables the custom style. Because setCruiseMode empties customStyleName,
     * every branch clears the name, and CUSTOM calls setCustomStyleName after setCruiseMode so
     * that the given style survives.
     */
    public void applyDayNightStyle(final DayNightMode mode, final String style) {
        switch (mode) {
            case DAY:
                this.dayNightMode = DayNightMode.DAY;
                this.setCruiseMode(false);
                this.setCustomStyleEnabled(false);
                break;
            case NIGHT:
                this.dayNightMode = DayNightMode.NIGHT;
                this.setCruiseMode(true);
                this.setCustomStyleEnabled(false);
                break;
            case AUTO:
                this.dayNightMode = DayNightMode.AUTO;
                this.setCruiseMode(false);
                this.setCustomStyleEnabled(true);
                break;
            case CUSTOM:
                this.dayNightMode = DayNightMode.CUSTOM;
                this.setCruiseMode(false);
                this.setCustomStyleEnabled(false);
                this.setCustomStyleName(style);
                break;
        }
    }

    public Rect getOverviewRect() {
        return overviewRect;
    }

    public void setTiltEnabled(boolean tiltEnabled) {
        this.tiltEnabled = tiltEnabled;
    }

    public Bitmap getEndIcon() {
        return endIcon;
    }

    public void setStopIcon(Bitmap stopIcon) {
        this.stopIcon = stopIcon;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setLaneInfoVisible(boolean laneInfoVisible) {
        this.laneInfoVisible = laneInfoVisible;
    }

    public boolean isTrafficProgressVisible() {
        return trafficProgressVisible;
    }

    /**
     * Empties customStyleName on every call, whatever value is passed. Calling this after
     * setCustomStyleName therefore loses the name.
     */
    public void setCruiseMode(boolean cruiseMode) {
        this.cruiseMode = cruiseMode;
        this.customStyleName = "";
    }

    public boolean isTiltLocked() {
        return tiltLocked;
    }

    public void setTrafficIcons(Bitmap trafficIcon, Bitmap trafficPressedIcon) {
        this.trafficIcon = trafficIcon;
        this.trafficPressedIcon = trafficPressedIcon;
    }

    public boolean isSpeedometerVisible() {
        return speedometerVisible;
    }

    public void setAnchor(double anchorX, double anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setRouteVisible(boolean routeVisible) {
        this.routeVisible = routeVisible;
    }

    /**
     * Field initializers run before the constructor body, so each new instance starts with the
     * renderer colour value, the turn arrow shown, passed sections not greyed, and the vector line
     * and backup route shown.
     */
    private int vectorlineColor = -1;
    private boolean showTurnArrow = true;
    private boolean showGreyAfterPass = false;
    private boolean showVectorline = true;
    private boolean showBackupRoute = true;

    /** -1: the renderer's own colour. */
    public int getVectorlineColor() {
        return vectorlineColor;
    }

    public void setVectorlineColor(int color) {
        this.vectorlineColor = color;
    }

    public boolean isShowTurnArrow() {
        return showTurnArrow;
    }

    public void setShowTurnArrow(boolean show) {
        this.showTurnArrow = show;
    }

    public boolean isShowGreyAfterPass() {
        return showGreyAfterPass;
    }

    public void setShowGreyAfterPass(boolean show) {
        this.showGreyAfterPass = show;
    }

    public boolean isShowVectorline() {
        return showVectorline;
    }

    public void setShowVectorline(boolean show) {
        this.showVectorline = show;
    }

    public boolean isShowBackupRoute() {
        return showBackupRoute;
    }

    public void setShowBackupRoute(boolean show) {
        this.showBackupRoute = show;
    }

    // Switches and pictures the map views read that the options above do not cover.
    private boolean settingMenuEnabled = true, autoRelockEnabled = true, crossEnabled = true, areaCrossEnabled;
    /**
     * Day and night icons and both cross rectangles start null. areaCrossEnabled, declared above
     * without an initializer, starts false, while the other three switches there start true.
     */
    private Bitmap dayIcon, nightIcon;
    private Rect crossRectExpanded, crossRectCollapsed;

    public boolean isSettingMenuEnabled() {
        return settingMenuEnabled;
    }

    public void setSettingMenuEnabled(boolean enabled) {
        this.settingMenuEnabled = enabled;
    }

    public boolean isAutoRelockEnabled() {
        return autoRelockEnabled;
    }

    public void setAutoRelockEnabled(boolean enabled) {
        this.autoRelockEnabled = enabled;
    }

    public boolean isCrossEnabled() {
        return crossEnabled;
    }

    public void setCrossEnabled(boolean enabled) {
        this.crossEnabled = enabled;
    }

    public boolean isAreaCrossEnabled() {
        return areaCrossEnabled;
    }

    public void setAreaCrossEnabled(boolean enabled) {
        this.areaCrossEnabled = enabled;
    }

    public Bitmap getDayIcon() {
        return dayIcon;
    }

    public void setDayIcon(Bitmap dayIcon) {
        this.dayIcon = dayIcon;
    }

    public Bitmap getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(Bitmap nightIcon) {
        this.nightIcon = nightIcon;
    }

    public Rect getCrossRectExpanded() {
        return crossRectExpanded;
    }

    public Rect getCrossRectCollapsed() {
        return crossRectCollapsed;
    }

    /**
     * Stores both rectangles as given, nulls included.
     */
    public void setCrossRects(Rect expanded, Rect collapsed) {
        this.crossRectExpanded = expanded;
        this.crossRectCollapsed = collapsed;
    }

    /**
     * Starts at 0 until setThemeColor runs.
     */
    private int themeColor;

    /** Colour resource of the theme the route page was opened with (ThemeUtils.themeColor). */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }
}
