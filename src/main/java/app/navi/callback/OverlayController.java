/*
 * Declares adding and removing route overlays for RoadSegment arrays, plus two listener setters
 * typed as CongestionInfo and DriveInfo.
 */
package app.navi.callback;

import app.navi.model.CongestionInfo;
import app.navi.model.DriveInfo;
import app.navi.model.RoadSegment;

public interface OverlayController {
    void addRouteOverlays(RoadSegment[] segments);

    void removeRouteOverlays(RoadSegment[] segments);

    void setCarOverlayListener(CongestionInfo listener);

    void setTrafficOverlayListener(DriveInfo listener);
}
