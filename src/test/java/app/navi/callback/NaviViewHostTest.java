/*
 * Hosts a NaviView in a plain Activity and requests a drive route between two points 0.01° of
 * latitude apart. When AppSettings reports the calculated route, the listener starts emulated
 * navigation. The test checks the remaining-distance text before and after 30 s of looper time,
 * and that pausing stops it from changing. tearDown forwards pause and destroy to the NaviView,
 * destroys the activity, and then calls AppSettings.destroy.
 */
package app.navi.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.navi.model.ItemData;
import app.navi.model.RouteParams;

@RunWith(RobolectricTestRunner.class)
public class NaviViewHostTest {
    private ActivityController<Activity> controller;
    private NaviView naviView;

    @After
    public void tearDown() {
        naviView.onPause();
        naviView.onDestroy();
        controller.pause().stop().destroy();
        AppSettings.destroy();
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and idling the looper, until any text appears. It
     * returns whatever is shown then, possibly empty, so a timeout shows up in the caller's
     * assert.
     */
    private static String await(TextView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void hostedViewShowsEmulatedNavigation() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        naviView = new NaviView(host);
        host.setContentView(naviView);
        // A plain Activity does not forward lifecycle calls to the NaviView, so they are made by
        // hand in setup and again in tearDown.
        naviView.onCreate(null);
        naviView.onResume();
        final AppSettings navi = AppSettings.getInstance(host);
        navi.addNaviListener(new NaviCallbackAdapter() {
            @Override
            public void onRouteCalculatedResult(RouteParams routeParams) {
                // Called from the route result callback, so navigation starts as soon as
                // calculation finishes, with no extra step in the test body.
                navi.startNavi(2);
            }
        });
        navi.calculateDriveRoute(new ItemData("起点", new LatLng(39.90, 116.40), null),
                new ItemData("天安门", new LatLng(39.91, 116.40), null), Collections.<ItemData>emptyList(), 0);
        TextView remainDistance = naviView.findViewById(2147479558);
        // The view is looked up by a raw numeric id; assertNotNull checks that the lookup found a
        // view before its text is awaited.
        assertNotNull(remainDistance);
        assertEquals("1.1公里", await(remainDistance));
        // Advancing the looper clock by 30 s moves the emulation along without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("612米", remainDistance.getText().toString());
        assertEquals("终点", ((TextView) naviView.findViewById(2147479588)).getText().toString());
        // the first press of the emulator button pauses the simulation
        TextView pause = naviView.findViewById(2147479570);
        assertEquals("暂停", pause.getText().toString());
        pause.performClick();
        assertEquals("开始", pause.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds of looper time leave the text unchanged, so the pause took effect.
        assertEquals("612米", remainDistance.getText().toString());
    }
}
