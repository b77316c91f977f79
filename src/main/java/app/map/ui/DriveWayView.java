package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navi.model.LaneData;

/**
 * Lane panel: one cell per lane with the lane's arrows; the lanes to take are highlighted (selected).
 */
public class DriveWayView extends LinearLayout {
    /** Arrows of the lane types 0-8 (straight, left, straight+left, right, straight+right, U-turn…). */
    private static final String[] ARROWS = {"↑", "←", "←↑", "→", "↑→", "↶", "←→", "←↑→", "↷"};
    /** Lane type value of a lane that is not to be taken. */
    public static final int NO_LANE = 255;

    public DriveWayView(Context context) {
        this(context, null);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void updateLaneData(LaneData data) {
        removeAllViews();
        for (int i = 0; i < data.laneCount && data.backLane != null && i < data.backLane.length; i++) {
            int type = data.backLane[i];
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(type >= 0 && type < ARROWS.length ? ARROWS[type] : ARROWS[0]);
            cell.setBackgroundResource(com.welvatec.safetec.R.drawable.navi_lane_cell);
            cell.setTextColor(0xFFFFFFFF);
            cell.setSelected(data.frontLane != null && i < data.frontLane.length && data.frontLane[i] != NO_LANE);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
