/*
 * Robolectric tests that drive the helmet screens against a simulated helmet and a local AppServer
 * whose url is published through the "app.host" system property. Each test resets the simulator
 * and starts a fresh server, and tearDown undoes both. Time moves forward only through idle, so
 * every assertion about dialogs, countdowns and started activities depends on how many
 * milliseconds were idled before it. The SOS tests first call signInWithTwoContacts so the server
 * has a user, a token and two contacts, and the app sends that token.
 */
package com.welvatec.safetec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.service.HelmetService;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.SearchAndConnectActivity;
import com.welvatec.safetec.ui.activity.SelectHelmetActivity;
import com.welvatec.safetec.ui.activity.SosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.helmet.ble.HelmetSimulator;

/** The helmet jobs: search and connect, live status, crash → SOS call. */
@RunWith(RobolectricTestRunner.class)
public class HelmetTest {

    /**
     * JUnit builds a new instance for every test method, so this is read once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting before the server starts means each test begins from the simulator's reset
        // state, whatever ran before it.
        HelmetSimulator.reset();
        server = AppServer.start();
        // The property can only be set once the server is running and its url is known; tearDown
        // clears it so the next test gets its own server's url.
        System.setProperty("app.host", server.url());
        TestStandIns.silentMedia();
    }

    @After
    public void tearDown() {
        HelmetSimulator.reset();
        server.stop();
        System.clearProperty("app.host");
    }

    /**
     * Advances the main looper in 100 ms slices, rounding up: idle(150) runs two slices, or 200 ms
     * of looper time. A short real sleep lets other threads make progress between slices, and
     * services started during a slice are run before the next one.
     */
    private void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
            TestStandIns.runStartedServices(app);
        }
    }

    @Test
    public void scanFindsTheHelmetAndConnectShowsItsStatus() throws Exception {
        // Home is built first and kept, because its connect-state and wear-status views are
        // checked once the helmet reports.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        // Bluetooth permissions are granted before the select screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        SelectHelmetActivity select = Robolectric.buildActivity(SelectHelmetActivity.class).setup().get();
        select.findViewById(R.id.ll_smart_helmet).performClick();
        // getNextStartedActivity consumes the intent, so it is kept here and reused to build the
        // search screen.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(SearchAndConnectActivity.class.getName(), next.getComponent().getClassName());

        SearchAndConnectActivity search = Robolectric.buildActivity(SearchAndConnectActivity.class, next).setup().get();
        // The searching dialog must be showing right after setup, and three seconds of idling must
        // close it.
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        idle(3000);
        assertFalse(searching.isShowing());
        RecyclerView list = search.findViewById(R.id.rv_helemt_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 0
        // must already be bound by this point.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(HelmetSimulator.HELMET.getName(), ((TextView) row.findViewById(R.id.helmet_name)).getText().toString());
        ((TitleBar) search.findViewById(R.id.title_bar)).getRightView().performClick(); // search again
        // After the second search the list still holds exactly one helmet, so searching again does
        // not add a duplicate row.
        idle(3000);
        assertEquals(1, list.getAdapter().getItemCount());
        row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.btn_connect).performClick();
        idle(500);
        // The holder is fetched again after connecting because the row may have been rebound, and
        // the old view would show stale buttons.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_disconnect).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_connect).getVisibility());

        // A battery report is enough to push a status update through to the home screen's
        // connect-state and wear-status texts.
        HelmetSimulator.report(Collections.singletonMap("battery", "35"));
        idle(100);
        assertEquals("头盔SN：SH2401000001", ((TextView) home.findViewById(R.id.textConnectState)).getText().toString());
        assertEquals("已佩戴", ((TextView) home.findViewById(R.id.wearStatus)).getText().toString());
    }

    @Test
    public void aScanWithoutHelmetSaysNoDeviceFound() throws Exception {
        // Marking the helmet absent before the screen opens makes the three-second scan end with
        // an empty list and the no-device toast.
        HelmetSimulator.report(Collections.singletonMap("present", "0"));
        SearchAndConnectActivity search = Robolectric.buildActivity(SearchAndConnectActivity.class).setup().get();
        idle(3000);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_helemt_list)).getAdapter().getItemCount());
        assertEquals("未发现新设备，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashOpensSosWhichCallsTheLastContactWhenTheCountdownEnds() throws Exception {
        signInWithTwoContacts();
        // The service is started directly with the connect flag and the helmet's mac, so no scan
        // screens are involved.
        app.startService(new Intent(app, HelmetService.class).putExtra("connect", true)
                .putExtra("mac", HelmetSimulator.HELMET.getMac()));
        idle(500);
        // Activities started while connecting are cleared, so the next started activity checked
        // below is the one caused by the crash.
        shadowOf(app).clearNextStartedActivities();

        HelmetSimulator.report(Collections.singletonMap("crash", "1"));
        idle(100);
        Intent sos = shadowOf(app).getNextStartedActivity();
        assertEquals(SosActivity.class.getName(), sos.getComponent().getClassName());
        SosActivity activity = Robolectric.buildActivity(SosActivity.class, sos).setup().get();
        idle(1000);
        // After one second of idling the countdown text reads 58.
        assertEquals("58", ((TextView) activity.findViewById(R.id.sos_countdown)).getText().toString());

        // Sixty more seconds outlast the countdown. The call goes to 13900000002, the second and
        // last contact seeded by signInWithTwoContacts, and SOS finishes.
        idle(60000);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSosStopsTheCountdownWithoutACallAndComingBackStartsItAgain() throws Exception {
        signInWithTwoContacts();
        ActivityController<SosActivity> sos = Robolectric.buildActivity(SosActivity.class).setup();
        idle(1000);
        // While paused, three seconds pass with no call started and the activity not finishing, so
        // pausing holds the countdown.
        sos.pause();
        idle(3000);
        assertNull(shadowOf(sos.get()).getNextStartedActivity());
        assertFalse(sos.get().isFinishing());

        sos.resume();
        idle(1500);
        // After resuming, 1.5 s of idling again shows 58, so the countdown restarts from its
        // beginning rather than carrying on from where it stopped.
        assertEquals("58", ((TextView) sos.get().findViewById(R.id.sos_countdown)).getText().toString());
    }

    /** User 7, signed in, whose emergency contacts are two numbers; calls are allowed. */
    private void signInWithTwoContacts() {
        // The user, the token-to-id map and the contacts list all use id 7, so the token header
        // set below resolves to this user on the server.
        AppServer.User user = new AppServer.User();
        user.id = 7;
        server.users.put(user.id, user);
        server.tokens.put("token-7", user.id);
        List<JsonObject> contacts = new ArrayList<>();
        // The contacts are added in this order, which makes 13900000002 the last one.
        for (String mobile : new String[]{"13800000001", "13900000002"}) {
            JsonObject contact = new JsonObject();
            contact.addProperty("name", "联系人" + mobile);
            contact.addProperty("mobile", mobile);
            contacts.add(contact);
        }
        server.contacts.put(user.id, contacts);
        // This header makes requests from the app authenticate as user 7.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", "token-7");
        // The call permission is granted so the SOS countdown can end in an ACTION_CALL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }
}
