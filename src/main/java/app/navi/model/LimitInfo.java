package app.navi.model;

import com.autonavi.ae.route.ForbiddenWideHighWeightInfo;

/**
 * A width/height/weight limit on the route.
 */
public class LimitInfo {
    private final ForbiddenWideHighWeightInfo info;

    public LimitInfo(ForbiddenWideHighWeightInfo info) {
        this.info = info;
    }
}
