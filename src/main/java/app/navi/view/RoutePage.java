/*
 * Route planning page. onCreate registers a listener, then asks AppSettings to calculate a drive
 * route between the activity's points with the strategy tab StrategyResolver picks. A calculated
 * route fills in its label and its length and time and enables both start buttons. A tap on either
 * button pushes the navigation page in GPS or emulated mode, and onDestroy removes the listener.
 */
package app.navi.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvatec.safetec.R;

import app.navi.callback.AppSettings;
import app.navi.callback.NaviCallbackAdapter;
import app.navi.callback.RouteActivity;
import app.navi.model.RouteLayerManager;
import app.navi.model.RouteParams;

/**
 * Route planning page: plans the route between the activity's points with the strategy from the
 * settings, shows its length and time, and opens the navigation page (GPS or emulated).
 */
public class RoutePage extends BasePage implements View.OnClickListener {
    private AppSettings settings;
    private TextView labelView, summaryView;
    private View startGps, startEmulator;

    /**
     * Both callbacks touch the page's views, so they rely on onCreate having set them.
     */
    private final NaviCallbackAdapter listener = new NaviCallbackAdapter() {
        @Override
        public void onRouteCalculatedResult(RouteParams routeParams) {
            showRoute();
        }

        @Override
        public void onRouteResultUpdated(RouteParams routeParams) {
            // Without a title, the priority is shown as an error code; for example, a priority of
            // 6 shows NaviUtils' text for code 6.
            summaryView.setText(routeParams.getTitle() != null ? routeParams.getTitle() : NaviUtils.getErrorMessage(routeParams.getPriority()));
        }
    };

    public RoutePage(RouteActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        activity.setContentView(R.layout.navi_route_page);
        labelView = activity.findViewById(R.id.navi_route_label);
        summaryView = activity.findViewById(R.id.navi_route_summary);
        startGps = activity.findViewById(R.id.navi_route_start_gps);
        startEmulator = activity.findViewById(R.id.navi_route_start_emulator);
        startGps.setOnClickListener(this);
        startEmulator.setOnClickListener(this);
        settings = AppSettings.getInstance(activity);
        // The listener is added before the calculation starts, so a quick result is not missed.
        settings.addNaviListener(listener);
        RoutePointHolder points = activity.getRoutePoints();
        settings.calculateDriveRoute(points.getStartPoi(), points.getEndPoi(), points.getWayPoints(),
                StrategyResolver.getStrategyTabId(activity));
    }

    private void showRoute() {
        RouteLayerManager path = settings.getNaviPath();
        // Without a path the page stays as it is, and the start buttons are not enabled here.
        if (path == null) {
            return;
        }
        labelView.setText(path.getLabel());
        summaryView.setText(activity.getString(R.string.navi_route_summary,
                DensityUtil.formatMeters(path.getLength()), DensityUtil.formatRemainTime(path.getTime())));
        startGps.setEnabled(true);
        startEmulator.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The emulator button gives mode 2 and any other view gives mode 1; page type 2 is the
        // navigation page.
        bundle.putInt(NaviPage.KEY_NAVI_MODE, view == startEmulator ? 2 : 1);
        activity.pushPage(new PageEntry(2, bundle));
    }

    @Override
    public void onDestroy() {
        // settings is null when the page is destroyed before onCreate ran.
        if (settings != null) {
            settings.removeNaviListener(listener);
        }
    }
}
