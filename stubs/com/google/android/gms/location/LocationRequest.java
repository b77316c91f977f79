// Stand-in for Google Play services' LocationRequest: the fused client stand-in passes on every fix
// the device reports, so the priority and intervals asked for are not kept.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static final class Builder {
        public Builder(int priority, long intervalMillis) { }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) { return this; }

        public LocationRequest build() { return new LocationRequest(); }
    }
}
