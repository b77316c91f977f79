// Stand-in for the AMap location SDK's client (not served): fed by Android's LocationManager (GPS
// provider); each fix the device reports reaches the listener as an AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code of a fix that could not be had: no permission or no GPS provider. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener feed = this::deliver;

    public AMapLocationClient(Context context) throws Exception {
        if (!com.amap.api.maps.MapsInitializer.isPrivacyAgreed()) {
            throw new Exception("privacy not agreed: call MapsInitializer.updatePrivacyShow/updatePrivacyAgree first");
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (started) return;
        try {
            // Only the GPS provider feeds fixes here, and the option passed to setLocationOption
            // is never read, whereas the real client also locates by network and follows its
            // options.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, feed, Looper.getMainLooper());
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            AMapLocation failed = new AMapLocation(new Location(LocationManager.GPS_PROVIDER));
            failed.setErrorCode(ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo(e.getMessage());
            if (listener != null) listener.onLocationChanged(failed);
        }
    }

    public void stopLocation() {
        if (!started) return;
        locationManager.removeUpdates(feed);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (listener != null) listener.onLocationChanged(new AMapLocation(location));
    }
}
