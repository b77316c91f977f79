// Stand-in for the Google Maps SDK's BitmapDescriptor: a marker icon, here a drawable resource that
// the map decodes when it draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() { return resId; }
}
