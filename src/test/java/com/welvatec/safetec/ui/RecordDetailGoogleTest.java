/*
 * Runs one ride on RidingGoogleMapActivity against the AppServer from TestStandIns. It signs in a
 * fresh user, starts the ride through RideTest.startRide and feeds fixes with TestStandIns.gps. It
 * then pauses and resumes, and ends the ride through the back-press confirmation. Finally it
 * checks what the server stored and opens the record's detail. It shares RideTest's waitFor, whose
 * looper idling advances the clock.
 */
package com.welvatec.safetec.ui;

import static com.welvatec.safetec.ui.MineTest.text;
import static com.welvatec.safetec.ui.RideTest.startRide;
import static com.welvatec.safetec.ui.RideTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.ui.activity.CyclingRecordActivity;
import com.welvatec.safetec.ui.activity.CyclingRecordDetailGoogleActivity;
import com.welvatec.safetec.ui.activity.RidingGoogleMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** A ride on the Google map: its fixes, a pause and a resume, the upload, and its record's detail drawing the track. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailGoogleTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestStandIns.start(app);
    }

    @After
    public void tearDown() {
        TestStandIns.stop();
    }

    @Test
    public void aGoogleRideIsUploadedAndItsRecordDrawsTheTrack() throws Exception {
        // Every request from here on carries the signed-in user's token, in the "token-" plus id
        // form.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", "token-" + TestStandIns.signIn(app, "13800000008").id);
        // Location permissions are granted before the ride starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String sportId = startRide().getStringExtra("sportId"); // a ride the server started, as Home's start button asks

        RidingGoogleMapActivity riding = Robolectric.buildActivity(RidingGoogleMapActivity.class,
                new Intent(app, RidingGoogleMapActivity.class).putExtra("sportId", sportId)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the countdown
        TestStandIns.gps(39.9000, 116.4000, 5f);
        TestStandIns.gps(39.9010, 116.4000, 5f);
        TestStandIns.gps(39.9020, 116.4010, 5f);
        shadowOf(Looper.getMainLooper()).idle();
        // Three fixes give 0.25 km, 9 kcal and 18.0 km/h on the ride screen.
        assertEquals("0.25 km", text(riding, R.id.distance_value));
        assertEquals("9 kcal", text(riding, R.id.map_calorie_value));
        assertEquals("18.0 km/h", text(riding, R.id.map_speed_value));
        LatLng rider = ((MapView) riding.findViewById(R.id.riding_google_map)).getMap().getCameraPosition().target;
        // The map camera follows the last fix.
        assertEquals(Arrays.asList(39.9020, 116.4010), Arrays.asList(rider.latitude, rider.longitude));

        // Pause and resume; the fix that follows the resume is counted, and the third click pauses
        // again before leaving.
        riding.findViewById(R.id.btnPause).performClick();
        riding.findViewById(R.id.btnPause).performClick(); // 继续
        TestStandIns.gps(39.9030, 116.4020, 5f);
        shadowOf(Looper.getMainLooper()).idle();
        riding.findViewById(R.id.btnPause).performClick();
        // The back press asks for confirmation. Confirming ends and uploads the ride, after which
        // the screen finishes.
        riding.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitFor(riding::isFinishing);
        JsonObject ride = TestStandIns.appServer.rides.get(sportId);
        // mapType 1 marks the ride as drawn on the Google map. All 4 fixes, including the one
        // after resuming, are in its dots.
        assertEquals(1, ride.get("mapType").getAsInt());
        assertEquals(4, ride.getAsJsonArray("dots").size());

        CyclingRecordActivity records = Robolectric.buildActivity(CyclingRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_cycling_record);
        // Two children, with the ride's row second, at index 1.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CyclingRecordDetailGoogleActivity.class.getName(), intent.getComponent().getClassName());
        CyclingRecordDetailGoogleActivity detail = Robolectric.buildActivity(CyclingRecordDetailGoogleActivity.class, intent).setup().get();
        waitFor(() -> !text(detail, R.id.record_distance_value).isEmpty());
        // The fourth fix raises the distance from the 0.25 km seen during the ride to 0.39 km.
        assertEquals("0.39 km", text(detail, R.id.record_distance_value));
        AMap map = ((MapView) detail.findViewById(R.id.riding_google_map)).getMap();
        // The track is one polyline through the 4 dots, and the map carries 2 markers.
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        assertEquals(2, map.getMapScreenMarkers().size());
    }
}
