// Stand-in for the parallel-road flags (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.pos;

public class LocParallelRoads {
    public int nFlag;
    public int hwFlag;
}
