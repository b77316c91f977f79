// Stand-in for a route calculation error (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.guide;

public class CalcRouteInfo {
    public static class ErrorInfo {
        public boolean isRestServerError;
        public String infoCode;
    }

    public ErrorInfo errorInfo = new ErrorInfo();
    public int state;
    public int type;
    public int errorCode;
    public int mode;
    public String stateText;
}
