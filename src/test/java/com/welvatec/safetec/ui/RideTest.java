/*
 * Covers the Home tab's weather and a full ride on RidingActivity against the AppServer from
 * TestStandIns. The ride runs from Home's start button through the countdown, fixes, speed dial,
 * pause and back-press confirmation, then the upload, the records list and the detail. setUp signs
 * in a fresh user and adds its token header to EasyConfig, so each test's requests are made as
 * that user. waitFor and startRide are static because RecordDetailGoogleTest uses them too.
 */
package com.welvatec.safetec.ui;

import static com.welvatec.safetec.ui.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.ui.activity.CyclingRecordActivity;
import com.welvatec.safetec.ui.activity.CyclingRecordDetailActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.RidingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home tab: the weather; a ride from Home's start button through upload to the records and the detail. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestStandIns.start(app);
        // The header holds "token-" plus the signed-in user's id.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", "token-" + TestStandIns.signIn(app, "13800000007").id);
    }

    @After
    public void tearDown() {
        TestStandIns.stop();
    }

    /** Runs the main looper (requests answer on other threads) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checked once first, so a condition that already holds returns without idling.
        boolean met = condition.getAsBoolean();
        // At most 300 rounds. Each round advances the looper's clock 50 ms, so timers and delayed
        // posts run, and sleeps 10 ms of real time so other threads can answer. That totals 15 s
        // of looper time and about 3 s of real time.
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        // Fails without a message when the rounds run out.
        assertTrue(met);
    }

    /** Home's start button: the server starts a ride, and the ride screen is started with its sportId. */
    static Intent startRide() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnStartRiding).performClick();
        // A one-slot array, because a lambda cannot assign a local. The intent is stored as it is
        // taken, since getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Waits for both the temperature unit and an air-quality value of 75, then checks the weather
     * text, 25℃ and the good air-quality text.
     */
    @Test
    public void homeTabShowsTheWeather() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        waitFor(() -> text(home, R.id.text_home_temperature).endsWith("℃") && text(home, R.id.text_home_air_quality_value).equals("75"));
        assertEquals(home.getString(R.string.home_air_quality_sunshine), text(home, R.id.text_home_weather));
        assertEquals("25℃", text(home, R.id.text_home_temperature));
        assertEquals(home.getString(R.string.home_air_quality_good), text(home, R.id.text_home_air_quality));
    }

    @Test
    public void aRideIsUploadedAndShowsInTheRecords() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION); // the user allowed location
        Intent started = startRide();
        assertEquals(RidingActivity.class.getName(), started.getComponent().getClassName());
        String sportId = started.getStringExtra("sportId");

        RidingActivity riding = Robolectric.buildActivity(RidingActivity.class, started).setup().get();
        // Four seconds of looper time let the countdown run out, after which its frame is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, riding.findViewById(R.id.fl_count_timer).getVisibility());
        // Three fixes; the distance, dial reading and map centre below all come from them.
        TestStandIns.gps(39.9000, 116.4000, 4f);
        TestStandIns.gps(39.9010, 116.4000, 5f);
        TestStandIns.gps(39.9020, 116.4010, 5.25f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.25 km", text(riding, R.id.distance_value));
        List<String> dial = new ArrayList<>();
        // A Canvas that records drawText calls captures what the speed view paints: the speed
        // first, then the speed label.
        riding.findViewById(R.id.speedPerHour).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                dial.add(text);
            }
        });
        assertEquals(Arrays.asList("18.9 km/h", riding.getString(R.string.riding_speed)), dial);
        // The map camera follows the last fix.
        LatLng mapCentre = ((MapView) riding.findViewById(R.id.riding_map)).getMap().getCameraPosition().target;
        assertEquals(39.9020, mapCentre.latitude, 1e-9);
        assertEquals(116.4010, mapCentre.longitude, 1e-9);

        // Pause first; then the back press brings up the confirmation. Confirming ends the ride,
        // and the screen finishes once it is uploaded.
        riding.findViewById(R.id.btnPause).performClick();
        riding.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        waitFor(riding::isFinishing);

        JsonObject ride = TestStandIns.appServer.rides.get(sportId);
        // The server marks the ride finished, with 0.25 mileage and one dot per fix.
        assertTrue(ride.get("finished").getAsBoolean());
        assertEquals(0.25, ride.get("mileage").getAsDouble(), 0.001);
        assertEquals(3, ride.getAsJsonArray("dots").size());

        CyclingRecordActivity records = Robolectric.buildActivity(CyclingRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_cycling_record);
        // Two items: a TextView header ending in 年, then the ride's row with its distance.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("年"));
        assertEquals("0.25 km", ((TextView) list.getChildAt(1).findViewById(R.id.distance_value)).getText().toString());

        list.getChildAt(1).performClick();
        // The detail's intent is read from the application's queue, where this start is recorded.
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CyclingRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CyclingRecordDetailActivity detail = Robolectric.buildActivity(CyclingRecordDetailActivity.class, detailIntent).setup().get();
        // The detail loads asynchronously; an empty distance means the record has not arrived yet.
        waitFor(() -> !text(detail, R.id.record_distance_value).isEmpty());
        assertEquals("0.25 km", text(detail, R.id.record_distance_value));
        // The detail map draws the track as at least one polyline.
        assertNotNull(((com.amap.api.maps.MapView) detail.findViewById(R.id.riding_map)).getMap().getPolylines().get(0));
    }
}
