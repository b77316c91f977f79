// Stand-in for the AMap map engine's app-resource answer (the loaded bytes).
package com.autonavi.base.ae.gmap;

public class AMapAppResourceItem {
    private final byte[] data;

    public AMapAppResourceItem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() { return data; }

    public long getSize() { return data == null ? 0 : data.length; }
}
