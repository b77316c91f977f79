// Stand-in for the AMap map engine (not served): only the init parameters the navigation engine reads.
package com.autonavi.base.ae.gmap;

public class GLMapEngine {
    public static class InitParam {
        public String mRootPath;
        public String mConfigContent;
        public String mOfflineDataPath;
        public String mP3dCrossPath;
    }
}
