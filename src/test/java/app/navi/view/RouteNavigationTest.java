/*
 * Runs RouteActivity under Robolectric. open builds RouteOptions for a driving trip, lets
 * RouteActivity.start record its intent, and sets the activity up from that intent. Each test
 * waits for the route summary, starts emulated or GPS navigation, and drives the emulation by
 * advancing the main looper clock. The tests check distances and road names, the pause button, the
 * exit confirmation, the mute panel, and the strategy popup with its recalculation. tearDown
 * destroys the activity only when one was opened, and always calls AppSettings.destroy.
 */
package app.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.welvatec.safetec.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navi.callback.AppSettings;
import app.navi.callback.NaviCallbackAdapter;
import app.navi.callback.RouteActivity;
import app.navi.callback.RouteOptions;
import app.navi.callback.TravelMode;
import app.navi.model.RouteParams;

@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {
    /**
     * Set by open; it stays null if a test fails before that, which tearDown allows for.
     */
    private ActivityController<RouteActivity> controller;

    private RouteActivity open(Poi start, Poi end, Poi... ways) {
        Application app = RuntimeEnvironment.getApplication();
        // RouteOptions takes end, waypoints, start and mode, an order different from open's start,
        // end, ways. With no ways given, the waypoint list is empty.
        RouteActivity.start(app, new RouteOptions(end, Arrays.asList(ways), start, TravelMode.DRIVER));
        // The shadow Application records the start instead of launching it, and the recorded
        // intent is used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs main-looper work (the engine answers from its worker thread) until the view shows text. */
    private static String await(TextView view, String startsWith) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep and a looper idle, until the text starts with the
        // given prefix. It returns whatever is shown at the end, so a mismatch appears in the
        // caller's assertEquals.
        for (int i = 0; i < 200 && !view.getText().toString().startsWith(startsWith); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppSettings.destroy();
    }

    @Test
    public void routeBetweenTwoPointsIsShown() throws Exception {
        RouteActivity activity = open(new Poi("起点", new LatLng(39.90, 116.40), null),
                new Poi("天安门", new LatLng(39.91, 116.40), null));
        // 0.01° of latitude is about 1.1 km, 67 s at the drive speed
        assertEquals("全程1.1公里，约2分钟", await(activity.findViewById(R.id.navi_route_summary), "全程"));
        // Checked only after the summary has appeared.
        assertTrue(activity.findViewById(R.id.navi_route_start_emulator).isEnabled());
    }

    @Test
    public void routeWithoutEndShowsEndError() throws Exception {
        // A null end Poi yields an error text in the summary instead of a route, and await matches
        // on its prefix.
        RouteActivity activity = open(new Poi("起点", new LatLng(39.90, 116.40), null), null);
        assertEquals("终点错误", await(activity.findViewById(R.id.navi_route_summary), "终点"));
    }

    @Test
    public void emulatedNavigationAdvancesAndArrives() throws Exception {
        // north 556 m to the way point, then east 853 m
        RouteActivity activity = open(new Poi("起点", new LatLng(39.900, 116.40), null),
                new Poi("天安门", new LatLng(39.905, 116.41), null), new Poi("路口", new LatLng(39.905, 116.40), null));
        // Only the summary is awaited before the emulator button is clicked.
        await(activity.findViewById(R.id.navi_route_summary), "全程");
        activity.findViewById(R.id.navi_route_start_emulator).performClick();
        TextView remain = activity.findViewById(2147479558);
        TextView nextDistance = activity.findViewById(R.id.compact_route_card_price);
        TextView nextRoad = activity.findViewById(R.id.compact_route_card_route_name);
        // await stops at the first text starting with "1". The whole trip is 556 + 853 = 1409 m,
        // shown as 1.4 km.
        assertEquals("1.4公里", await(remain, "1"));
        assertEquals("2分钟", ((TextView) activity.findViewById(2147479559)).getText().toString());
        assertEquals("道路2", nextRoad.getText().toString());
        // 60 km/h: 333 m in 20 s, then past the way point onto the last road
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 333 m driven, 556 − 333 = 223 m remain to the way point.
        assertEquals("223米", nextDistance.getText().toString());
        // the emulator's first press pauses it: nothing moves until the second
        TextView pause = activity.findViewById(2147479570);
        pause.performClick();
        assertEquals("开始", pause.getText().toString());
        // Thirty seconds of looper time while paused leave 223 m unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("223米", nextDistance.getText().toString());
        pause.performClick();
        // Another 20 s covers about 333 m more, 666 m in all, which is past the 556 m way point.
        // The next road is the end, and roughly 1409 − 666 ≈ 743 m remain overall, shown as 742.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("终点", nextRoad.getText().toString());
        assertEquals("742米", remain.getText().toString());
        // At 60 km/h, about 16.7 m/s, the remaining ~742 m take about 45 s, so 60 s is enough to
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // arrived: the remaining-distance bar is hidden
        assertEquals(View.GONE, activity.findViewById(2147479557).getVisibility());
    }

    @Test
    public void exitAsksThenGoesBackToTheRoutePage() throws Exception {
        RouteActivity activity = open(new Poi("起点", new LatLng(39.90, 116.40), null),
                new Poi("天安门", new LatLng(39.91, 116.40), null));
        await(activity.findViewById(R.id.navi_route_summary), "全程");
        activity.findViewById(R.id.navi_route_start_gps).performClick();
        // in GPS navigation 退出 asks first (emulated navigation leaves at once)
        activity.findViewById(2147479554).performClick();
        // The confirmation view must be visible before its exit button is clicked.
        assertEquals(View.VISIBLE, activity.findViewById(2147479609).getVisibility());
        activity.findViewById(2147479885).performClick(); // 退出导航
        assertEquals("全程1.1公里，约2分钟", await(activity.findViewById(R.id.navi_route_summary), "全程"));
        // After leaving navigation, the summary shows again and getNaviMode reports -1.
        assertEquals(-1, AppSettings.getInstance(activity).getNaviMode());
    }

    @Test
    public void broadcastPanelMutesTheVoice() throws Exception {
        RouteActivity activity = open(new Poi("起点", new LatLng(39.90, 116.40), null),
                new Poi("天安门", new LatLng(39.91, 116.40), null));
        await(activity.findViewById(R.id.navi_route_summary), "全程");
        activity.findViewById(R.id.navi_route_start_emulator).performClick();
        activity.findViewById(2147479680).performClick();
        // The panel opens on the first click; choosing mute closes it again.
        assertEquals(View.VISIBLE, activity.findViewById(2147479696).getVisibility());
        activity.findViewById(2147479675).performClick(); // 静音
        assertEquals(View.GONE, activity.findViewById(2147479696).getVisibility());
        assertTrue(activity.findViewById(2147479675).isSelected());
        // Mute is checked in three places: the button's selected state, AppSettings, and the
        // "SCALE_MUTA_CHANGE" flag read through NaviUtils with a default of false.
        assertTrue(AppSettings.getInstance(activity).isMuted());
        assertTrue(NaviUtils.getBoolean(activity, "SCALE_MUTA_CHANGE", false));
    }

    @Test
    public void settingsChoicePersistsAndChangedStrategyRecalculates() throws Exception {
        RouteActivity activity = open(new Poi("起点", new LatLng(39.90, 116.40), null),
                new Poi("天安门", new LatLng(39.91, 116.40), null));
        await(activity.findViewById(R.id.navi_route_summary), "全程");
        activity.findViewById(R.id.navi_route_start_gps).performClick();
        // The listener is added after the first route was calculated, so only results that arrive
        // later are collected.
        final List<Integer> modes = new ArrayList<>();
        AppSettings.getInstance(activity).addNaviListener(new NaviCallbackAdapter() {
            @Override
            public void onRouteCalculatedResult(RouteParams routeParams) {
                modes.add(routeParams.getMode());
            }
        });
        activity.findViewById(2147479566).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(2147479748).performClick(); // 不走高速
        popup.getContentView().findViewById(2147479790).performClick(); // 关闭
        // Up to 100 rounds of 10 ms for the recalculation result to reach the listener.
        for (int i = 0; i < 100 && modes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(3), modes); // recalculated for a new strategy
        // A newly built NaviSettingsPopup shows the choice as selected, so it persisted after the
        // first popup was closed. StrategyResolver must then report tab id 4.
        assertTrue(new NaviSettingsPopup(activity, true).getContentView().findViewById(2147479748).isSelected());
        assertEquals(4, StrategyResolver.getStrategyTabId(activity));
    }
}
