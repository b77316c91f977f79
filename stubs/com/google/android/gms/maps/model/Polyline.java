// Stand-in for the Google Maps SDK's Polyline: what GoogleMap.addPolyline returns; the callers keep no hold on it.
package com.google.android.gms.maps.model;

public final class Polyline {
}
