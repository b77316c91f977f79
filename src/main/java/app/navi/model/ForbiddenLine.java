package app.navi.model;

import com.autonavi.ae.route.ForbiddenLineInfo;

/**
 * A road on the route that is closed to the vehicle.
 */
public class ForbiddenLine {
    private final ForbiddenLineInfo info;

    public ForbiddenLine(ForbiddenLineInfo info) {
        this.info = info;
    }
}
