package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.TextView;

import b.b.m0;

import app.base.BaseActivity;
import c.e.b.j.TimeFormatter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetRecordDetailApi;
import com.welvatec.safetec.http.model.HttpData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import f.b.a.c_2;

/**
 * Shows the same ride on Google Maps. The map arrives asynchronously, so googleMap and
 * polylineOptions stay null until onMapReady has run.
 */
public class CyclingRecordDetailGoogleActivity extends BaseActivity implements OnMapReadyCallback {

    private MapView mapView;
    private TextView timeText, distanceText, calorieText, cyclingTimeText;
    private GoogleMap googleMap;

    private PolylineOptions polylineOptions;
    private ArrayList<LatLng> points;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail_google;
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
        mapView = findViewById(R.id.riding_google_map);
        mapView.b(savedInstanceState);
        // The map is handed to onMapReady later, so googleMap cannot be used at this point.
        mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.f().A(this);
        mapView.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.f();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.g();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.h();
    }

    /**
     * Android calls this two-argument overload only for activities declared persistable across
     * reboots.
     */
    @Override
    public void onSaveInstanceState(@m0 Bundle outState, @m0 PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.i(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.j();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.k();
    }

    @Override
    public void onMapReady(@m0 GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings settings = googleMap.r();
        settings.o(false);
        settings.l(false);
        // The polyline options are created only here, so drawing the route depends on this
        // callback having run before the record loads.
        polylineOptions = new PolylineOptions();
        polylineOptions.S0(getResources().getColor(R.color.common_accent_color));
        polylineOptions.k1(20);
        googleMap.w(CameraUpdateFactory.k(16));
    }

    /**
     * Unlike the AMap screen, this draws the raw points unfiltered and without a gradient. It
     * needs at least two points and a ready map.
     */
    private void drawRouteAndMarkers() {
        polylineOptions.addAll(points);

        googleMap.addPolyline(polylineOptions);
        LatLngBounds bounds = buildBounds(points);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        googleMap.w(update);
        // After fitting the route, the camera is set to a fixed zoom level
        googleMap.w(CameraUpdateFactory.k(15));
        googleMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_start)));
        googleMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_end)));
    }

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
                // Points are appended to the list that initData creates empty, so the track holds
                // only this response's dots.
                for (int i = 0; i < bean.getData().getDots().size(); i++) {
                    GetRecordDetailApi.Bean.Dots dots = bean.getData().getDots().get(i);
                    points.add(new LatLng(dots.getLatitude().doubleValue(), dots.getLongitude().doubleValue()));
                }
                // With fewer than two points no route or markers are drawn, but the totals below
                // are still filled in.
                if (points.size() >= 2) {
                    drawRouteAndMarkers();
                }
                timeText.setText(TimeFormatter.formatDuration(bean.getData().getElaspse()));
                // Mileage and kcal are shown as received with a unit appended, so 12.5 becomes
                // "12.5 km".
                String distance = bean.getData().getMileage() + " km";
                String calorie = bean.getData().getKcal() + " kcal";
                distanceText.setText(distance);
                calorieText.setText(calorie);
                cyclingTimeText.setText(bean.getData().getCreatedTime());
            }
        });
    }
}
