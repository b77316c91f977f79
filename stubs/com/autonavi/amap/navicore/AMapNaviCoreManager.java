// Stand-in for the AMap navigation core (native engine, not served). A simple engine: the route is made of
// straight segments between the given points; guidance moves a car along it, by the emulator's clock or by
// the GPS fixes fed in, and reports each step and the arrival to the observer.
package com.autonavi.amap.navicore;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviGuideInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocationInfo;
import com.autonavi.ae.route.CorePoiInfo;
import com.autonavi.ae.route.InitConfig;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.RouteLink;
import com.autonavi.ae.route.RouteSegment;
import com.autonavi.ae.route.TravelRoute;

import java.util.ArrayList;
import java.util.List;

import app.navi.model.GeoPoint2;

public class AMapNaviCoreManager {
    private static int gpsStrength = 0;
    private static boolean appInForeground;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviCoreObserver observer;
    private List<CorePoiInfo> lastRequest;
    private int lastType = 1;
    private Route route;
    private int emulatorSpeed = 60;
    private LocationInfo lastFix;
    /** -1 idle, 0 GPS guidance, 1 emulator. */
    private int naviMode = -1;
    private boolean paused;
    private double travelled;
    private long pathIds = 100;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (naviMode != 1 || paused || route == null) {
                return;
            }
            travelled += emulatorSpeed / 3.6;
            if (report(travelled, emulatorSpeed / 3.6f)) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static void setTheAppInForeground(boolean foreground) {
        appInForeground = foreground;
    }

    public static boolean isTheAppInForeground() {
        return appInForeground;
    }

    public static void setServiceAreaDetailsEnable(boolean enable) {
    }

    public static int getCurrentGpsStrength() {
        return gpsStrength;
    }

    public static void setOpenNextRoadInfo(boolean open) {
    }

    public static void setCrossImageSize(int width, int height) {
    }

    public boolean init(InitConfig config, AMapNaviCoreObserver observer) {
        this.observer = observer;
        return true;
    }

    public void destroy() {
        stopNavi();
        observer = null;
    }

    // ---- route calculation ----

    public boolean calculateDriveRoute(CorePoiInfo start, CorePoiInfo end, ArrayList<CorePoiInfo> ways, int strategy) {
        // The strategy argument is ignored here, so every strategy yields the same single route.
        // The AMap engine chooses routes by strategy and can offer more than one.
        return calculate(1, start, ways, end, 1);
    }

    public boolean calculateTravelRoute(int type, CorePoiInfo start, CorePoiInfo end, int mode) {
        return calculate(type, start, null, end, 1);
    }

    public boolean calculateTravelRoute(int type, CorePoiInfo start, ArrayList<CorePoiInfo> ways, CorePoiInfo end, int strategy) {
        return calculate(type, start, ways, end, 1);
    }

    public boolean pushDriveRoute(byte[] data, CorePoiInfo start, CorePoiInfo end, ArrayList<CorePoiInfo> ways, int strategy) {
        return calculate(1, start, ways, end, 1);
    }

    public boolean pushRouteGuide(byte[] route, byte[] guide, CorePoiInfo start, CorePoiInfo end, ArrayList<CorePoiInfo> ways, int strategy) {
        return calculate(1, start, ways, end, 1);
    }

    public void independentCalculateRoute(CorePoiInfo start, CorePoiInfo end, ArrayList<CorePoiInfo> ways, int strategy, int type, AMapNaviCoreObserver callback) {
        Route r = build(points(start, ways, end), type);
        if (r == null) {
            callback.onCalcRouteFailure(error(type, 3));
        } else {
            callback.onCalcRouteSuccess(type, 1, 0);
        }
    }

    /** Recalculates the last request from where the car is now (mode 3: new strategy, 12: refresh). */
    public boolean reCalculateDriveRoute(int strategy, int mode) {
        if (lastRequest == null) {
            return false;
        }
        List<CorePoiInfo> pts = new ArrayList<>(lastRequest);
        if (lastFix != null) {
            CorePoiInfo here = new CorePoiInfo();
            here.locPoint = new GeoPoint2(lastFix.lat, lastFix.lon);
            pts.set(0, here);
        }
        return calculate(lastType, pts.get(0), new ArrayList<>(pts.subList(1, pts.size() - 1)), pts.get(pts.size() - 1), mode);
    }

    public boolean reCalculateTravelRoute() {
        return reCalculateDriveRoute(0, 12);
    }

    private List<CorePoiInfo> points(CorePoiInfo start, List<CorePoiInfo> ways, CorePoiInfo end) {
        List<CorePoiInfo> pts = new ArrayList<>();
        if (start == null && lastFix != null) {
            start = new CorePoiInfo();
            start.locPoint = new GeoPoint2(lastFix.lat, lastFix.lon);
        }
        pts.add(start);
        if (ways != null) {
            pts.addAll(ways);
        }
        pts.add(end);
        return pts;
    }

