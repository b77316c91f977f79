// Stand-in for the AMap navigation SDK's path group (not served), with the short member names its callers use:
// a() the path info (s() = path type 1..4), b() selected index, c() core path handle, d() the paths, f() their count.
package com.amap.api.navi.model;

import app.navi.model.LaneGroup;

public class AMapNaviPathGroup {
    public static class PathInfo {
        private final int type;

        PathInfo(int type) {
            this.type = type;
        }

        public int s() {
            return type;
        }
    }

    private final PathInfo info;
    private final int selected;
    private final long handle;
    private final LaneGroup[] paths;

    public AMapNaviPathGroup(int type, int selected, long handle, LaneGroup[] paths) {
        this.info = new PathInfo(type);
        this.selected = selected;
        this.handle = handle;
        this.paths = paths;
    }

    public PathInfo a() { return info; }
    public int b() { return selected; }
    public long c() { return handle; }
    public LaneGroup[] d() { return paths; }
    public int f() { return paths.length; }
}
