package app.navi.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvatec.safetec.R;

import java.util.LinkedHashSet;
import java.util.Set;

import app.navi.callback.AppSettings;
import app.navi.callback.NaviCallbackAdapter;
import app.navi.callback.RouteActivity;
import app.navi.callback.TurnIcon;
import app.navi.model.BaseGuideInfo;
import app.navi.model.RouteParams;

/**
 * Navigation page: starts guidance on the planned route (mode from KEY_NAVI_MODE: 1 GPS, 2 emulated;
 * plans the route first when there is none) and shows the next road, the current road and the
 * remaining distance and time as guidance goes on.
 */
public class NaviPage extends BasePage implements View.OnClickListener {
    public static final String KEY_NAVI_MODE = "navi_mode";
    private AppSettings settings;
    private TextView nextRoadView, currentRoadView, remainView;
    private Button pauseButton;
    private int naviMode;
    private boolean paused;
    private final Set<TurnIcon> markers = new LinkedHashSet<>();

    private final NaviCallbackAdapter listener = new NaviCallbackAdapter() {
        @Override
        public void onRouteCalculatedResult(RouteParams routeParams) {
            if (settings.getNaviMode() == -1) {
                settings.startNavi(naviMode);
            }
        }

        @Override
        public void onNaviStateChanged(BaseGuideInfo info) {
            showGuide(info);
        }

        @Override
        public void onArrivedDestination() {
            remainView.setText(R.string.navi_arrived);
            pauseButton.setEnabled(false);
        }
    };

    public NaviPage(RouteActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        activity.setContentView(R.layout.navi_navi_page);
        nextRoadView = activity.findViewById(R.id.navi_page_next_road);
        currentRoadView = activity.findViewById(R.id.navi_page_current_road);
        remainView = activity.findViewById(R.id.navi_page_remain);
        pauseButton = activity.findViewById(R.id.navi_page_pause);
        pauseButton.setOnClickListener(this);
        activity.findViewById(R.id.navi_page_exit).setOnClickListener(this);
        activity.findViewById(R.id.navi_page_settings).setOnClickListener(this);
        naviMode = bundle != null ? bundle.getInt(KEY_NAVI_MODE, 1) : 1;
        paused = false;
        pauseButton.setVisibility(naviMode == 2 ? View.VISIBLE : View.GONE);
        settings = AppSettings.getInstance(activity);
        settings.addNaviListener(listener);
        if (settings.getNaviPath() != null) {
            settings.startNavi(naviMode);
        } else {
            RoutePointHolder points = activity.getRoutePoints();
            settings.calculateDriveRoute(points.getStartPoi(), points.getEndPoi(), points.getWayPoints(),
                    StrategyResolver.getStrategyTabId(activity));
        }
    }

    private void showGuide(BaseGuideInfo info) {
        if (info.getNextRoad() != null && info.getNextRoad().isAvailable()) {
            nextRoadView.setText(activity.getString(R.string.navi_next_road,
                    DensityUtil.formatMeters(info.getNextRoad().distance), info.getNextRoad().roadName));
        }
        currentRoadView.setText(info.getName());
        remainView.setText(activity.getString(R.string.navi_remain,
                DensityUtil.formatMeters(info.getRemainDistance()), DensityUtil.formatRemainTime(info.getRemainTime())));
    }

    @Override
    public void onClick(View view) {
        if (view == pauseButton) {
            // emulator: the first press pauses, the label then offers 开始
            paused = !paused;
            if (paused) {
                settings.pauseSimulation();
            } else {
                settings.startSimulation();
            }
            pauseButton.setText(paused ? R.string.navi_resume : R.string.navi_pause);
        } else if (view.getId() == R.id.navi_page_settings) {
            showSettings(view);
        } else {
            settings.stopNavi();
            activity.navigateBack();
        }
    }

    /** The settings popup; when it closes with another strategy chosen, the route is recalculated. */
    private void showSettings(View anchor) {
        final int strategy = StrategyResolver.getStrategyTabId(activity);
        NaviSettingsPopup popup = new NaviSettingsPopup(activity, true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int chosen = StrategyResolver.getStrategyTabId(activity);
                if (chosen != strategy) {
                    settings.calculateRoute(chosen);
                }
            }
        });
        popup.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onBackPressed() {
        settings.stopNavi();
        return true;
    }

    @Override
    public void onDestroy() {
        if (settings != null) {
            settings.removeNaviListener(listener);
        }
    }

    public void setRouteCallback(TurnIcon turnIcon) {
        markers.add(turnIcon);
    }

    public void setNaviCallback(TurnIcon turnIcon) {
        markers.remove(turnIcon);
        markers.add(turnIcon);
    }

    public void setBrowseCallback(TurnIcon turnIcon) {
        markers.remove(turnIcon);
    }
}
