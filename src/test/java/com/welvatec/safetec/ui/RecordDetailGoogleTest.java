package com.welvatec.safetec.ui;

import static com.welvatec.safetec.ui.RideTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.google.gson.JsonParser;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.ui.activity.CyclingRecordActivity;
import com.welvatec.safetec.ui.activity.CyclingRecordDetailGoogleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A ride recorded on the Google map opens its detail, whose totals show though the map never gets ready here. */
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

    /** A POST to the app server stand-in, as the Google ride screen's requests would send it. */
    private static JsonObject post(String token, String path, String json) throws Exception {
        Request request = new Request.Builder().url(TestStandIns.appServer.url() + path).header("X-Litemall-Token", token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void aGoogleRideShowsItsTotalsWithoutAMap() throws Exception {
        String token = "token-" + TestStandIns.signIn(app, "13800000008").id;
        EasyConfig.getInstance().addHeader("X-Litemall-Token", token);
        String sportId = post(token, "sport/startCycling?sportType=0", "{}").get("data").getAsString();
        post(token, "sport/upload", "{\"sportId\":\"" + sportId + "\",\"mapType\":1,\"finished\":true,\"dots\":["
                + "{\"time\":1000,\"latitude\":39.9,\"longitude\":116.4,\"speed\":18.9},"
                + "{\"time\":61000,\"latitude\":39.901,\"longitude\":116.4,\"speed\":20.5}]}");

        CyclingRecordActivity records = Robolectric.buildActivity(CyclingRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_cycling_record);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CyclingRecordDetailGoogleActivity.class.getName(), intent.getComponent().getClassName());

        CyclingRecordDetailGoogleActivity detail = Robolectric.buildActivity(CyclingRecordDetailGoogleActivity.class, intent).setup().get();
        TextView distance = detail.findViewById(R.id.record_distance_value);
        waitFor(() -> distance.length() > 0);
        assertEquals("0.11 km", distance.getText().toString());
        assertEquals("00:01:00", ((TextView) detail.findViewById(R.id.record_time_value)).getText().toString());
    }
}
