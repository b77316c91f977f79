/*
 * Shows one recorded ride on Google Maps: it fetches the record named by the "sportId" intent
 * extra, converts its dots to LatLng points and draws the raw, unsmoothed track with start and end
 * markers next to the ride's duration, distance, calories and creation time. Each side checks that
 * the other is ready before drawing. The HTTP callback checks that googleMap is non-null, and
 * onMapReady checks that points holds at least two entries. So drawRouteAndMarkers runs once both
 * are present. Every MapView lifecycle event, including start, stop and low memory, is passed on
 * to the map.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.util.TimeFormatter;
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

/**
 * Shows the same ride on Google Maps. The map arrives asynchronously, so googleMap and
 * polylineOptions stay null until onMapReady has run; the route is drawn by whichever of the map
 * and the record comes last.
 */
public class CyclingRecordDetailGoogleActivity extends BaseActivity implements OnMapReadyCallback {

    private MapView mapView;
    private TextView timeText, distanceText, calorieText, cyclingTimeText;
    /**
     * Null until onMapReady; the HTTP callback checks it before drawing.
     */
    private GoogleMap googleMap;

    private PolylineOptions polylineOptions;
    /**
     * The HTTP callback fills it, and onMapReady reads its size, which needs initData to have
     * created it.
     */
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
        // Passing the saved state on lets the map restore itself; the other lifecycle overrides
        // pass on their matching events.
        mapView.onCreate(savedInstanceState);
        // Registers this activity to receive the map through onMapReady.
        mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings settings = googleMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(false);
        // The line options are only created here, which is why drawing must wait until the map is
        // ready.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.common_accent_color));
        polylineOptions.width(20);
        // Sets a default zoom of 16; if a route is drawn next, its fit-to-bounds camera move
        // replaces this view.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Covers the case where the record came first: its points are waiting and the callback
        // skipped drawing.
        if (points.size() >= 2) {
            drawRouteAndMarkers();
        }
    }

    private void drawRouteAndMarkers() {
        // Unlike the AMap screen, the raw points are drawn with no smoothing step.
        polylineOptions.addAll(points);

        googleMap.addPolyline(polylineOptions);
        LatLngBounds bounds = buildBounds(points);
        // Fits the camera to the whole track with zero padding, so the end points can sit on the
        // map edge.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        googleMap.moveCamera(update);
        googleMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_start)));
        googleMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_end)));
    }

    /**
     * Each point widens the box; with null input the builder is built with no points added.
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
                // Converts each dot's latitude and longitude with doubleValue in server order, so
                // the first dot gets the start marker and the last dot the end marker.
                for (int i = 0; i < bean.getData().getDots().size(); i++) {
                    GetRecordDetailApi.Bean.Dots dots = bean.getData().getDots().get(i);
                    points.add(new LatLng(dots.getLatitude().doubleValue(), dots.getLongitude().doubleValue()));
                }
                // Draws now only if the map already exists; otherwise onMapReady draws later from
                // the same points.
                if (points.size() >= 2 && googleMap != null) {
                    drawRouteAndMarkers();
                }
                // The text fields are filled whether or not a route is drawn; mileage and kcal get
                // a unit added, e.g. 3.2 becomes "3.2 km".
                timeText.setText(TimeFormatter.formatDuration(bean.getData().getElaspse()));
                String distance = bean.getData().getMileage() + " km";
                String calorie = bean.getData().getKcal() + " kcal";
                distanceText.setText(distance);
                calorieText.setText(calorie);
                cyclingTimeText.setText(bean.getData().getCreatedTime());
            }
        });
    }
}
