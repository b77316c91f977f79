// Stand-in for the Google Maps SDK's UiSettings: the stand-in map draws no controls, the flags are kept.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled = true, compassEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
}
