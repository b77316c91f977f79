package app.navi.model;

import com.autonavi.ae.route.RouteGuideGroup;

/**
 * One group of guidance steps of a path, as the core hands it over.
 */
public class GuideGroup {
    private final RouteGuideGroup group;

    public GuideGroup(RouteGuideGroup group) {
        this.group = group;
    }
}
