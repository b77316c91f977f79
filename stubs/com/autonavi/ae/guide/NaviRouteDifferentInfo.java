// Stand-in for a route difference record (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.guide;

public class NaviRouteDifferentInfo {
    public long otherPathId;
    public int startLinkIndex;
    public int startSegmentIndex;
    public int endLinkIndex;
    public int endSegmentIndex;
}
