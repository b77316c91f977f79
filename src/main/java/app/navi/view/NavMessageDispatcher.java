/*
 * Delivers navigation engine events to registered listeners on the main thread. A producer posts a
 * Message whose what code picks the event and whose obj, and sometimes arg1 or a Bundle, carries
 * the payload; handleMessage casts that payload and calls the matching method on each listener.
 * Three listener lists are kept: navigation callbacks, overlay controllers and route-load
 * listeners. Most codes reach only the navigation list, a few also reach the overlays or route
 * listeners, and several reach only listeners that implement a wider interface. getInstance hands
 * out one shared dispatcher until release empties every list, drops queued messages and forgets
 * the instance.
 */
package app.navi.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.navi.callback.ExtendedNavigationListener;
import app.navi.callback.NaviAlertListener;
import app.navi.callback.NaviCallback;
import app.navi.callback.NaviEventListener;
import app.navi.callback.OverlayController;
import app.navi.callback.RouteLoadListener;
import app.navi.constant.RouteState;
import app.navi.model.BaseGuideInfo;
import app.navi.model.BinaryPayload;
import app.navi.model.CameraInfo;
import app.navi.model.CongestionInfo;
import app.navi.model.CoreCongestion;
import app.navi.model.DriveInfo;
import app.navi.model.GuideInfo;
import app.navi.model.ImageOverlay;
import app.navi.model.LaneData;
import app.navi.model.LaneGroup;
import app.navi.model.LaneInfo2;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviStatus;
import app.navi.model.NaviTrafficItem;
import app.navi.model.RoadSegment;
import app.navi.model.RouteParams;
import app.navi.model.SpeedCamera;

import com.autonavi.ae.pos.LocParallelRoads;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to the main Looper, so handleMessage and every listener callback run on the main thread,
 * whichever thread posted the message.
 */
public final class NavMessageDispatcher extends Handler {

    /**
     * Payload of message 52 when arg1 is 602.
     */
    public static final class ListenerHolder {
        public LocationCallbackHolder.LocationCallback2 listener;
    }

    /**
     * Three untyped slots that let one Message carry several values. Message 4 fills them with two
     * byte arrays and a LaneData array. Message 37 fills them with two SpeedCamera objects and a
     * value whose string form must parse as an int.
     */
    public static final class MessagePayload {
        public Object first;
        public Object second;
        public Object third;
    }

    /**
     * volatile so a thread reading the field sees a fully built dispatcher. getInstance creates it
     * lazily and release sets it back to null.
     */
    private static volatile NavMessageDispatcher instance;
    /**
     * Starts at the STRONG level and is overwritten by message 36. Listeners are told night mode
     * is on whenever the stored level differs from STRONG.
     */
    public int cacheLevel = CacheLevel.STRONG.getValue();
    private final List<Object> pendingObjects = new ArrayList();
    /**
     * Overlay controllers, reached only by messages 18, 19, 20 and 64.
     */
    private final List<OverlayController> guidanceListeners = new ArrayList();
    /**
     * Navigation callbacks, the target of nearly every message; they are called in registration
     * order.
     */
    private final List<NaviCallback> navigationListeners = new ArrayList();
    /**
     * Route-load listeners, reached only by message 6.
     */
    private final List<RouteLoadListener> routeListeners = new ArrayList();

    /**
     * Payload of message 52 when arg1 is 600.
     */
    public static final class RouteListenerHolder {
        public LocationCallbackHolder.LocationCallback2 listener;
    }

    private NavMessageDispatcher() {
        super(Looper.getMainLooper());
    }

    /**
     * Creation happens lazily under the class lock. After release the next call builds a new
     * dispatcher with empty lists, so every listener has to register again.
     */
    public static synchronized NavMessageDispatcher getInstance() {
        NavMessageDispatcher navMessageDispatcher;
        synchronized (NavMessageDispatcher.class) {
            if (instance == null) {
                instance = new NavMessageDispatcher();
            }
            navMessageDispatcher = instance;
        }
        return navMessageDispatcher;
    }

    /**
     * null is never stored, and a listener already present is ignored, so each registered listener
     * receives a given message once.
     */
    public final void addNavigationListener(NaviCallback callback) {
        if (!this.navigationListeners.contains(callback) && callback != null) {
            this.navigationListeners.add(callback);
        }
    }

    /**
     * Same rule as addNavigationListener: no null and no duplicates.
     */
    public final void addGuidanceListener(OverlayController controller) {
        if (!this.guidanceListeners.contains(controller) && controller != null) {
            this.guidanceListeners.add(controller);
        }
    }

