// Stand-in for the AMap location SDK's fix (not served): an Android Location with AMap's type and detail.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** 1: satellite fix. */
    private int locationType = 1;
    private String locationDetail;

    public AMapLocation(Location location) {
        super(location);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    /** Error code of a successful fix. */
    public static final int LOCATION_SUCCESS = 0;
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
