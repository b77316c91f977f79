package app.navi.model;

/** Congestion report passed to AMapNaviView.onCongestionInfoUpdate (no producer sends it). */
public class NaviCongestionInfo {
}
