package app.navi.view;

import android.os.Bundle;

import app.navi.callback.RouteActivity;

/**
 * Browse page: the planned route without guidance (the route page's view, no route request).
 */
public class BrowsePage extends BasePage {
    public BrowsePage(RouteActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        activity.setContentView(com.welvatec.safetec.R.layout.navi_route_page);
    }
}
