/*
 * Wraps an inflated layout holding a header image, a road-name text and a bar view, and passes
 * colors and lane data to that bar. Both constructors run initViews, which inflates the layout
 * through ThemeUtils and hands the header image to the bar as its indicator. Each icon setter
 * forwards one int to one bar color setter and skips the call when the bar is null. updateLanes
 * passes the block list, color and scale, then asks for a redraw.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.navi.model.SegmentStats;
import app.navi.view.ThemeUtils;

import com.welvatec.safetec.R;

import java.util.List;

public class LaneInfoView extends FrameLayout {

	private ImageView imageView;
	private TextView textView;
	private TrafficBarView driveWayView;


	public LaneInfoView(Context context) {
		this(context, null);
	}

	public LaneInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	/**
	 * Any error while inflating or looking up children is caught and printed, so construction
	 * still succeeds; a field not yet assigned when the error was thrown stays null.
	 */
	private void initViews() {
		try {
			ThemeUtils.inflate(getContext(), R.layout.view_nv_lane_info,this);
			driveWayView = findViewById(R.id.iv_drive_way_view_parent);
			imageView = findViewById(R.id.iv_nv_lane_info_header);
			textView = findViewById(R.id.iv_nv_lane_info_guide_road);
			// The bar receives the header image here, so the bar holds its indicator from
			// construction onward.
			driveWayView.setIndicatorView(imageView);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void setIconLevel(int colorYellow) {
		try {
			if(driveWayView != null) {
				driveWayView.setBlockColor(colorYellow);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void setIconValue(int colorBlue) {
		try {
			if(driveWayView != null) {
				driveWayView.setSlowColor(colorBlue);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void setIconType(int colorGray) {
		try {
			if(driveWayView != null) {
				driveWayView.setUnblockColor(colorGray);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void setIconColor(int green) {
		try {
			if(driveWayView != null) {
				driveWayView.setUnknownColor(green);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void setIconSize(int red) {
		try {
			if(driveWayView != null) {
				driveWayView.setGridlockedColor(red);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void updateLanes(int laneColor, int scale, List<SegmentStats> laneBlocks) {
		try {

			// Data and color go in before the scale, and invalidate comes last, so the next draw
			// sees all three values together.
			driveWayView.setData(laneBlocks, laneColor);

			driveWayView.setProgressScale(scale);
			driveWayView.invalidate();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}


	public void setTextColorByState(boolean isDay) {
		// The color resource is resolved through ThemeUtils' resources, with the day resource when
		// isDay is true and the night one otherwise.
		textView.setTextColor(ThemeUtils.getResources(getContext()).getColor(isDay ? R.color.navi_road_text_day : R.color.navi_road_text_night));
	}



}
