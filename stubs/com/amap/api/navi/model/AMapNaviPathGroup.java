// Stand-in for the AMap navi SDK's AMapNaviPathGroup (a calculated set of paths); type only here.
package com.amap.api.navi.model;

public class AMapNaviPathGroup {
}
