// Stand-in for a route label (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class LabelInfo {
    public String content;
}
