package app.navi.view;

import android.content.Context;

import java.util.Map;

import app.navi.model.poi.PoiItem;

/**
 * Looks POI ids up for route requests. The AMap POI service is not reachable from this app, so every
 * id look-up fails with 1802 (route error 2); points given by coordinates need no look-up.
 */
public class LocationCallbackHolder {
    public interface LocationCallback2 {
    }

    public LocationCallbackHolder(Context context) {
    }

    public Map<String, PoiItem> searchPois(PoiSearchRequest request) throws PoiSearchException {
        throw new PoiSearchException(1802, "POI search unavailable: " + request.poiIds);
    }
}
