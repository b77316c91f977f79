/*
 * Shows one recorded bike ride on an AMap map: it fetches the record named by the "sportId" intent
 * extra, turns its dots into LatLng points, and draws a smoothed route with start and end markers
 * next to the ride's duration, distance, calories and creation time. onCreate sets the map privacy
 * flags before the MapView gets its lifecycle call, and initMap then takes the AMap and builds the
 * line style and the smoother. The request callback later fills points and draws.
 * drawRouteAndMarkers relies on initMap having run, since it uses aMap, polylineOptions and
 * trackFilter without null checks.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.util.TimeFormatter;
import com.welvatec.safetec.util.PathSmoother;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetRecordDetailApi;
import com.welvatec.safetec.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

public class CyclingRecordDetailActivity extends BaseActivity {

    private MapView mapView;
    private TextView timeText, distanceText, calorieText, cyclingTimeText;
    private AMap aMap;

    /**
     * Line style for the route; set in initPolylineOptions and given its points only in
     * drawRouteAndMarkers.
     */
    private PolylineOptions polylineOptions;
    /**
     * Raw track in the order of the record's dots; the callback appends to it, so initData must
     * create it first.
     */
    private List<LatLng> points;
    private PathSmoother trackFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycling_record_detail;
    }

    @Override
    public void initView() {
        timeText = findViewById(R.id.record_time_value);
        distanceText = findViewById(R.id.record_distance_value);
        calorieText = findViewById(R.id.record_calorie_value);
        cyclingTimeText = findViewById(R.id.record_cycling_time);
    }

    @Override
    public void initData() {
        points = new ArrayList<>();
        loadRecordDetail(getIntent().getStringExtra("sportId"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The privacy consent calls run before the MapView is created and started; the flags
        // report the notice as shown and agreed to.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mapView = findViewById(R.id.riding_map);
        // Passing the saved state on lets the map restore itself. onResume, onPause,
        // onSaveInstanceState and onDestroy pass on the matching events.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // The map is fetched only once, so a second call keeps the same AMap, but the polyline
        // options and smoother are rebuilt on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
        }
        initPolylineOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void drawRouteAndMarkers() {
        // The raw track is filtered before it is drawn
        List<LatLng> filtedPoints = trackFilter.smooth(points);
        polylineOptions.addAll(filtedPoints);
        aMap.addPolyline(polylineOptions);
        LatLngBounds bounds = buildBounds(filtedPoints);
        // Fits the camera to the smoothed track with 15 px padding on each side.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 15);
        aMap.moveCamera(update);
        aMap.addMarker(new MarkerOptions().position(filtedPoints.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_start)));
        aMap.addMarker(new MarkerOptions().position(filtedPoints.get(filtedPoints.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_end)));
    }

    /**
     * Builds the box that holds every given point; with null input the builder is built with no
     * points added.
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (points == null) {
            return builder.build();
        }
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    private void loadRecordDetail(String sportId) {
        EasyHttp.get(this).api(new GetRecordDetailApi().setSportId(sportId)).request(new HttpCallback<HttpData<GetRecordDetailApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetRecordDetailApi.Bean> bean) {
                // Each dot's latitude and longitude are turned into doubles with doubleValue and
                // kept in server order, so the route runs from the first dot to the last.
                for (int i = 0; i < bean.getData().getDots().size(); i++) {
                    GetRecordDetailApi.Bean.Dots dots = bean.getData().getDots().get(i);
                    points.add(new LatLng(dots.getLatitude().doubleValue(), dots.getLongitude().doubleValue()));
                }
                // A route needs at least two points; with zero or one dot nothing is drawn, but
                // the figures below are still filled in.
                if (points.size() >= 2) {
                    drawRouteAndMarkers();
                }
                // Elapsed time goes through TimeFormatter.formatDuration, while mileage and kcal
                // are shown as received with a unit added, e.g. 12.5 becomes "12.5 km".
                timeText.setText(TimeFormatter.formatDuration(bean.getData().getElaspse()));
                String distance = bean.getData().getMileage() + " km";
                String calorie = bean.getData().getKcal() + " kcal";
                distanceText.setText(distance);
                calorieText.setText(calorie);
                cyclingTimeText.setText(bean.getData().getCreatedTime());
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initPolylineOptions() {
        // A new options object is made on each call, so any points added to an earlier one are
        // dropped.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.common_accent_color));
        polylineOptions.width(20);
        polylineOptions.useGradient(true);
        trackFilter = new PathSmoother();
        trackFilter.setLevel(4);
    }
}
