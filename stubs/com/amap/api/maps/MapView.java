// Stand-in for the AMap 3D map SDK's MapView: a plain View that owns an AMap and draws its state
// (route lines, markers) over a flat background instead of map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {
        if (loaded) return;
        loaded = true;
        post(() -> {
            for (AMap.OnMapLoadedListener l : new java.util.ArrayList<>(map.loadedListeners)) l.onMapLoaded();
        });
    }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) { }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        for (AMap.OnMapTouchListener l : new java.util.ArrayList<>(map.touchListeners)) l.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, getWidth(), getHeight());
    }
}
