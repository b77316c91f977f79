// Stand-in for the AMap engine resource helper (not served): the engine's folders under the app's files dir.
package com.autonavi.base.amap.mapcore;

import android.content.Context;

import com.autonavi.base.ae.gmap.GLMapEngine;

import java.io.File;

public class AeUtil {
    public static GLMapEngine.InitParam initResource(Context context) {
        File root = new File(context.getFilesDir(), "amap");
        GLMapEngine.InitParam param = new GLMapEngine.InitParam();
        param.mRootPath = root.getAbsolutePath() + "/";
        param.mConfigContent = "";
        param.mOfflineDataPath = new File(root, "offline").getAbsolutePath();
        param.mP3dCrossPath = new File(root, "3dcross").getAbsolutePath();
        return param;
    }
}
