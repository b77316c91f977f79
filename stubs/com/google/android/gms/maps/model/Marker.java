// Stand-in for the Google Maps SDK's Marker: what GoogleMap.addMarker returns; the callers keep no hold on it.
package com.google.android.gms.maps.model;

public final class Marker {
}