    /**
     * Same rule as the other add methods: null and duplicates are not stored.
     */
    public final void addRouteListener(RouteLoadListener routeLoadListener) {
        if (!this.routeListeners.contains(routeLoadListener) && routeLoadListener != null) {
            this.routeListeners.add(routeLoadListener);
        }
    }

    /**
     * Empties all three lists, then drops every queued message and posted callback, since a null
     * token matches them all, and forgets the singleton. A caller still holding this object can
     * keep posting to it, but nothing receives the events until listeners are added again.
     */
    public final void release() {
        try {
            this.navigationListeners.clear();
            this.routeListeners.clear();
            this.guidanceListeners.clear();
            removeCallbacksAndMessages(null);
            instance = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public final void removeNavigationListener(NaviCallback navigationListener) {
        this.navigationListeners.remove(navigationListener);
    }

    public final void removeGuidanceListener(OverlayController guidanceListener) {
        this.guidanceListeners.remove(guidanceListener);
    }

    public final void removeRouteListener(RouteLoadListener routeLoadListener) {
        this.routeListeners.remove(routeLoadListener);
    }

    /**
     * Each case casts msg.obj to the type its code expects. A wrong type, or a null where a
     * primitive is unboxed, throws before any listener is called and lands in the outer catch.
     * Inside a case each listener call has its own try, so one failing listener does not stop the
     * ones after it.
     */
    @Override
    public final void handleMessage(Message msg) {
        try {
            Object obj = msg.obj;
            // Codes without a case, such as 7 or 12, fall to default and are dropped silently.
            switch (msg.what) {
                case 1: {
                    BaseGuideInfo baseGuideInfo = (BaseGuideInfo) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviStateChanged(baseGuideInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 2: {
                    ImageOverlay imageOverlay = (ImageOverlay) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviInfoUpdated(imageOverlay);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 3:
                    // Iterates a copy, so a listener may remove itself from the dispatcher inside
                    // onNaviStopped. A removal during a loop over the live list would end that
                    // loop with a ConcurrentModificationException caught by the outer handler.
                    for (NaviCallback listener : new ArrayList<>(this.navigationListeners)) {
                        try {
                            listener.onNaviStopped();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 4: {
                    // The slots are reordered for the callback: the LaneData array from third goes
                    // first, followed by the first and second byte arrays.
                    MessagePayload messagePayload = (MessagePayload) obj;
                    byte[] firstBytes = (byte[]) messagePayload.first;
                    byte[] secondBytes = (byte[]) messagePayload.second;
                    LaneData[] laneDataArray = (LaneData[]) messagePayload.third;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteSegmentsUpdated(laneDataArray, firstBytes, secondBytes);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 5:
                    // Codes 5, 25, 30, 31, 32, 34, 38, 61 and 63 carry no payload; obj is not
                    // read.
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onBroadcastStarted();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 6: {
                    LocParallelRoads locParallelRoads = (LocParallelRoads) obj;
                    // The status is always 0 here, while the level takes nFlag and the mode takes
                    // hwFlag from the parallel-road data. Navigation listeners receive only nFlag,
                    // and all of them are called before any route listener gets the full state.
                    RouteState state = new RouteState();
                    state.setStatus(0);
                    state.setLevel(locParallelRoads.nFlag);
                    state.setMode(locParallelRoads.hwFlag);
                    int parallelFlag = locParallelRoads.nFlag;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviModeChanged(parallelFlag);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    for (RouteLoadListener routeListener : this.routeListeners) {
                        try {
                            routeListener.onRouteState(state);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 8: {
                    NaviTrafficItem[] trafficItems = (NaviTrafficItem[]) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onTrafficLightsUpdated(trafficItems);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 9: {
                    // A value of 2 finishes navigation and 1 reports arrival at the destination.
                    // Any other value, for example 3, returns without a callback.
                    int intValue = ((Integer) obj).intValue();
                    if (intValue == 2) {
                        // Iterates a copy, as message 3 does, so a listener can unregister while
                        // handling the finish.
                        for (NaviCallback listener : new ArrayList<>(this.navigationListeners)) {
                            try {
                                listener.onNaviFinished();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else if (intValue == 1) {
                        for (NaviCallback listener : this.navigationListeners) {
                            try {
                                listener.onArrivedDestination();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                }
                case 10: {
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteStep(intValue);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 11: {
                    SpeedCamera[] speedCameras = (SpeedCamera[]) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviPointsUpdated(speedCameras);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 17: {
                    // arg1 carries the text type and obj the text. Outside limited mode, or when
                    // it is overridden, each listener gets onErrorMessage first and then
                    // onNaviTextInfo.
                    String text = (String) obj;
                    int textType = msg.arg1;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            // In limited mode only route probe listeners get the typed text
                            if (FeatureFlags.limitedMode && !FeatureFlags.limitedModeOverridden) {
                                if (!(listener instanceof RouteProbeListener)) {
                                    continue;
                                }
                            } else {
                                listener.onErrorMessage(text);
                            }
                            // Outside limited mode every listener reaches this call. Inside it
                            // only a RouteProbeListener does, and that listener never gets
                            // onErrorMessage.
                            listener.onNaviTextInfo(textType, text);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 18: {
                    // A null payload is forwarded as null. With three segments, listeners get
                    // onRouteParamsUpdated with all three and then onRouteParamUpdated with
                    // segment 0. An empty or null array produces only the first call. Overlay
                    // controllers are updated only after every navigation listener.
                    RoadSegment[] roadSegments = obj != null ? (RoadSegment[]) obj : null;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteParamsUpdated(roadSegments);
                            if (roadSegments != null && roadSegments.length > 0) {
                                listener.onRouteParamUpdated(roadSegments[0]);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    for (OverlayController guidanceListener : this.guidanceListeners) {
                        try {
                            guidanceListener.addRouteOverlays(roadSegments);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 19: {
                    // The same DriveInfo object goes first to the navigation listeners and then to
                    // every overlay controller as traffic overlay data.
                    DriveInfo driveInfo = (DriveInfo) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRoadInfoUpdated(driveInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    for (OverlayController guidanceListener : this.guidanceListeners) {
                        try {
                            guidanceListener.setTrafficOverlayListener(driveInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 20: {
                    // A null CongestionInfo is allowed and goes as null to both lists, navigation
                    // listeners first.
                    CongestionInfo congestionInfo = obj != null ? (CongestionInfo) obj : null;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteSummaryUpdated(congestionInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    for (OverlayController guidanceListener : this.guidanceListeners) {
                        try {
                            guidanceListener.setCarOverlayListener(congestionInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 22: {
                    CameraInfo cameraInfo = (CameraInfo) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onCameraInfoUpdated(cameraInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 23: {
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onPlayRing(intValue);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 24: {
                    BinaryPayload binaryPayload = (BinaryPayload) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviWarning(binaryPayload);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 25:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onGpsSignalLost();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 26: {
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteSelected(intValue);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 27: {
                    MapIconInfo mapIconInfo = (MapIconInfo) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            // Only ExtendedNavigationListener implementations take this event;
                            // plain NaviCallback listeners are skipped without error. Messages 42,
                            // 43, 47, 50, 60 and 61 filter their listeners the same way.
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onNaviLaneUpdated(mapIconInfo);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 28: {
                    int[] values = (int[]) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteIdsUpdated(values);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 29: {
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onProgressChanged(intValue);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 30:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRerouteStarted();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 31:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteLoaded();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 32:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviStarted();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 34:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviCancelled();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 35: {
                    // A null payload fails on unboxing before any listener is called.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onMapModeChanged(booleanValue);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 36:
                    // The field is set before the loop, so a listener that reads cacheLevel during
                    // these callbacks sees the new value. A null payload throws on unboxing and
                    // leaves the old level in place.
                    this.cacheLevel = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onCruiseChanged(this.cacheLevel);
                            }
                            // Extended listeners get the raw level first, and then every listener
                            // gets the night flag. A level equal to STRONG gives false; any other
                            // level gives true.
                            listener.onNightModeChanged(this.cacheLevel != CacheLevel.STRONG.getValue());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 37: {
                    MessagePayload messagePayload = (MessagePayload) obj;
                    SpeedCamera firstCamera = (SpeedCamera) messagePayload.first;
                    SpeedCamera secondCamera = (SpeedCamera) messagePayload.second;
                    // third is parsed from its string form, so either an Integer or a numeric
                    // String works. Anything else throws NumberFormatException before any listener
                    // is called.
                    int parseInt = Integer.parseInt(messagePayload.third.toString());
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onNaviPointChanged(firstCamera, secondCamera, parseInt);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 38:
                    // Only Exception is caught here. An Error from one listener therefore leaves
                    // the loop for the outer handler, and the listeners after it are skipped.
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onNaviPaused();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 39: {
                    LaneData laneData = (LaneData) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteSegmentUpdated(laneData);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 40: {
                    RouteParams routeParams = (RouteParams) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteCalculatedResult(routeParams);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 41: {
                    RouteParams routeParams = (RouteParams) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onRouteResultUpdated(routeParams);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 42: {
                    CoreCongestion coreCongestion = (CoreCongestion) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onNaviEventUpdated(coreCongestion);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 43: {
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onZoomChanged(intValue);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 44: {
                    GuideInfo guideInfo = (GuideInfo) obj;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onGuideInfoUpdated(guideInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 47: {
                    LaneGroup[] laneGroups = obj != null ? (LaneGroup[]) obj : null;
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onTrafficInfosUpdated(laneGroups);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 50: {
                    Bundle bundle = (Bundle) obj;
                    // Missing keys fall back to 0 for both path IDs and the save time, and to an
                    // empty road name. A null Bundle throws before the loop.
                    long newPathId = bundle.getLong("newPathID", 0);
                    long oldPathId = bundle.getLong("oldPathID", 0);
                    int saveTime = bundle.getInt("saveTime", 0);
                    String roadName = bundle.getString("roadName", "");
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onSuggestChangePath(newPathId, oldPathId, saveTime, roadName);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 51: {
                    // Not a broadcast: the callback travels inside the message itself, and arg1
                    // serves as its status code. Only arg1 1000 passes the parcelable list stored
                    // under result in the message data, so arg1 500 calls onResult with null and
                    // 500. A null callback is ignored.
                    ResultCallbackHolder.ResultCallback resultCallback = (ResultCallbackHolder.ResultCallback) obj;
                    if (resultCallback != null) {
                        resultCallback.onResult(msg.arg1 == 1000 ? msg.getData().getParcelableArrayList("result") : null, msg.arg1);
                        return;
                    }
                    return;
                }
                case 52:
                    if (msg.arg1 == 600) {
                        RouteListenerHolder routeListenerHolder = (RouteListenerHolder) obj;
                        if (routeListenerHolder != null) {
                            LocationCallbackHolder.LocationCallback2 listener = routeListenerHolder.listener;
                            return;
                        }
                        return;
                    } else if (msg.arg1 == 602) {
                        ListenerHolder listenerHolder = (ListenerHolder) obj;
                        if (listenerHolder != null) {
                            LocationCallbackHolder.LocationCallback2 listener = listenerHolder.listener;
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                case 60: {
                    MapIconInfo[] mapIconInfos = (MapIconInfo[]) obj;
                    // As in message 38, only Exception is caught, so an Error ends the loop early.
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onNaviLanesUpdated(mapIconInfos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 61:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof ExtendedNavigationListener) {
                                ((ExtendedNavigationListener) listener).onNaviEvent();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 63:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            listener.onArriveWayPoint();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 64: {
                    // Only overlay controllers hear about removed route overlays; navigation
                    // listeners do not. A null payload is forwarded as null.
                    RoadSegment[] roadSegments = obj != null ? (RoadSegment[]) obj : null;
                    for (OverlayController guidanceListener : this.guidanceListeners) {
                        try {
                            guidanceListener.removeRouteOverlays(roadSegments);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 65:
                    for (Object pending : this.pendingObjects) {
                    }
                    return;
                case 66: {
                    // Only listeners implementing NaviAlertListener receive the value.
                    int intValue = ((Integer) obj).intValue();
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            if (listener instanceof NaviAlertListener) {
                                ((NaviAlertListener) listener).onRestrictAlert(intValue);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 67:
                    for (NaviCallback listener : this.navigationListeners) {
                        try {
                            // Unlike most cases, the payload cast sits inside the per-listener
                            // try. A wrong payload type is therefore printed once for each
                            // NaviEventListener and never reaches ErrorReporter.
                            if (listener instanceof NaviEventListener) {
                                ((NaviEventListener) listener).onLaneChanged((LaneInfo2) obj);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 68:
                    for (NaviCallback listener : this.navigationListeners) {
                        // The cast sits inside the per-listener try, as in message 67.
                        try {
                            if (listener instanceof NaviEventListener) {
                                ((NaviEventListener) listener).onNaviStatusUpdated((NaviStatus) obj);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 69:
                    for (NaviCallback listener : this.navigationListeners) {
                        // A null payload fails on unboxing separately for each NaviEventListener,
                        // not once for the whole message.
                        try {
                            if (listener instanceof NaviEventListener) {
                                ((NaviEventListener) listener).onUpdateNaviSpeedLimitSection(((Integer) obj).intValue());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable e) {
            // Catches what escapes a case: payload casts, unboxing of null, the
            // NumberFormatException from message 37 and Errors from the Exception-only loops. Each
            // one is printed and then reported under the same source and method name.
            e.printStackTrace();
            ErrorReporter.report(e, "MessageDispatcher", "handleMessage()");
        }
    }
}
