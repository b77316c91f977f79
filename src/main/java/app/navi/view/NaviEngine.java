/*
 * Wraps the native navigation core behind one facade. The constructor fills an InitConfig, starts
 * the core with a path holder that receives its results, registers a connectivity receiver, and
 * starts location tracking with this object as the sensor listener. Route requests either call the
 * core directly or run on a shared task executor. There, POI ids are first resolved through a
 * batch search into a cache, and a snapshot check drops any request that a newer call has
 * replaced. Results and errors reach callers only as dispatcher messages, while naviId and
 * naviType decide which route kinds may be requested during active guidance.
 */
package app.navi.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocationInfo;
import com.autonavi.ae.route.CorePoiInfo;
import com.autonavi.ae.route.InitConfig;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.amap.mapcore.AeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.navi.callback.NaviCallback;
import app.navi.callback.OverlayController;
import app.navi.callback.RestrictAreaListener;
import app.navi.callback.RouteListener;
import app.navi.callback.RouteLoadListener;
import app.navi.constant.ChoiceMode;
import app.navi.constant.RideType;
import app.navi.model.CameraInfo;
import app.navi.model.GeoPoint2;
import app.navi.model.GuideGroup;
import app.navi.model.ItemData;
import app.navi.model.LaneGroup;
import app.navi.model.RouteLayerManager;
import app.navi.model.RouteParams;
import app.navi.model.SegmentStats;
import app.navi.model.VehicleInfo;
import app.navi.model.poi.PoiItem;
import app.navi.model.poi.PoiLocation;
import app.navi.network.ConnectivityReceiver;

public final class NaviEngine implements SensorListener {
    /**
     * Route family in the form produced by toNaviTypeCode; every drive calculation stores 0 here.
     * It is written only after the core accepts a calculation, or from the path group in
     * startNaviWithPath.
     */
    private int naviType = 0;
    /**
     * -1 means no guidance or cruise is active. startNavi stores the caller's id,
     * setCruiseDetectedMode stores 3, and stopNavi, stopCruise and resetNaviId put -1 back. While
     * it is not -1, route methods refuse a type that differs from naviType.
     */
    private int naviId = -1;
    /**
     * Wall-clock milliseconds of the last traffic update, written only by setLastTrafficTime and
     * compared in refreshTrafficStatus to throttle refreshes.
     */
    private long lastTrafficTime = 0;
    private boolean enabled = false;
    /**
     * Kept between 9 and 120 by setEmulatorSpeed; this default of 60 is pushed to the core right
     * after init.
     */
    private int emulatorSpeed = 60;
    private LocationTracker locationTracker;
    private NavMessageDispatcher dispatcher;
    private Context context;
    private NaviPathHolder pathHolder;
    private AMapNaviCoreManager naviCore;
    private ConnectivityReceiver connectivityReceiver;
    private NaviStateListener stateListener;
    private VehicleInfo vehicleInfo = null;
    /**
     * Snapshot of the newest route request. The start, end, waypoints, strategy, route bytes and
     * extra data below are overwritten on every scheduling call. Each background task compares its
     * own captured arguments against them by reference before calling the core.
     */
    private ItemData startPoint = null;
    private ItemData endPoint = null;
    private List<ItemData> wayPoints = null;
    private int routeStrategy = 0;
    private byte[] routeData = null;
    private JSONObject extraData = null;
    /**
     * POI results keyed by the upper-cased id from toUpperKey and filled by batchSearchPoi. It is
     * cleared only in destroy, so an id searched once is never searched again for later requests.
     */
    private Map<String, PoiItem> poiCache = new HashMap();
    /**
     * Last state passed to updateNaviState; the listener is told only when this value changes.
     */
    private int naviState = 0;
    /**
     * Read once from settings in the constructor, then reported to the state listener whenever the
     * state changes to 1.
     */
    private boolean networkLocateCache = false;

