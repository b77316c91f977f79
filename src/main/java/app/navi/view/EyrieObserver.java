package app.navi.view;

import android.content.Context;

import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;

import app.map.ui.NaviMapView;

/**
 * Receives the Eyrie renderer's view changes for its EyrieMapView and passes them to the listener.
 */
public class EyrieObserver implements AMapNaviCoreEyrieObserver {
    private final EyrieMapView mapView;
    private NaviMapView.EyrieViewChangeListener listener;

    public EyrieObserver(Context context, EyrieMapView mapView) {
        this.mapView = mapView;
    }

    public void setEyrieViewChangeListener(NaviMapView.EyrieViewChangeListener listener) {
        this.listener = listener;
    }
}