    private boolean calculate(final int type, CorePoiInfo start, List<CorePoiInfo> ways, CorePoiInfo end, final int calcType) {
        if (end == null || end.locPoint == null) {
            return false;
        }
        final List<CorePoiInfo> pts = points(start, ways, end);
        final Route r = build(pts, type);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (observer == null) {
                    return;
                }
                if (r == null) {
                    observer.onCalcRouteFailure(error(type, 3));
                    return;
                }
                route = r;
                lastRequest = pts;
                lastType = type;
                travelled = 0;
                observer.onCalcRouteSuccess(type, calcType, 0);
            }
        });
        return true;
    }

    private static CalcRouteInfo error(int type, int state) {
        CalcRouteInfo info = new CalcRouteInfo();
        info.type = type;
        info.mode = type;
        info.state = state;
        info.errorCode = state;
        info.stateText = "起点错误";
        return info;
    }

    /** Speed in km/h assumed for each request type: drive, ride, walk, motorcycle. */
    private static int speedOf(int type) {
        return type == 2 ? 15 : type == 3 ? 5 : 60;
    }

    /**
     * Each segment is a straight line between consecutive given points. Its length is the
     * haversine distance, and its time comes from the fixed speed of speedOf. The AMap engine
     * instead routes along the road network.
     */
    private Route build(List<CorePoiInfo> pts, int type) {
        GeoPoint2[] points = new GeoPoint2[pts.size()];
        for (int i = 0; i < points.length; i++) {
            if (pts.get(i) == null || pts.get(i).locPoint == null) {
                return null;
            }
            points[i] = pts.get(i).locPoint;
        }
        RouteSegment[] segments = new RouteSegment[points.length - 1];
        for (int i = 0; i < segments.length; i++) {
            GeoPoint2 a = points[i], b = points[i + 1];
            int length = (int) Math.round(distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
            int time = (int) Math.round(length / (speedOf(type) / 3.6));
            String name = pts.get(i + 1).name != null ? pts.get(i + 1).name : "道路" + (i + 1);
            RouteLink link = new RouteLink(pathIds * 100 + i, name, length, time,
                    new double[]{a.getLongitude(), a.getLatitude(), b.getLongitude(), b.getLatitude()});
            segments[i] = new RouteSegment(link, i == segments.length - 1 ? 15 : turn(points, i));
        }
        return new Route(pathIds++, points, segments, "推荐");
    }

    /** Turn icon at the end of segment i: 2 left, 3 right, 9 straight. */
    private static int turn(GeoPoint2[] p, int i) {
        double d = bearing(p[i + 1], p[i + 2]) - bearing(p[i], p[i + 1]);
        d = (d + 540) % 360 - 180;
        return d < -30 ? 2 : d > 30 ? 3 : 9;
    }

    private static double bearing(GeoPoint2 a, GeoPoint2 b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        return Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(la2),
                Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dl)));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public int getPathCount() {
        return route == null ? 0 : 1;
    }

    public Route getRoute(int index) {
        return index == 0 ? route : null;
    }

    public TravelRoute getTravelRoute(int index) {
        return index == 0 && route != null ? new TravelRoute(route, lastType) : null;
    }

    public boolean selectedRouteBeforeNavi(int index) {
        if (route == null || index != 0) {
            return false;
        }
        if (observer != null) {
            observer.onSelectRoute(index);
        }
        return true;
    }

    public void changeNaviPathToMainPath(long pathId) {
    }

    // ---- guidance ----

    /** mode 0: follow the GPS fixes, 1: emulator. */
    public boolean startNavi(int mode) {
        if (route == null || mode < 0 || mode > 1) {
            return false;
        }
        handler.removeCallbacks(tick);
        naviMode = mode;
        paused = false;
        travelled = 0;
        report(0, 0);
        if (mode == 1) {
            handler.postDelayed(tick, 1000);
        }
        return true;
    }

    public boolean startNaviWithPath(int mode, long pathHandle) {
        return startNavi(mode);
    }

    public boolean stopNavi() {
        handler.removeCallbacks(tick);
        naviMode = -1;
        return true;
    }

    public void pauseNavi() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resumeNavi() {
        if (paused && naviMode == 1) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
        paused = false;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public void setGpsInfo(LocationInfo info) {
        lastFix = info;
        gpsStrength = info.accuracy > 0 && info.accuracy < 30 ? 4 : 1;
        if (naviMode == 0 && route != null) {
            travelled = Math.max(travelled, project(info.lat, info.lon));
            report(travelled, Math.max(info.speed, 0));
        }
    }

    /** Distance along the route of the point on it nearest to lat/lon (flat projection per segment). */
    private double project(double lat, double lon) {
        double best = Double.MAX_VALUE, along = 0, result = 0;
        for (int i = 0; i < route.getSegmentCount(); i++) {
            double[] c = route.getSegment(i).getSegCoor();
            double k = Math.cos(Math.toRadians(lat));
            double ax = c[0] * k, ay = c[1], bx = c[2] * k, by = c[3], px = lon * k;
            double len2 = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * (bx - ax) + (lat - ay) * (by - ay)) / len2));
            double qx = ax + t * (bx - ax), qy = ay + t * (by - ay);
            double d = distance(lat, lon, qy, qx / k);
            int segLen = route.getSegment(i).getSegLength();
            if (d < best) {
                best = d;
                result = along + t * segLen;
            }
            along += segLen;
        }
        return result;
    }

    /** Reports the car at distance s along the route; returns false once it has arrived. */
    private boolean report(double s, float speed) {
        if (observer == null) {
            return false;
        }
        int total = route.getRouteLength();
        boolean arrived = s >= total - (naviMode == 0 ? 20 : 0);
        s = Math.min(s, total);
        double along = 0;
        int index = route.getSegmentCount() - 1;
        for (int i = 0; i < route.getSegmentCount(); i++) {
            int len = route.getSegment(i).getSegLength();
            if (s < along + len || i == route.getSegmentCount() - 1) {
                index = i;
                break;
            }
            along += len;
        }
        RouteSegment seg = route.getSegment(index);
        double t = seg.getSegLength() == 0 ? 1 : Math.min(1, (s - along) / seg.getSegLength());
        double[] c = seg.getSegCoor();
        NaviGuideInfo info = new NaviGuideInfo();
        info.curSegIndex = index;
        info.routeRemainDis = (int) Math.round(total - s);
        info.routeRemainTime = (int) Math.round(route.getRouteTime() * (total - s) / Math.max(total, 1));
        info.segRemainDis = (int) Math.round(seg.getSegLength() * (1 - t));
        info.iconType = seg.getManeuverIconID();
        info.curRoadName = seg.getLink(0).getLinkRoadName();
        info.nextRoadName = index + 1 < route.getSegmentCount() ? route.getSegment(index + 1).getLink(0).getLinkRoadName() : "终点";
        info.lon = c[0] + t * (c[2] - c[0]);
        info.lat = c[1] + t * (c[3] - c[1]);
        info.speed = speed * 3.6f;
        info.bearing = (float) bearing(new GeoPoint2(c[1], c[0]), new GeoPoint2(c[3], c[2]));
        observer.onUpdateNaviInfo(info);
        if (arrived) {
            boolean emulator = naviMode == 1;
            naviMode = -1;
            observer.onArrive(emulator);
            return false;
        }
        return true;
    }

    // ---- settings the stand-in keeps no use for ----

    public boolean delateCustomXMLElement(int type, String element, String name) { return false; }
    public boolean delateCustomXMLElementAttrib(int type, String element, String name) { return false; }
    public void insertXMLElement(int type, String element, String name, String value) { }
    public void configXMLElementAttrib(int type, String element, String name, String value) { }
    public String getRouteVersion() { return "0"; }
    public String getRouteSdkVersion() { return "0"; }
    public String getPushDataNaviVersion() { return "0"; }
    public void setOnlineCarHailingType(int type) { }
    public void setOnlineCarHailingXML(String xml) { }
    public void setSCTXPassangerAdiu(String adiu) { }
    public void setCPProduct(String product) { }
    public void setCPOrderId(String orderId) { }
    public void setShareBizScene(boolean share) { }
    public void setExternalCloudControlConfig(String config) { }
    public void setExternalCloudControlEnable(boolean enable) { }
    public void setInnerCloudControlConfig(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g, boolean h, boolean i) { }
    public void setTTSCameraIsOpen(boolean open) { }
    public void setTTSTrafficRadioIsOpen(boolean open) { }
    public void setVehicleInfo(Object vehicleInfo) { }
    public void setETARestriction(boolean restriction) { }
    public void playCustomTTS(SoundInfo soundInfo) { }
    public void getRestrictareaInfo(Object path, Object callback) { }
    public void setTMCEnable(boolean enable) { }
    public void setMultiPathsNaviMode(boolean multi) { }
    public void setTruckMultiPathsNaviMode(boolean multi) { }
    public void setEscortInfo(long info) { }
    public void setCalRouteRestriction(int type, boolean restriction, int value) { }
    public void setExtraInfoDataForTBT(String data) { }
    public void setCruiseDetectedMode(int mode) { }
    public void setLabelId(String id) { }
    public void setLocNmeaInfo(long time, String nmea) { }
    public boolean setBroadcastMode(int mode) { return true; }
    public boolean playTRManual(int type) { return false; }
    public boolean playNaviManual() { return false; }
    public void switchParallelRoad(int type) { }
    public void setAcce3D(int type, float x, float y, float z, float a, float b, float c, int interval, long time) { }
    public void setCompass(double heading, long time) { }
    public void setLight(float light, int accuracy, long time) { }
    public void setGyro(int type, float x, float y, float z, float a, float b, float c, float t, int interval, long time) { }
    public void setOrientation(int type, int accuracy, float x, float y, float z, long time) { }
    public void setMagnetic(int type, int interval, float x, float y, float z, long time) { }
    public void setRequestGridCross(boolean request) { }
    public void networkCallback(int type, int code, byte[] header, String url, byte[] body) { }
}
