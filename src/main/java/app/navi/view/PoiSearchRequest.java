/*
 * Carries the POI ids for a search, holding the list reference it is given.
 */
package app.navi.view;

import java.util.List;

public class PoiSearchRequest {
    List<String> poiIds;

    public void setPoiIds(List<String> poiIds) {
        this.poiIds = poiIds;
    }
}
