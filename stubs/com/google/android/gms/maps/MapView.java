// Stand-in for the Google Maps SDK's MapView (Google Play services, the host program it needs, is not
// on this machine): the AMap stand-in's plain map view, which draws the track and markers over a
// flat background, handing a GoogleMap over it to getMapAsync callbacks on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class MapView extends com.amap.api.maps.MapView {
    private final GoogleMap map = new GoogleMap(getMap());

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onStart() { }

    public void onStop() { }

    public void onLowMemory() { }
}