    public NaviEngine(Context context) {
        try {
            // The receiver below is registered on this application context, and destroy
            // unregisters it from the same one, so both calls act on the same context.
            this.context = context.getApplicationContext();
            this.dispatcher = NavMessageDispatcher.getInstance();
            String deviceId = DeviceUtil.getDeviceId(this.context);
            // An empty device id is replaced with a fixed value, so the core never receives an
            // empty deviceID.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "00000000";
            }
            // The map engine's resource setup supplies the core's root path, config text, offline
            // data path and cross-image path.
            GLMapEngine.InitParam initResource = AeUtil.initResource(this.context);
            InitConfig initConfig = new InitConfig();
            initConfig.rootPath = initResource.mRootPath;
            initConfig.configFilePath = "/sdcard/amap/GNaviConfig.xml";
            initConfig.configFileContent = initResource.mConfigContent;
            initConfig.dataFilePath = initResource.mOfflineDataPath;
            initConfig.p3dCrossPath = initResource.mP3dCrossPath;
            initConfig.deviceID = deviceId;
            initConfig.userCode = "YOUR_USER_CODE";
            initConfig.password = CipherUtil.decode("YbWFwbGJzMjAxNg==");
            initConfig.userBatch = "0";
            // Per-app directories for navigation paths, cache and resources are created or looked
            // up through DensityUtil.getDirectory.
            initConfig.naviPath = DensityUtil.getDirectory(this.context, "navipath");
            initConfig.cachePath = DensityUtil.getDirectory(this.context, "cache");
            initConfig.resPath = DensityUtil.getDirectory(this.context, "res");
            initConfig.appKey = AppUtil.getAppKey(this.context);
            initConfig.sdkVersion = "9.7.0";
            initConfig.motorUserCode = "YOUR_MOTOR_USER_CODE";
            initConfig.motorPassword = "YOUR_MOTOR_PASSWORD";
            initConfig.model = Build.MODEL;
            initConfig.systemVersion = Build.VERSION.RELEASE;
            initConfig.brand = Build.BRAND;
            this.naviCore = new AMapNaviCoreManager();
            // The path holder is passed to init as the core's callback target. It is also the
            // store that later answers path, guide, camera and traffic queries.
            this.pathHolder = new NaviPathHolder(this.context, this);
            boolean z = false;
            // A failure to load the native library is caught here, so construction goes on and z
            // stays false, marking init as failed for the message and statistics below.
            try {
                z = this.naviCore.init(initConfig, this.pathHolder);
            } catch (UnsatisfiedLinkError e) {
                new StringBuilder("nativeCreate error:").append(e.toString());
            }
            // The default emulator speed is pushed even when init failed, because the core object
            // exists either way.
            this.naviCore.setEmulatorNaviSpeed(this.emulatorSpeed);
            AMapNaviCoreManager.setTheAppInForeground(true);
            // Posts message 32 when init succeeded or 34 when it failed, delayed by 150 ms rather
            // than sent during construction.
            this.dispatcher.sendEmptyMessageDelayed(z ? 32 : 34, 150);
            AeUtil.initResource(this.context);
            this.connectivityReceiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.context.registerReceiver(this.connectivityReceiver, intentFilter);
            this.locationTracker = LocationTracker.getInstance(this.context);
            // With this engine as the tracker's listener, sensor readings arrive at the on*
            // callbacks further down and are forwarded to the core.
            this.locationTracker.setListener(this);
            this.locationTracker.start();
            this.networkLocateCache = SettingsStore.getBoolean(this.context, "car_network_locate_cache", false);
            // Sends a statistics event whose amap_navi_load field is 1 or 0 depending on whether
            // the core initialised.
            StatRequest statRequest = new StatRequest(this.context, "navi", "9.7.0", "O005");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("amap_navi_load", z ? "1" : "0");
            jSONObject.put("amap_navi_type", "0");
            statRequest.setExtraData(jSONObject.toString());
            StatSender.send(statRequest, this.context);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "constructor");
        }
    }

    /**
     * Besides state changes, the listener supplies bearings to resolveBearing; without one, that
     * lookup throws and falls back to the value it was given.
     */
    public final void setListener(NaviStateListener naviStateListener) {
        this.stateListener = naviStateListener;
    }


    /**
     * Returns false when the core is absent or the call throws; the error is reported rather than
     * propagated.
     */
    public final boolean deleteCustomXmlElement(int i, String str, String str2) {
        try {
            if (this.naviCore != null) {
                return this.naviCore.delateCustomXMLElement(i, str, str2);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "delateCustomXMLElement");
            return false;
        }
    }


    /**
     * Navigation callbacks are kept by the dispatcher, which delivers every message this engine
     * posts, including the route errors from notifyError.
     */
    public final void addNaviCallback(NaviCallback naviCallback) {
        this.dispatcher.addNavigationListener(naviCallback);
    }

    public final int getNaviType() {
        return this.naviType;
    }

    
    public final void removeNaviCallback(NaviCallback naviCallback) {
        this.dispatcher.removeNavigationListener(naviCallback);
    }

    public final void addOverlayController(OverlayController overlayController) {
        this.dispatcher.addGuidanceListener(overlayController);
    }

    public final void removeOverlayController(OverlayController overlayController) {
        this.dispatcher.removeGuidanceListener(overlayController);
    }

    public final void addRouteLoadListener(RouteLoadListener routeLoadListener) {
        this.dispatcher.addRouteListener(routeLoadListener);
    }

    public final void removeRouteLoadListener(RouteLoadListener routeLoadListener) {
        this.dispatcher.removeRouteListener(routeLoadListener);
    }

    /**
     * Delegates to the path holder; does nothing if the constructor failed before creating it.
     */
    public final void onTrafficEnd() {
        if (this.pathHolder != null) {
            this.pathHolder.onTrafficEnd();
        }
    }

    /**
     * Null when the core was never created; the same holds for getRouteSdkVersion below.
     */
    public final String getRouteVersion() {
        if (this.naviCore != null) {
            return this.naviCore.getRouteVersion();
        }
        return null;
    }

    public final String getRouteSdkVersion() {
        if (this.naviCore != null) {
            return this.naviCore.getRouteSdkVersion();
        }
        return null;
    }

    /**
     * Only stores the time; refreshTrafficStatus is the sole reader.
     */
    public final void setLastTrafficTime(long j) {
        this.lastTrafficTime = j;
    }

    /**
     * Converts an AMap fix into the core's LocationInfo. A fix of type 1 keeps its speed and
     * bearing, with source 0 and sub-source 0. Every other fix gets source 1, speed -1 and course
     * -1, plus a sub-source of -5 when the detail tag is "-5", 2 for type 5, 3 for type 6, else
     * -999. A first argument of 2 marks the coordinates as encrypted.
     */
    public final void setGpsLocation(int i, AMapLocation aMapLocation) {
        int i2 = -999;
        try {
            String detailTag = "unknown";
            if (this.naviCore != null) {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.lat = aMapLocation.getLatitude();
                locationInfo.lon = aMapLocation.getLongitude();
                locationInfo.accuracy = aMapLocation.getAccuracy();
                locationInfo.alt = (float) aMapLocation.getAltitude();
                String locationDetail = aMapLocation.getLocationDetail();
                int sourceType = 0;
                if (locationDetail != null) {
                    // Only the text before the first '#' is used as the tag: "-5#abc" yields "-5",
                    // and a null detail leaves the tag "unknown".
                    String[] split = locationDetail.split("#");
                    if (split != null && split.length > 0) {
                        detailTag = split[0];
                    }
                }
                locationInfo.isEncrypted = i == 2;
                float course = -1.0f;
                float speed;
                if (aMapLocation.getLocationType() == 1) {
                    speed = aMapLocation.getSpeed();
                    course = aMapLocation.getBearing();
                    i2 = 0;
                } else {
                    // The "-5" tag is tested before the type codes, so it wins even for a type 5
                    // or type 6 fix.
                    if ("-5".equals(detailTag.trim())) {
                        i2 = -5;
                        speed = -1.0f;
                    } else if (aMapLocation.getLocationType() == 5) {
                        speed = -1.0f;
                        i2 = 2;
                    } else {
                        if (aMapLocation.getLocationType() == 6) {
                            i2 = 3;
                        }
                        speed = -1.0f;
                    }
                    sourceType = 1;
                }
                locationInfo.course = course;
                locationInfo.speed = speed;
                locationInfo.sourType = sourceType;
                locationInfo.subSourType = i2;
                this.naviCore.setGpsInfo(locationInfo);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "sgi");
        }
    }

    /**
     * Throttles refreshes to one per 10 seconds after the last setLastTrafficTime. With the last
     * update at time t, a call at t+4000 ms returns early and a call at t+12000 ms asks the path
     * holder to refresh. This method does not update the timestamp itself.
     */
    public final void refreshTrafficStatus() {
        try {
            if (System.currentTimeMillis() - this.lastTrafficTime < 10000) {
                return;
            }
            if (this.pathHolder != null) {
                this.pathHolder.refreshTraffic();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "updateTrafficStatus");
        }
    }

    public final void changeNaviPathToMainPath(long j) {
        if (this.naviCore != null) {
            this.naviCore.changeNaviPathToMainPath(j);
        }
    }

    /**
     * The setting online_car_hailing_able, true by default, decides whether the requested type is
     * passed on or RideType.NONE is sent instead.
     */
    public final void setOnlineCarHailingType(RideType type) {
        int i;
        boolean z = SettingsStore.getBoolean(this.context, "online_car_hailing_able", true);
        if (this.naviCore != null) {
            if (z) {
                i = type.getValue();
            } else {
                i = RideType.NONE.getValue();
            }
            this.naviCore.setOnlineCarHailingType(i);
        }
    }

    public final void setExternalCloudControlConfig(String str) {
        if (this.naviCore != null) {
            this.naviCore.setExternalCloudControlConfig(str);
        }
    }

    public final void setTtsCameraOpen(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setTTSCameraIsOpen(z);
        }
    }

    /**
     * A null argument is ignored and the previous vehicle stays in effect. The vehicle's
     * restriction flag is also forwarded as the ETA restriction.
     */
    public final void setVehicleInfo(VehicleInfo vehicleInfo) {
        if (vehicleInfo != null) {
            this.vehicleInfo = vehicleInfo;
            if (this.naviCore != null) {
                this.naviCore.setVehicleInfo(vehicleInfo);
                this.naviCore.setETARestriction(vehicleInfo.isRestriction());
            }
        }
    }

    /**
     * For drive routes (naviType 0), the strategy picks the mode. Asking again for the strategy
     * NaviRuntime already holds recalculates with mode 12; a different strategy is stored first
     * and recalculated with mode 3. Other route families ignore the argument. A false result from
     * the core posts error 19, and exceptions also return false.
     */
    public final boolean reCalculateRoute(int i) {
        try {
            if (this.naviCore == null) {
                return false;
            }
            boolean reCalculateTravelRoute;
            if (this.naviType == 0) {
                int mode;
                if (NaviRuntime.getRouteStrategy() == i) {
                    mode = 12;
                } else {
                    NaviRuntime.setRouteStrategy(i);
                    mode = 3;
                }
                reCalculateTravelRoute = this.naviCore.reCalculateDriveRoute(NaviRuntime.getRouteStrategy(), mode);
            } else {
                reCalculateTravelRoute = this.naviCore.reCalculateTravelRoute();
            }
            if (!reCalculateTravelRoute) {
                notifyError(new RouteParams(19));
                return reCalculateTravelRoute;
            }
            return reCalculateTravelRoute;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "reCalculateRoute");
            return false;
        }
    }

    public final int getNaviId() {
        return this.naviId;
    }

    public final void playCustomTts(SoundInfo soundInfo) {
        if (this.naviCore != null) {
            this.naviCore.playCustomTTS(soundInfo);
        }
    }

    /**
     * Runs the query on the task executor and returns true at once. The result reaches the
     * listener through RestrictAreaCallback, and exceptions in the task are only printed.
     */
    public final boolean getRestrictAreaInfo(final RouteLayerManager naviPath, final RestrictAreaListener restrictAreaListener) {
        TaskExecutor.getInstance().execute(new NaviTask() {
            @Override
            public final void runTask() {
                try {
                    NaviEngine.getNaviCore(NaviEngine.this).getRestrictareaInfo(naviPath, new RestrictAreaCallback(NaviEngine.getContext(NaviEngine.this), restrictAreaListener));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Accepts ids 12 to 14 and maps them to core indices 0 to 2. selectRoute(13) selects index 1,
     * while 11 or 15 return false without touching the core.
     */
    public final boolean selectRoute(int i) {
        i -= 12;
        if (i < 0 || i > 2) {
            return false;
        }
        try {
            if (this.naviCore != null) {
                return this.naviCore.selectedRouteBeforeNavi(i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "selectRoute");
            return false;
        }
    }

    /**
     * Clamps to 9..120 before storing and forwarding: 5 becomes 9, 200 becomes 120, and 60 stays
     * 60.
     */
    public final void setEmulatorSpeed(int i) {
        if (i < 9) {
            i = 9;
        } else if (i > 120) {
            i = 120;
        }
        this.emulatorSpeed = i;
        if (this.naviCore != null) {
            this.naviCore.setEmulatorNaviSpeed(i);
        }
    }

    public final void setOnlineCarHailingXml(String str) {
        if (this.naviCore != null) {
            this.naviCore.setOnlineCarHailingXML(str);
        }
    }

    /**
     * Failures in the core call are reported here instead of reaching the caller, as in the other
     * setters wrapped in try blocks.
     */
    public final void setSctxPassangerAdiu(String str) {
        if (this.naviCore != null) {
            try {
                this.naviCore.setSCTXPassangerAdiu(str);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "setSCTXPassangerAdiu");
            }
        }
    }

    public final void setTmcEnable(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setTMCEnable(z);
        }
    }

    /**
     * Plain flag that nothing else in this class reads or sets.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setInnerCloudControlConfig(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9) {
        if (this.naviCore != null) {
            this.naviCore.setInnerCloudControlConfig(z, z2, z3, z4, z5, z6, z7, z8, z9);
        }
    }

    /**
     * Clears held paths first, then starts the core with i - 1, so startNavi(1) passes 0. Only on
     * success is naviId set to i and message 26 posted with i; on failure naviId keeps its
     * previous value.
     */
    public final boolean startNavi(int i) {
        boolean z = false;
        try {
            if (this.pathHolder != null) {
                this.pathHolder.resetPaths();
            }
            if (this.naviCore != null) {
                z = this.naviCore.startNavi(i - 1);
            }
            if (z) {
                this.naviId = i;
                if (this.dispatcher != null) {
                    this.dispatcher.obtainMessage(26, Integer.valueOf(i)).sendToTarget();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "startNavi");
        }
        return z;
    }

    /**
     * Puts naviId back to -1 without stopping the core or posting a message, unlike stopNavi.
     */
    public final void resetNaviId() {
        this.naviId = -1;
    }

    /**
     * Sets naviType from the group's a().s() value before starting: 1 gives 0, 2 gives 2, 3 gives
     * 1, 4 gives 3, and other values leave it unchanged. The type therefore changes even if the
     * core then refuses. On success the group is stored in the path holder, and naviId and message
     * 26 follow as in startNavi.
     */
    public final boolean startNaviWithPath(int i, AMapNaviPathGroup aMapNaviPathGroup) {
        boolean z = false;
        try {
            int s = aMapNaviPathGroup.a().s();
            if (1 == s) {
                this.naviType = 0;
            } else if (2 == s) {
                this.naviType = 2;
            } else if (3 == s) {
                this.naviType = 1;
            } else if (4 == s) {
                this.naviType = 3;
            }
            if (this.pathHolder != null) {
                this.pathHolder.resetPaths();
            }
            if (this.naviCore != null) {
                z = this.naviCore.startNaviWithPath(i - 1, aMapNaviPathGroup.c());
            }
            if (z) {
                // The group is stored only after the core accepts, so a failed start keeps
                // whatever the path holder had after resetPaths.
                this.pathHolder.setPathGroup(aMapNaviPathGroup);
                this.naviId = i;
                if (this.dispatcher != null) {
                    this.dispatcher.obtainMessage(26, Integer.valueOf(i)).sendToTarget();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "startNaviWithPath");
        }
        return z;
    }

    public final void setCpProduct(String str) {
        if (this.naviCore != null) {
            try {
                this.naviCore.setCPProduct(str);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "setCPProduct");
            }
        }
    }

    public final boolean deleteCustomXmlElementAttrib(int i, String str, String str2) {
        try {
            if (this.naviCore != null) {
                return this.naviCore.delateCustomXMLElementAttrib(i, str, str2);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "delateCustomXMLElementAttrib");
            return false;
        }
    }

    public final void setMultiPathsNaviMode(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setMultiPathsNaviMode(z);
        }
    }

    /**
     * Applies each map entry as one attribute through configXmlElement, so entries with an empty
     * key or value are skipped there. A null or empty map does nothing.
     */
    public final void configXmlElements(int i, String str, Map<String, String> map) {
        if (this.naviCore != null && map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null) {
                    configXmlElement(i, str, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public final void setTruckMultiPathsNaviMode(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setTruckMultiPathsNaviMode(z);
        }
    }

    public final void setEscortInfo(long j) {
        if (this.naviCore != null) {
            this.naviCore.setEscortInfo(j);
        }
    }

    public final void setCalRouteRestriction(int i, boolean z, int i2) {
        if (this.naviCore != null) {
            this.naviCore.setCalRouteRestriction(i, z, i2);
        }
    }

    public final void setExtraInfoDataForTbt(String str) {
        if (this.naviCore != null) {
            try {
                this.naviCore.setExtraInfoDataForTBT(str);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "setExtraInfoDataForTBT");
            }
        }
    }

    /**
     * Unlike startNavi, this posts message 26 with 3 and sets naviId to 3 regardless of the core's
     * answer, even when the core is absent.
     */
    public final void setCruiseDetectedMode(int i) {
        if (this.naviCore != null) {
            this.naviCore.setCruiseDetectedMode(i);
        }
        if (this.dispatcher != null) {
            this.dispatcher.obtainMessage(26, Integer.valueOf(3)).sendToTarget();
        }
        this.naviId = 3;
    }

    public final void setLabelId(String str) {
        if (this.naviCore != null) {
            this.naviCore.setLabelId(str);
        }
    }

    public final void setCpOrderId(String str) {
        if (this.naviCore != null) {
            try {
                this.naviCore.setCPOrderId(str);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "setCPOrderId");
            }
        }
    }

    public final void setShareBizScene(boolean z) {
        if (this.naviCore != null) {
            try {
                this.naviCore.setShareBizScene(z);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "setShareBizScene");
            }
        }
    }

    public final void setTtsTrafficRadioIsOpen(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setTTSTrafficRadioIsOpen(z);
        }
    }

    public final void setLocNmeaInfo(long j, String str) {
        if (this.naviCore != null) {
            this.naviCore.setLocNmeaInfo(j, str);
        }
    }

    /**
     * Returns the core's answer, or false when the core was never created.
     */
    public final boolean setBroadcastMode(int i) {
        if (this.naviCore != null) {
            return this.naviCore.setBroadcastMode(i);
        }
        return false;
    }

    /**
     * The core call is static, yet it is skipped when this engine's core is null.
     */
    public final void setServiceAreaDetailsEnable(boolean z) {
        if (this.naviCore != null) {
            AMapNaviCoreManager.setServiceAreaDetailsEnable(z);
        }
    }

    /**
     * Only allowed while naviType is 0; other route families return false without calling the
     * core.
     */
    public final boolean playTrManual(int i) {
        if (this.naviType != 0) {
            return false;
        }
        if (this.naviCore != null) {
            return this.naviCore.playTRManual(i);
        }
        return false;
    }

    public final boolean playNaviManual() {
        if (this.naviCore != null) {
            return this.naviCore.playNaviManual();
        }
        return false;
    }

    /**
     * Returns 0 when the core is absent, which callers cannot tell apart from a core with no
     * paths.
     */
    public final int getPathCount() {
        if (this.naviCore != null) {
            return this.naviCore.getPathCount();
        }
        return 0;
    }

    public final String getPushDataNaviVersion() {
        if (this.naviCore != null) {
            return this.naviCore.getPushDataNaviVersion();
        }
        return null;
    }

    public final void setExternalCloudControlEnable(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setExternalCloudControlEnable(z);
        }
    }

    /**
     * Turns cruise detection off with mode 0, posts message 38 and resets naviId to -1, none of
     * which depends on the core's response.
     */
    public final void stopCruise() {
        if (this.naviCore != null) {
            this.naviCore.setCruiseDetectedMode(0);
        }
        if (this.dispatcher != null) {
            this.dispatcher.obtainMessage(38).sendToTarget();
        }
        this.naviId = -1;
    }

    public final void switchParallelRoad(int i) {
        if (this.naviCore != null) {
            this.naviCore.switchParallelRoad(i);
        }
    }

    /**
     * Requires non-empty str and str2. A null value is sent as an empty string, whereas
     * configXmlElement rejects an empty value altogether.
     */
    public final void insertXmlElement(int i, String str, String str2, String str3) {
        if (this.naviCore != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            try {
                AMapNaviCoreManager AMapNaviCoreManager = this.naviCore;
                if (str3 == null) {
                    str3 = "";
                }
                AMapNaviCoreManager.insertXMLElement(i, str, str2, str3);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "insertXMLElement");
            }
        }
    }

    /**
     * All three strings must be non-empty, or the call is silently skipped.
     */
    public final void configXmlElement(int i, String str, String str2, String str3) {
        if (this.naviCore != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
            try {
                this.naviCore.configXMLElementAttrib(i, str, str2, str3);
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNaviCore", "configXMLElementAttrib");
            }
        }
    }

    /**
     * The sensor callbacks pass each reading straight to the core, adding the fixed values 4 and
     * 40 around the readings. They do nothing when the core is absent.
     */
    @Override
    public final void onAcce3D(float f, float f1, float f2, float f3, float f4, float f5, long j) {
        if (this.naviCore != null) {
            this.naviCore.setAcce3D(4, f, f1, f2, f3, f4, f5, 40, j);
        }
    }

    @Override
    public final void onCompass(double d, long j) {
        if (this.naviCore != null) {
            this.naviCore.setCompass(d, j);
        }
    }

    @Override
    public final void onLight(float f, int i, long j) {
        if (this.naviCore != null) {
            this.naviCore.setLight(f, i, j);
        }
    }

    @Override
    public final void onGyro(float f, float f1, float f2, float f3, float f4, float f5, float f6, long j) {
        if (this.naviCore != null) {
            this.naviCore.setGyro(4, f, f1, f2, f3, f4, f5, f6, 40, j);
        }
    }

    @Override
    public final void onOrientation(int i, float f, float f1, float f2, long j) {
        if (this.naviCore != null) {
            this.naviCore.setOrientation(4, i, f, f1, f2, j);
        }
    }

    @Override
    public final void onMagnetic(float f, float f1, float f2, long j) {
        if (this.naviCore != null) {
            this.naviCore.setMagnetic(4, 40, f, f1, f2, j);
        }
    }

    /**
     * Passes no start and allowNoStart false, so the start check is skipped and toCorePoiInfo
     * sends the start as null.
     */
    public final boolean calculateRouteToPoint(GeoPoint2 geoPoint2, int i) {
        return calculateTravelRouteInternal(null, geoPoint2, i, false);
    }

    /**
     * Requires a start: a null start posts error 3 before any core call.
     */
    public final boolean calculateRouteBetweenPoints(GeoPoint2 geoPoint2, GeoPoint2 geoPoint22, int i) {
        return calculateTravelRouteInternal(geoPoint2, geoPoint22, i, true);
    }

    /**
     * Synchronous path for point-to-point routes. It posts error 29 when guidance is active and
     * the requested type differs from naviType: for example, type 3 maps to 1 and fails while
     * driving with naviType 0. A missing end posts error 6. The end always carries the sentinel
     * angle, and naviType changes only after the core accepts.
     */
    private boolean calculateTravelRouteInternal(GeoPoint2 geoPoint2, GeoPoint2 geoPoint22, int i, boolean allowNoStart) {
        boolean z = false;
        try {
            if (this.naviId != -1 && toNaviTypeCode(i) != this.naviType) {
                notifyError(new RouteParams(29));
            } else if (allowNoStart && geoPoint2 == null) {
                notifyError(new RouteParams(3));
            } else if (geoPoint22 == null) {
                notifyError(new RouteParams(6));
            } else {
                float f = 0.1111f;
                CorePoiInfo corePoiInfoOf = toCorePoiInfo(geoPoint2, resolveBearing(geoPoint2, f));
                CorePoiInfo corePoiInfoOf2 = toCorePoiInfo(geoPoint22, f);
                if (this.naviCore != null) {
                    z = this.naviCore.calculateTravelRoute(i, corePoiInfoOf, corePoiInfoOf2, ChoiceMode.SINGLE.getValue());
                }
                if (z) {
                    this.naviType = toNaviTypeCode(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * The start counts as optional when it is null or has neither a coordinate nor a POI id.
     * Always returns true, because the real outcome and any error arrive later as dispatcher
     * messages.
     */
    public final boolean calculateDriveRouteByPoi(ItemData itemData, ItemData itemData2, List<ItemData> list, int i) {
        try {
            scheduleDriveRouteWithBytes(itemData, itemData2, list, i, null, itemData == null || (itemData.getLatLng() == null && TextUtils.isEmpty(itemData.getPoiId())));
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "calculateDriveRoute by NaviPoi");
        }
        return true;
    }

    /**
     * Each id is wrapped in an ItemData with no coordinate, so every point must resolve through
     * the POI search. A start id that fails to resolve is an error here.
     */
    public final boolean calculateDriveRouteByPoiId(String str, String str2, List<String> list, int i) {
        try {
            ItemData itemData = new ItemData(null, null, str);
            ItemData itemData2 = new ItemData(null, null, str2);
            List arrayList = new ArrayList();
            if (list != null && list.size() > 0) {
                for (String str3 : list) {
                    arrayList.add(new ItemData(null, null, str3));
                }
            }
            scheduleDriveRouteWithBytes(itemData, itemData2, arrayList, i, null, false);
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "calculateDriveRoute by poiId");
        }
        return true;
    }

    /**
     * Same as the previous method, but with no start, which the last argument allows.
     */
    public final boolean calculateDriveRouteByPoiIdNoStart(String str, List<String> list, int i) {
        try {
            ItemData itemData = new ItemData(null, null, str);
            List arrayList = new ArrayList();
            if (list != null && list.size() > 0) {
                for (String str2 : list) {
                    arrayList.add(new ItemData(null, null, str2));
                }
            }
            scheduleDriveRouteWithBytes(null, itemData, arrayList, i, null, true);
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "calculateDriveRoute by poiId without start point");
        }
        return true;
    }

    /**
     * Convenience form without waypoints.
     */
    public final boolean calculateTravelRoutePoi(ItemData itemData, ItemData itemData2, int i, int i2) {
        return calculateTravelRouteByPoi(itemData, null, itemData2, i, i2);
    }

    /**
     * Records the request in the snapshot fields, then resolves POIs on the task executor. A
     * missing end aborts with the search error if there is one, else error 6. The core is called
     * only if the snapshot still matches this request, so a newer request silently replaces this
     * one. Returns false only when the type guard fails.
     */
    public final boolean calculateTravelRouteByPoi(final ItemData itemData, final List<ItemData> list, final ItemData itemData2, final int i, final int i2) {
        if (this.naviId != -1 && toNaviTypeCode(i2) != this.naviType) {
            notifyError(new RouteParams(29));
            return false;
        }
        this.startPoint = itemData;
        this.endPoint = itemData2;
        this.wayPoints = list;
        this.routeStrategy = i;
        TaskExecutor.getInstance().execute(new NaviTask() {
            @Override
            public final void runTask() {
                try {
                    // Uncached POI ids are searched first. A non-null result is the search error,
                    // which is reported in preference to the generic start or end error below.
                    RouteParams collectMissingPoiIdsOf = NaviEngine.collectMissingPoiIdsOf(NaviEngine.this, itemData, itemData2, list);
                    PoiItem findEndPoiItem = NaviEngine.findEndPoiItem(NaviEngine.this, itemData2);
                    if (findEndPoiItem == null) {
                        if (collectMissingPoiIdsOf == null) {
                            collectMissingPoiIdsOf = new RouteParams(6);
                            collectMissingPoiIdsOf.setTitle("终点不在支持范围内");
                        }
                        NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                        return;
                    }
                    float f = 0.1111f;
                    PoiItem findStartPoiItem = NaviEngine.findStartPoiItem(NaviEngine.this, itemData);
                    if (findStartPoiItem != null) {
                        f = NaviEngine.resolveBearingOf(NaviEngine.this, new GeoPoint2(findStartPoiItem.getLocation().getLatitude(), findStartPoiItem.getLocation().getLongitude()), itemData.getHeading());
                    } else if (itemData != null && !TextUtils.isEmpty(itemData.getPoiId())) {
                        // the start error is reported, but the route is still calculated without a start
                        if (collectMissingPoiIdsOf == null) {
                            collectMissingPoiIdsOf = new RouteParams(3);
                            collectMissingPoiIdsOf.setTitle("起点不在支持范围内");
                        }
                        NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                    }
                    // Reference comparison: if another request replaced any snapshot field while
                    // the search ran, this task ends without calling the core and without
                    // reporting anything.
                    if (NaviEngine.getStartPoint(NaviEngine.this) == itemData && NaviEngine.getEndPoint(NaviEngine.this) == itemData2 && NaviEngine.getRouteStrategy(NaviEngine.this) == i && NaviEngine.getWayPoints(NaviEngine.this) == list) {
                        CorePoiInfo corePoiInfoOf = NaviEngine.corePoiInfoOf(findStartPoiItem, f);
                        CorePoiInfo corePoiInfoOf2 = NaviEngine.corePoiInfoOf(findEndPoiItem, 0.1111f);
                        List wayPoiItems = NaviEngine.getWayPoiItems(NaviEngine.this, list);
                        int size = wayPoiItems == null ? 0 : wayPoiItems.size();
                        ArrayList<CorePoiInfo> arrayList = null;
                        if (size > 0) {
                            arrayList = new ArrayList<>();
                            int index = 0;
                            // The loop also stops at 16 waypoints, matching the cap in
                            // buildWayPoiItems.
                            while (index < size && index < 16) {
                                arrayList.add(NaviEngine.corePoiInfoOf((PoiItem) wayPoiItems.get(index), 0.1111f));
                                index++;
                            }
                        }
                        if (NaviEngine.getNaviCore(NaviEngine.this).calculateTravelRoute(i2, corePoiInfoOf, arrayList, corePoiInfoOf2, i)) {
                            // naviType is set from the request's type only when the core accepts
                            // the calculation.
                            NaviEngine.setNaviType(NaviEngine.this, NaviEngine.naviTypeOf(i2));
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    ErrorReporter.report(th, "A8C", "calculateTravelRoute POI");
                    RouteParams routeParams = new RouteParams(19);
                    routeParams.setTitle("引擎返回失败");
                    NaviEngine.notifyErrorOf(NaviEngine.this, routeParams);
                }
            }
        });
        return true;
    }

    /**
     * Drive route from lists of start and end candidates. When the first two starts differ, the
     * start angle is the bearing between them; otherwise it is resolved at the first start. The
     * point sent as start is the last start entry, and the end is the last end entry. Waypoints
     * are cut to the first 16.
     */
    public final boolean calculateMultiStartEndRoute(List<GeoPoint2> list, List<GeoPoint2> list2, List<GeoPoint2> list3, int i) {
        boolean z = false;
        try {
            // Drive requests are allowed when no guidance is active or the active route is already
            // a drive route; otherwise error 29 is posted.
            if (this.naviId == -1 || this.naviType == 0) {
                if (list == null || list.isEmpty()) {
                    notifyError(new RouteParams(3));
                } else if (list2 == null || list2.isEmpty()) {
                    notifyError(new RouteParams(6));
                } else {
                    NaviRuntime.setRouteStrategy(i);
                    float f = 0.1111f;
                    if (list.size() > 1) {
                        LatLng latLng = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
                        LatLng latLng2 = new LatLng(list.get(1).getLatitude(), list.get(1).getLongitude());
                        if (!latLng.equals(latLng2)) {
                            f = DensityUtil.bearing(latLng, latLng2);
                        }
                    }
                    // resolveBearing returns f unchanged when the two starts gave a real bearing,
                    // and only looks one up when f is still the sentinel.
                    CorePoiInfo corePoiInfo = toCorePoiInfo(list.get(list.size() - 1), resolveBearing(list.get(0), f));
                    CorePoiInfo corePoiInfo2 = toCorePoiInfo(list2.get(list2.size() - 1), 0.1111f);
                    ArrayList<CorePoiInfo> arrayList = new ArrayList<>();
                    if (list3 != null) {
                        if (list3.size() > 16) {
                            list3 = list3.subList(0, 16);
                        }
                        for (GeoPoint2 wayPoint : list3) {
                            arrayList.add(toCorePoiInfo(wayPoint, 0.1111f));
                        }
                    }
                    if (this.naviCore != null) {
                        z = this.naviCore.calculateDriveRoute(corePoiInfo, corePoiInfo2, arrayList, i);
                    }
                    if (z) {
                        this.naviType = 0;
                    }
                }
                return z;
            }
            notifyError(new RouteParams(29));
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "calculateDriveRoute with multi start and end points");
        }
        return false;
    }

    /**
     * Sends no start, only the last entry of the end list as destination plus up to 16 waypoints.
     * An empty end list posts error 6.
     */
    public final boolean calculateMultiRoute(List<GeoPoint2> list, List<GeoPoint2> list2, int i) {
        boolean z = false;
        try {
            if (this.naviId == -1 || this.naviType == 0) {
                if (list == null || list.isEmpty()) {
                    notifyError(new RouteParams(6));
                } else {
                    NaviRuntime.setRouteStrategy(i);
                    // subList(size-1, size).get(0) is the last element of the list.
                    CorePoiInfo corePoiInfo = toCorePoiInfo(list.subList(list.size() - 1, list.size()).get(0), 0.1111f);
                    ArrayList<CorePoiInfo> arrayList = new ArrayList<>();
                    if (list2 != null) {
                        if (list2.size() > 16) {
                            list2 = list2.subList(0, 16);
                        }
                        for (GeoPoint2 wayPoint : list2) {
                            arrayList.add(toCorePoiInfo(wayPoint, 0.1111f));
                        }
                    }
                    if (this.naviCore != null) {
                        z = this.naviCore.calculateDriveRoute(null, corePoiInfo, arrayList, i);
                    }
                    if (z) {
                        this.naviType = 0;
                    }
                }
                return z;
            }
            notifyError(new RouteParams(29));
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "calculateDriveRoute with multi start and end points");
        }
        return false;
    }

    /**
     * Computes a route outside the main session. It writes no snapshot fields, has no staleness
     * check and leaves naviType alone. The route goes to the given RouteListener through
     * RouteCalcCallback, while resolution errors still go through the dispatcher. A start that
     * fails to resolve is fatal unless it was absent from the start.
     */
    public final boolean calculateIndependentRoute(final ItemData itemData, final ItemData itemData2, final List<ItemData> list, final int i, final int i2, final RouteListener routeListener) {
        boolean allowMissingStart = itemData == null || (itemData.getLatLng() == null && TextUtils.isEmpty(itemData.getPoiId()));
        final boolean z = allowMissingStart;
        TaskExecutor.getInstance().execute(new NaviTask() {
            @Override
            public final void runTask() {
                try {
                    RouteParams collectMissingPoiIdsOf = NaviEngine.collectMissingPoiIdsOf(NaviEngine.this, itemData, itemData2, list);
                    PoiItem findEndPoiItem = NaviEngine.findEndPoiItem(NaviEngine.this, itemData2);
                    if (findEndPoiItem == null) {
                        if (collectMissingPoiIdsOf == null) {
                            collectMissingPoiIdsOf = new RouteParams(6);
                            collectMissingPoiIdsOf.setTitle("终点错误");
                        }
                        NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                        return;
                    }
                    float f = 0.1111f;
                    PoiItem findStartPoiItem = NaviEngine.findStartPoiItem(NaviEngine.this, itemData);
                    if (findStartPoiItem != null) {
                        f = NaviEngine.resolveBearingOf(NaviEngine.this, new GeoPoint2(findStartPoiItem.getLocation().getLatitude(), findStartPoiItem.getLocation().getLongitude()), itemData.getHeading());
                    } else if (!z) {
                        if (collectMissingPoiIdsOf == null) {
                            collectMissingPoiIdsOf = new RouteParams(3);
                            collectMissingPoiIdsOf.setTitle("起点错误");
                        }
                        NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                        return;
                    }
                    List wayPoiItems = NaviEngine.getWayPoiItems(NaviEngine.this, list);
                    NaviRuntime.setRouteStrategy(i);
                    CorePoiInfo corePoiInfoOf = NaviEngine.corePoiInfoOf(findStartPoiItem, f);
                    CorePoiInfo corePoiInfoOf2 = NaviEngine.corePoiInfoOf(findEndPoiItem, 0.1111f);
                    ArrayList<CorePoiInfo> arrayList = new ArrayList<>();
                    // Every resolved waypoint is converted here, already limited to 16 by
                    // buildWayPoiItems.
                    for (PoiItem wayPoi : (List<PoiItem>) wayPoiItems) {
                        arrayList.add(NaviEngine.corePoiInfoOf(wayPoi, 0.1111f));
                    }
                    NaviEngine.getNaviCore(NaviEngine.this).independentCalculateRoute(corePoiInfoOf, corePoiInfoOf2, arrayList, i, i2, new RouteCalcCallback(NaviEngine.getContext(NaviEngine.this), routeListener));
                } catch (Throwable th) {
                    th.printStackTrace();
                    ErrorReporter.report(th, "A8C", "independentCalculateRoute");
                    RouteParams routeParams = new RouteParams(19);
                    routeParams.setTitle("引擎返回失败");
                    NaviEngine.notifyErrorOf(NaviEngine.this, routeParams);
                }
            }
        });
        return true;
    }

    /**
     * Always returns true; the outcome comes through dispatcher messages.
     */
    public final boolean pushDriveRouteWithData(JSONObject jSONObject, ItemData itemData, ItemData itemData2, List<ItemData> list, int i) {
        try {
            scheduleDriveRouteWithData(itemData, itemData2, list, i, jSONObject);
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "pushDriveRouteWithData");
        }
        return true;
    }

    /**
     * The start is mandatory here because the last argument is false. A null byte array makes the
     * task calculate instead of push.
     */
    public final boolean pushDriveRouteWithBytes(byte[] bArr, ItemData itemData, ItemData itemData2, List<ItemData> list, int i) {
        try {
            scheduleDriveRouteWithBytes(itemData, itemData2, list, i, bArr, false);
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "pushDriveRouteWithData");
        }
        return true;
    }

    /**
     * Like scheduleDriveRouteWithBytes, but with JSON extra data and a mandatory start. When the
     * JSON holds merge=false with Base64 route and guide strings, both decoded arrays are pushed
     * to the core; otherwise the route is calculated. extraData is part of the snapshot, so a
     * newer request with a different JSON object cancels this one.
     */
    private void scheduleDriveRouteWithData(final ItemData itemData, final ItemData itemData2, final List<ItemData> list, final int i, final JSONObject jSONObject) {
        if (this.naviId == -1 || this.naviType == 0) {
            this.startPoint = itemData;
            this.endPoint = itemData2;
            this.wayPoints = list;
            this.routeStrategy = i;
            this.extraData = jSONObject;
            TaskExecutor.getInstance().execute(new NaviTask() {
                @Override
                public final void runTask() {
                    try {
                        RouteParams collectMissingPoiIdsOf = NaviEngine.collectMissingPoiIdsOf(NaviEngine.this, itemData, itemData2, list);
                        PoiItem findEndPoiItem = NaviEngine.findEndPoiItem(NaviEngine.this, itemData2);
                        if (findEndPoiItem == null) {
                            if (collectMissingPoiIdsOf == null) {
                                collectMissingPoiIdsOf = new RouteParams(6);
                                collectMissingPoiIdsOf.setTitle("终点错误");
                            }
                            NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                            return;
                        }
                        float bearing = 0.1111f;
                        PoiItem findStartPoiItem = NaviEngine.findStartPoiItem(NaviEngine.this, itemData);
                        if (findStartPoiItem != null) {
                            bearing = NaviEngine.resolveBearingOf(NaviEngine.this, new GeoPoint2(findStartPoiItem.getLocation().getLatitude(), findStartPoiItem.getLocation().getLongitude()), itemData.getHeading());
                        } else {
                            if (collectMissingPoiIdsOf == null) {
                                collectMissingPoiIdsOf = new RouteParams(3);
                                collectMissingPoiIdsOf.setTitle("起点错误");
                            }
                            NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                            return;
                        }
                        List wayPoiItems = NaviEngine.getWayPoiItems(NaviEngine.this, list);
                        if (NaviEngine.getStartPoint(NaviEngine.this) == itemData && NaviEngine.getWayPoints(NaviEngine.this) == list && NaviEngine.getEndPoint(NaviEngine.this) == itemData2 && NaviEngine.getRouteStrategy(NaviEngine.this) == i && NaviEngine.getExtraData(NaviEngine.this) == jSONObject) {
                            byte[] routeBytes = null;
                            byte[] guideBytes = null;
                            if (jSONObject != null && jSONObject.has("merge")) {
                                // separate route and guide data are only pushed when not merged
                                try {
                                    if (!jSONObject.getBoolean("merge")) {
                                        routeBytes = Base64.decode(jSONObject.getString("route").getBytes("utf-8"), 0);
                                        guideBytes = Base64.decode(jSONObject.getString("guide").getBytes("utf-8"), 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            boolean success;
                            // Both arrays are needed. If a key was missing or decoding failed, the
                            // route is calculated from the points instead of pushed.
                            if (jSONObject != null && routeBytes != null && guideBytes != null) {
                                success = NaviEngine.pushRouteWithBytes(NaviEngine.this, findStartPoiItem, findEndPoiItem, wayPoiItems, i, bearing, routeBytes, guideBytes);
                            } else {
                                success = NaviEngine.callDriveRoute(NaviEngine.this, findStartPoiItem, findEndPoiItem, wayPoiItems, i, bearing);
                            }
                            if (success) {
                                // naviType becomes 0 only after the core accepts, so a failed push
                                // or calculation keeps the previous type.
                                NaviEngine.setNaviType(NaviEngine.this, 0);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ErrorReporter.report(th, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
                        RouteParams routeParams = new RouteParams(19);
                        routeParams.setTitle("引擎返回失败");
                        NaviEngine.notifyErrorOf(NaviEngine.this, routeParams);
                    }
                }
            });
            return;
        }
        notifyError(new RouteParams(29));
    }

    /**
     * Shared drive pipeline for the POI, POI-id and byte entry points. It stores the snapshot,
     * then, on the executor, resolves POIs, computes the start bearing, and either calculates the
     * route when bArr is null or pushes the given bytes. z allows a missing start, which then
     * reaches the core as a null start.
     */
    private void scheduleDriveRouteWithBytes(final ItemData itemData, final ItemData itemData2, final List<ItemData> list, final int i, final byte[] bArr, final boolean z) {
        if (this.naviId == -1 || this.naviType == 0) {
            this.startPoint = itemData;
            this.endPoint = itemData2;
            this.wayPoints = list;
            this.routeStrategy = i;
            this.routeData = bArr;
            TaskExecutor.getInstance().execute(new NaviTask() {
                @Override
                public final void runTask() {
                    try {
                        RouteParams collectMissingPoiIdsOf = NaviEngine.collectMissingPoiIdsOf(NaviEngine.this, itemData, itemData2, list);
                        PoiItem findEndPoiItem = NaviEngine.findEndPoiItem(NaviEngine.this, itemData2);
                        if (findEndPoiItem == null) {
                            if (collectMissingPoiIdsOf == null) {
                                collectMissingPoiIdsOf = new RouteParams(6);
                                collectMissingPoiIdsOf.setTitle("终点错误");
                            }
                            NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                            return;
                        }
                        float bearing = 0.1111f;
                        PoiItem findStartPoiItem = NaviEngine.findStartPoiItem(NaviEngine.this, itemData);
                        if (findStartPoiItem != null) {
                            bearing = NaviEngine.resolveBearingOf(NaviEngine.this, new GeoPoint2(findStartPoiItem.getLocation().getLatitude(), findStartPoiItem.getLocation().getLongitude()), itemData.getHeading());
                        } else if (!z) {
                            if (collectMissingPoiIdsOf == null) {
                                collectMissingPoiIdsOf = new RouteParams(3);
                                collectMissingPoiIdsOf.setTitle("起点错误");
                            }
                            NaviEngine.notifyErrorOf(NaviEngine.this, collectMissingPoiIdsOf);
                            return;
                        }
                        List wayPoiItems = NaviEngine.getWayPoiItems(NaviEngine.this, list);
                        // routeData is compared by reference too, so two pushes with equal
                        // contents in different arrays still count as different requests.
                        if (NaviEngine.getStartPoint(NaviEngine.this) == itemData && NaviEngine.getWayPoints(NaviEngine.this) == list && NaviEngine.getEndPoint(NaviEngine.this) == itemData2 && NaviEngine.getRouteStrategy(NaviEngine.this) == i && NaviEngine.getRouteData(NaviEngine.this) == bArr) {
                            boolean callDriveRouteWithBytes;
                            if (bArr == null) {
                                callDriveRouteWithBytes = NaviEngine.callDriveRoute(NaviEngine.this, findStartPoiItem, findEndPoiItem, wayPoiItems, i, bearing);
                            } else {
                                callDriveRouteWithBytes = NaviEngine.callDriveRouteWithBytes(NaviEngine.this, findStartPoiItem, findEndPoiItem, wayPoiItems, i, bearing, bArr);
                            }
                            if (callDriveRouteWithBytes) {
                                NaviEngine.setNaviType(NaviEngine.this, 0);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ErrorReporter.report(th, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
                        RouteParams routeParams = new RouteParams(19);
                        routeParams.setTitle("引擎返回失败");
                        NaviEngine.notifyErrorOf(NaviEngine.this, routeParams);
                    }
                }
            });
            return;
        }
        notifyError(new RouteParams(29));
    }

    /**
     * Stores the strategy in NaviRuntime before calling the core, which is the value
     * reCalculateRoute later compares against. Only the start carries the angle f; the end and
     * waypoints use the sentinel.
     */
    private boolean calculateDriveRouteInternal(PoiItem poiItem, PoiItem poiItem2, List<PoiItem> list, int i, float f) {
        ArrayList<CorePoiInfo> arrayList;
        boolean z = false;
        try {
            NaviRuntime.setRouteStrategy(i);
            CorePoiInfo corePoiInfoOf = corePoiInfoOf(poiItem, f);
            CorePoiInfo corePoiInfoOf2 = corePoiInfoOf(poiItem2, 0.1111f);
            arrayList = new ArrayList<>();
            if (list != null) {
                for (PoiItem wayPoi : list) {
                    arrayList.add(corePoiInfoOf(wayPoi, 0.1111f));
                }
            }
            if (this.naviCore != null) {
                z = this.naviCore.calculateDriveRoute(corePoiInfoOf, corePoiInfoOf2, arrayList, i);
            }
            return z;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "calculateDriveRoute internal");
            return z;
        }
    }

    /**
     * Converts the resolved points as calculateDriveRouteInternal does and hands the route bytes
     * to the core's pushDriveRoute. It returns false if the core is missing or anything throws.
     */
    private boolean pushDriveRouteInternal(PoiItem poiItem, PoiItem poiItem2, List<PoiItem> list, int i, float f, byte[] bArr) {
        ArrayList<CorePoiInfo> arrayList;
        boolean z = false;
        try {
            NaviRuntime.setRouteStrategy(i);
            CorePoiInfo corePoiInfoOf = corePoiInfoOf(poiItem, f);
            CorePoiInfo corePoiInfoOf2 = corePoiInfoOf(poiItem2, f);
            arrayList = new ArrayList<>();
            if (list != null) {
                for (PoiItem wayPoi : list) {
                    arrayList.add(corePoiInfoOf(wayPoi, 0.1111f));
                }
            }
            if (this.naviCore != null) {
                z = this.naviCore.pushDriveRoute(bArr, corePoiInfoOf, corePoiInfoOf2, arrayList, i);
            }
            return z;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "cdrp");
            return z;
        }
    }

    /**
     * Same conversion, but pushes separate route and guide byte arrays through pushRouteGuide.
     */
    private boolean pushRouteGuideInternal(PoiItem poiItem, PoiItem poiItem2, List<PoiItem> list, int i, float f, byte[] bArr, byte[] bArr2) {
        ArrayList<CorePoiInfo> arrayList;
        boolean z = false;
        try {
            NaviRuntime.setRouteStrategy(i);
            CorePoiInfo corePoiInfoOf = corePoiInfoOf(poiItem, f);
            CorePoiInfo corePoiInfoOf2 = corePoiInfoOf(poiItem2, f);
            arrayList = new ArrayList<>();
            if (list != null) {
                for (PoiItem wayPoi : list) {
                    arrayList.add(corePoiInfoOf(wayPoi, 0.1111f));
                }
            }
            if (this.naviCore != null) {
                z = this.naviCore.pushRouteGuide(bArr, bArr2, corePoiInfoOf, corePoiInfoOf2, arrayList, i);
            }
            return z;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "cdrp");
            return z;
        }
    }

    public final Route getRoute(int i) {
        if (this.naviCore != null) {
            return this.naviCore.getRoute(i);
        }
        return null;
    }

    public final TravelRoute getTravelRoute(int i) {
        if (this.naviCore != null) {
            return this.naviCore.getTravelRoute(i);
        }
        return null;
    }

    /**
     * Null when no path group is current or the lookup throws.
     */
    public final List<SegmentStats> getTrafficStatuses() {
        try {
            if (getCurrentChosenNaviPath() != null) {
                return getCurrentChosenNaviPath().getTrafficStatuses();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "getTrafficStatuses");
            th.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the layer manager of the path holder's current group. If pathHolder is null, the
     * exception is caught and null is returned.
     */
    public final RouteLayerManager getCurrentChosenNaviPath() {
        try {
            if (this.pathHolder.getCurrentPathGroup() != null) {
                return this.pathHolder.getCurrentPathGroup().layerManager;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "getCurrentChosenNaviPath");
        }
        return null;
    }

    /**
     * Builds a new map from route id to layer manager out of the path holder's groups. After a
     * failure, the map returned holds whatever entries were copied so far.
     */
    public final HashMap<Integer, RouteLayerManager> getMultiplePathsCalculated() {
        HashMap<Integer, RouteLayerManager> hashMap = new HashMap(3);
        try {
            for (Map.Entry entry : this.pathHolder.getMultipleNaviPaths().entrySet()) {
                hashMap.put((Integer) entry.getKey(), ((LaneGroup) entry.getValue()).layerManager);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "getMultipleNaviPathsCalculated");
        }
        return hashMap;
    }

    /**
     * Tears down in order: stop location tracking, unregister the receiver, mark the app as
     * background, release shared resources and the path holder, stop and destroy the core, clear
     * the POI cache, and release the dispatcher. One try covers every step, so an exception skips
     * all the steps after it.
     */
    public final void destroy() {
        try {
            this.locationTracker.stop();
            this.context.unregisterReceiver(this.connectivityReceiver);
            AMapNaviCoreManager.setTheAppInForeground(false);
            SharedResources.release();
            if (this.pathHolder != null) {
                this.pathHolder.release();
            }
            if (this.naviCore != null) {
                this.naviCore.stopNavi();
                this.naviCore.destroy();
            }
            if (this.poiCache != null) {
                this.poiCache.clear();
            }
            if (this.dispatcher != null) {
                this.dispatcher.release();
                // With the dispatcher null, later notifyError calls and navigation start or stop
                // messages are silently skipped.
                this.dispatcher = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies only on a change. State 1 passes the networkLocateCache setting, and any other
     * state passes true; calling with 1 twice notifies the listener once.
     */
    public final void updateNaviState(int i) {
        if (this.naviState != i) {
            this.naviState = i;
            if (this.stateListener != null) {
                if (i == 1) {
                    this.stateListener.onEnabledChanged(this.networkLocateCache);
                } else {
                    this.stateListener.onEnabledChanged(true);
                }
            }
        }
    }

    /**
     * Gathers POI ids of the start, end and waypoints that are set but absent from the cache, and
     * searches them in one batch. Returns null when nothing was missing or the search succeeded,
     * else the search error. Points given only by coordinate add nothing.
     */
    private RouteParams collectMissingPoiIds(ItemData itemData, ItemData itemData2, List<ItemData> list) {
        List arrayList = new ArrayList();
        if (!(itemData == null || TextUtils.isEmpty(itemData.getPoiId()) || this.poiCache.get(toUpperKey(itemData.getPoiId())) != null)) {
            arrayList.add(itemData.getPoiId());
        }
        if (!(itemData2 == null || TextUtils.isEmpty(itemData2.getPoiId()) || this.poiCache.get(toUpperKey(itemData2.getPoiId())) != null)) {
            arrayList.add(itemData2.getPoiId());
        }
        if (list != null && list.size() > 0) {
            for (ItemData itemData3 : list) {
                if (!(itemData3 == null || TextUtils.isEmpty(itemData3.getPoiId()) || this.poiCache.get(toUpperKey(itemData3.getPoiId())) != null)) {
                    arrayList.add(itemData3.getPoiId());
                }
            }
        }
        return arrayList.size() > 0 ? batchSearchPoi(arrayList) : null;
    }

    /**
     * Searches synchronously and blocks until the result returns; its only callers run inside
     * executor tasks. Search error codes map to RouteParams codes: 1002 to 13, 1008 to 22, 1009 to
     * 24, 1010 to 17, and 1102, 1103, 1802, 1803, 1804 and 1806 to 2. Any other code stays 19.
     */
    private RouteParams batchSearchPoi(List<String> list) {
        int i = 19;
        PoiSearchRequest poiSearchRequest = new PoiSearchRequest();
        poiSearchRequest.setPoiIds(list);
        LocationCallbackHolder poiSearchController = new LocationCallbackHolder(this.context);
        try {
            Map searchPois = poiSearchController.searchPois(poiSearchRequest);
            if (searchPois != null) {
                for (Object item : searchPois.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String toUpperKey = toUpperKey((String) entry.getKey());
                    // Entries whose key is empty are not cached.
                    if (!TextUtils.isEmpty(toUpperKey)) {
                        this.poiCache.put(toUpperKey, (PoiItem) entry.getValue());
                    }
                }
            }
        } catch (PoiSearchException e) {
            switch (e.getErrorCode()) {
                case 1002:
                    i = 13;
                    break;
                case 1008:
                    i = 22;
                    break;
                case 1009:
                    i = 24;
                    break;
                case 1010:
                    i = 17;
                    break;
                case 1102:
                case 1103:
                case 1802:
                case 1803:
                case 1804:
                case 1806:
                    i = 2;
                    break;
                default:
                    break;
            }
            RouteParams routeParams = new RouteParams(i);
            // The title joins NaviUtils' message for the code with a POI search marker, and the
            // name carries the exception message.
            routeParams.setTitle(NaviUtils.getErrorMessage(i) + "[POI搜索]");
            routeParams.setName(e.getMessage());
            e.printStackTrace();
            return routeParams;
        } catch (Throwable th) {
            RouteParams routeParams2 = new RouteParams(19);
            routeParams2.setTitle("未知错误[POI搜索]");
            routeParams2.setName(th.getMessage());
            ErrorReporter.report(th, "A8C", "batchSearchPOI");
            th.printStackTrace();
            return routeParams2;
        }
        return null;
    }

    /**
     * Null or empty ids give null, and batchSearchPoi never caches under an empty key. "b0abc"
     * becomes "B0ABC"; the English locale keeps the case mapping independent of the device locale.
     */
    private static String toUpperKey(String str) {
        return TextUtils.isEmpty(str) ? null : str.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Prefers the cached POI for the item's id. Otherwise it builds a PoiItem from the item's
     * coordinate with a null id, using the category for two constructor fields. Returns null when
     * neither exists.
     */
    private PoiItem resolveEndPoiItem(ItemData itemData) {
        if (itemData == null) {
            return null;
        }
        try {
            PoiItem poiItem;
            if (TextUtils.isEmpty(itemData.getPoiId())) {
                poiItem = null;
            } else {
                poiItem = this.poiCache.get(toUpperKey(itemData.getPoiId()));
            }
            if (poiItem == null && itemData.getLatLng() != null) {
                poiItem = new PoiItem(null, new PoiLocation(itemData.getLatLng().latitude, itemData.getLatLng().longitude), itemData.getCategory(), itemData.getCategory());
            }
            return poiItem;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "getEndPoiItem");
            return null;
        }
    }

    /**
     * Same lookup as resolveEndPoiItem, reported under its own tag.
     */
    private PoiItem resolveStartPoiItem(ItemData itemData) {
        if (itemData == null) {
            return null;
        }
        try {
            PoiItem poiItem;
            if (TextUtils.isEmpty(itemData.getPoiId())) {
                poiItem = null;
            } else {
                poiItem = this.poiCache.get(toUpperKey(itemData.getPoiId()));
            }
            if (poiItem == null && itemData.getLatLng() != null) {
                poiItem = new PoiItem(null, new PoiLocation(itemData.getLatLng().latitude, itemData.getLatLng().longitude), itemData.getCategory(), itemData.getCategory());
            }
            return poiItem;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "getStartPoiItem");
            return null;
        }
    }

    // 0.1111f marks an unknown start angle
    private static CorePoiInfo toCorePoiInfo(GeoPoint2 geoPoint2, float f) {
        // A null point maps to null, which is how the route calls send no start.
        if (geoPoint2 == null) {
            return null;
        }
        CorePoiInfo corePoiInfo = new CorePoiInfo();
        try {
            corePoiInfo.locPoint = new GeoPoint2(geoPoint2.getLatitude(), geoPoint2.getLongitude());
            // Any other angle is copied; for the sentinel the field keeps CorePoiInfo's default.
            if (f != 0.1111f) {
                corePoiInfo.startAngle = f;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return corePoiInfo;
    }

    /**
     * Copies the POI's mid, location, optional entrance location, type code, parent id and name. A
     * missing location leaves locPoint unset rather than failing.
     */
    private static CorePoiInfo toCorePoiInfoFromPoi(PoiItem poiItem, float f) {
        if (poiItem == null) {
            return null;
        }
        CorePoiInfo corePoiInfo = new CorePoiInfo();
        try {
            corePoiInfo.mid = poiItem.getMid();
            if (poiItem.getLocation() != null) {
                corePoiInfo.locPoint = new GeoPoint2(poiItem.getLocation().getLatitude(), poiItem.getLocation().getLongitude());
            }
            if (poiItem.getEnterLocation() != null) {
                corePoiInfo.enterLocPoint = new GeoPoint2(poiItem.getEnterLocation().getLatitude(), poiItem.getEnterLocation().getLongitude());
            }
            corePoiInfo.typeCode = poiItem.getTypeCode();
            corePoiInfo.parentID = poiItem.getParentId();
            corePoiInfo.name = poiItem.getName();
            if (f != 0.1111f) {
                corePoiInfo.startAngle = f;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return corePoiInfo;
    }

    /**
     * Maps request types to naviType values: 1 to 0, 2 to 2, 3 to 1, 4 to 3, and anything else to
     * -1.
     */
    private static int toNaviTypeCode(int i) {
        if (1 == i) {
            return 0;
        }
        if (3 == i) {
            return 1;
        }
        if (2 == i) {
            return 2;
        }
        if (4 == i) {
            return 3;
        }
        return -1;
    }

    /**
     * Resolves each waypoint from the cache or its coordinate, dropping nulls and unresolvable
     * ones, and keeps at most 16: 20 resolved waypoints yield the first 16. Unlike the start and
     * end lookups, items built from a coordinate keep the waypoint's POI id.
     */
    private List<PoiItem> buildWayPoiItems(List<ItemData> list) {
        List<PoiItem> arrayList = new ArrayList();
        if (list != null) {
            try {
                if (!list.isEmpty()) {
                    for (ItemData itemData : list) {
                        PoiItem poiItem;
                        if (itemData != null) {
                            if (TextUtils.isEmpty(itemData.getPoiId())) {
                                poiItem = null;
                            } else {
                                poiItem = this.poiCache.get(toUpperKey(itemData.getPoiId()));
                            }
                            if (poiItem == null && itemData.getLatLng() != null) {
                                poiItem = new PoiItem(itemData.getPoiId(), new PoiLocation(itemData.getLatLng().latitude, itemData.getLatLng().longitude), itemData.getCategory(), itemData.getCategory());
                            }
                            if (poiItem != null) {
                                arrayList.add(poiItem);
                            }
                        }
                    }
                    if (arrayList.size() > 16) {
                        return arrayList.subList(0, 16);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "A8C", "getWayPoiItem");
            }
        }
        return arrayList;
    }

    /**
     * Returns a real angle unchanged. For the sentinel, it asks the state listener for the bearing
     * at the given point, or at the current location when the point is invalid. If that is still
     * the sentinel and the camera lies less than 100 away by DensityUtil.distance, the camera
     * heading wins. A camera at 60 with heading 90 gives 90; at 150 the sentinel stays.
     */
    private float resolveBearing(GeoPoint2 geoPoint2, float f) {
        float bearing = f;
        if (bearing != 0.1111f) {
            return bearing;
        }
        try {
            CameraInfo cameraInfo = this.pathHolder.getCameraInfo();
            GeoPoint2 currentLocation;
            if (DensityUtil.isValidPoint(geoPoint2)) {
                bearing = this.stateListener.getBearing(geoPoint2.getLatitude(), geoPoint2.getLongitude());
                if (bearing != 0.1111f || cameraInfo == null) {
                    return bearing;
                }
                if (DensityUtil.distance(cameraInfo.getLocation(), geoPoint2) < 100.0f) {
                    return cameraInfo.getHeading();
                }
                return bearing;
            }
            currentLocation = NaviRuntime.getCurrentLocation(this.context);
            bearing = this.stateListener.getBearing(currentLocation.getLatitude(), currentLocation.getLongitude());
            if (bearing != 0.1111f || cameraInfo == null) {
                return bearing;
            }
            if (DensityUtil.distance(cameraInfo.getLocation(), currentLocation) < 100.0f) {
                return cameraInfo.getHeading();
            }
            return bearing;
        } catch (Throwable th) {
            th.printStackTrace();
            return bearing;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setRequestGridCross(boolean z) {
        if (this.naviCore != null) {
            this.naviCore.setRequestGridCross(z);
        }
    }

    /**
     * Only a successful core stop resets naviId and posts message 38; a failed stop leaves the
     * guidance state as it was.
     */
    public final boolean stopNavi() {
        boolean z = false;
        try {
            if (this.naviCore != null) {
                z = this.naviCore.stopNavi();
            }
            if (z) {
                this.naviId = -1;
                if (this.dispatcher != null) {
                    this.dispatcher.obtainMessage(38).sendToTarget();
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "stopNavi");
        }
        return z;
    }

    public final void resumeNavi() {
        if (this.naviCore != null) {
            this.naviCore.resumeNavi();
        }
    }

    public final void pauseNavi() {
        if (this.naviCore != null) {
            this.naviCore.pauseNavi();
        }
    }

    /**
     * Null when the path holder is missing or the lookup throws.
     */
    public final List<GuideGroup> getNaviGuideList() {
        try {
            if (this.pathHolder != null) {
                return this.pathHolder.getGuideGroups();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "A8C", "getNaviGuideList");
        }
        return null;
    }

    /**
     * Hands a network response back to the core unchanged; skipped when the core is absent.
     */
    public final void networkCallback(int i, int i2, byte[] bArr, String str, byte[] bArr2) {
        if (this.naviCore != null) {
            this.naviCore.networkCallback(i, i2, bArr, str, bArr2);
        }
    }

    /**
     * Each entry goes through insertXmlElement, so empty keys are skipped there and null values
     * become empty strings.
     */
    public final void insertXmlElementsFromMap(int i, String str, Map<String, String> map) {
        if (this.naviCore != null && map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null) {
                    insertXmlElement(i, str, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * The static accessors from here on are what the NaviTask bodies above call to read and change
     * the engine's private fields and helpers.
     */
    public static int naviTypeOf(int i) {
        return toNaviTypeCode(i);
    }

    public static AMapNaviCoreManager getNaviCore(NaviEngine naviEngine) {
        return naviEngine.naviCore;
    }

    public static void notifyErrorOf(NaviEngine naviEngine, RouteParams routeParams) {
        naviEngine.notifyError(routeParams);
    }

    /**
     * Posts two messages: 29 with the error's priority, then 41 with the full RouteParams. After
     * destroy the dispatcher is null and nothing is posted.
     */
    private void notifyError(RouteParams routeParams) {
        try {
            if (this.dispatcher != null) {
                this.dispatcher.obtainMessage(29, Integer.valueOf(routeParams.getPriority())).sendToTarget();
                this.dispatcher.obtainMessage(41, routeParams).sendToTarget();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "A8C", "callbackErrorCode");
        }
    }

    public static PoiItem findStartPoiItem(NaviEngine naviEngine, ItemData itemData) {
        return naviEngine.resolveStartPoiItem(itemData);
    }

    public static boolean callDriveRouteWithBytes(NaviEngine naviEngine, PoiItem poiItem, PoiItem poiItem2, List list, int i, float f, byte[] bArr) {
        return naviEngine.pushDriveRouteInternal(poiItem, poiItem2, list, i, f, bArr);
    }

    public static ItemData getStartPoint(NaviEngine naviEngine) {
        return naviEngine.startPoint;
    }

    public static RouteParams collectMissingPoiIdsOf(NaviEngine naviEngine, ItemData itemData, ItemData itemData2, List list) {
        return naviEngine.collectMissingPoiIds(itemData, itemData2, list);
    }

    public static PoiItem findEndPoiItem(NaviEngine naviEngine, ItemData itemData) {
        return naviEngine.resolveEndPoiItem(itemData);
    }

    public static CorePoiInfo corePoiInfoOf(PoiItem poiItem, float f) {
        return toCorePoiInfoFromPoi(poiItem, f);
    }

    public static List getWayPoints(NaviEngine naviEngine) {
        return naviEngine.wayPoints;
    }

    public static List getWayPoiItems(NaviEngine naviEngine, List list) {
        return naviEngine.buildWayPoiItems(list);
    }

    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static int setNaviType(NaviEngine naviEngine, int i) {
        naviEngine.naviType = i;
        return i;
    }

    public static int getRouteStrategy(NaviEngine naviEngine) {
        return naviEngine.routeStrategy;
    }

    public static byte[] getRouteData(NaviEngine naviEngine) {
        return naviEngine.routeData;
    }

    public static JSONObject getExtraData(NaviEngine naviEngine) {
        return naviEngine.extraData;
    }

    public static boolean callDriveRoute(NaviEngine naviEngine, PoiItem poiItem, PoiItem poiItem2, List list, int i, float f) {
        return naviEngine.calculateDriveRouteInternal(poiItem, poiItem2, list, i, f);
    }

    public static boolean pushRouteWithBytes(NaviEngine naviEngine, PoiItem poiItem, PoiItem poiItem2, List list, int i, float f, byte[] bArr, byte[] bArr2) {
        return naviEngine.pushRouteGuideInternal(poiItem, poiItem2, list, i, f, bArr, bArr2);
    }

    public static ItemData getEndPoint(NaviEngine naviEngine) {
        return naviEngine.endPoint;
    }

    public static Context getContext(NaviEngine naviEngine) {
        return naviEngine.context;
    }

    public static float resolveBearingOf(NaviEngine naviEngine, GeoPoint2 geoPoint2, float f) {
        return naviEngine.resolveBearing(geoPoint2, f);
    }
}
