// Stand-in for the AMap map engine's app-resource callback.
package com.autonavi.base.ae.gmap;

public interface ResourceCallback {
    void callSuccess(AMapAppResourceItem item);

    void callFailed(String message);
}
