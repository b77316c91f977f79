// Stand-in for the Eyrie renderer's observer (AMap navigation SDK, not served): a type only, the stand-in renderer sends nothing.
package com.autonavi.amap.navicore.eyrie;

public interface AMapNaviCoreEyrieObserver {
}
