// Stand-in for the map padding record (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.maps;

public class CoreMapViewPadding {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int screenWidth;
    public int screenHeight;
    public float widthProjectRatio;
    public float heightProjectRatio;
}
