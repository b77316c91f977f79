/*
 * Shows the device battery charge as a percentage label, a charge icon, a status icon and a
 * ProgressBarView bar, fed by a BatteryReceiver that start creates and registers and onDestroy
 * unregisters. Each broadcast reaches onCharging or onDischarging, which store mode and level and
 * redraw through showCharging or showDischarging for the current display mode and orientation.
 * setLevel sizes the children for the display mode and orientation, then replays the stored state
 * with a forced redraw, so the bar follows a layout change without waiting for the next broadcast.
 * The view stays hidden from start until the first broadcast.
 */
package app.ui.battery;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.navi.view.DensityUtil;
import app.navi.view.DisplayModeProvider;
import app.navi.view.ThemeUtils;
import app.map.ui.widget.IconView;
import app.map.ui.widget.IndicatorItem;
import app.map.ui.widget.NaviTextButton;

import com.welvatec.safetec.R;

public class ChargePercentView extends RelativeLayout implements IndicatorItem, ChargeIndicator, BatteryReceiver.BatteryListener {

    /**
     * Holds the widget that contains the battery percentage label.
     */
    private NaviTextButton percentText = null;

    /**
     * Holds the status image to change according to the charge status of the device.
     */
    private IconView statusIcon = null;

    /**
     * Holds the image to change according to the charge status of the device.
     */
    private IconView chargeIcon = null;

    /**
     * Holds the bar displayed according to the device battery level.
     */
    private ProgressBarView progressView = null;

    /**
     * Holds current app resources.
     */
    private Resources resources;

    /**
     * Holds the receiver that monitors the device charge status.
     */
    private BatteryReceiver batteryReceiver;

    /**
     * Holds the current battery mode: 1 charging, 0 discharging, -1 unknown.
     */
    private int mode = -1;

    /**
     * Holds the current battery charge level.
     */
    private int level = -1;

    /**
     * Has no effect; the inner progress bar keeps its own flag and is reached directly by callers
     * that hold it.
     */
    @Override
    public void setNightMode(boolean charging) {
        // nothing to do here.
    }

    /**
     * @param context current context
     */
    public ChargePercentView(Context context) {
        // Every constructor chains to the three-argument form, so initViews runs exactly once per
        // instance and the children exist before any battery callback.
        this(context, null);
    }

    /**
     * @param context current context
     * @param attrs   view attributes
     */
    public ChargePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  current context
     * @param attrs    view attributes
     * @param defStyle default style attribute
     */
    public ChargePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Follows the battery charge state changes.
     */
    @Override
    public void onCharging(int percent) {
        // Mode and level are stored before drawing so that a later setLevel can replay this state.
        // For example, a broadcast with level 45 and scale 50 arrives here as 90, because
        // BatteryReceiver computes level * 100 / max.
        mode = 1;
        level = percent;
        showCharging(percent, DensityUtil.getOrientation(getContext()), false);
    }

    /**
     * Shows the battery level while charging.
     *
     * @param percent     battery charge level.
     * @param orientation screen orientation.
     * @param force       true to redraw the bar even if nothing changed.
     */
    private void showCharging(int percent, int orientation, boolean force) {
        // If the inflated layout lacks one of these children, the update is skipped, but mode and
        // level are still kept.
        if (progressView != null && statusIcon != null && percentText != null) {

            // start hides the view through reset, so the first battery update is what makes it
            // visible again.
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }

            switch (DisplayModeProvider.getDisplayMode()) {
                default:
                    statusIcon.setVisibility(View.VISIBLE);
                    break;

                // In CUTOUT mode the icons depend on orientation: when it is 2 the status icon is
                // shown with the horizontal charging icons; otherwise the status icon is hidden
                // and the vertical ones are used.
                case CUTOUT:
                    if (orientation != 2) {
                        statusIcon.setVisibility(View.GONE);
                        chargeIcon.setIconResources(R.drawable.charging_vertical_disabled, R.drawable.charging_vertical_enabled);
                    } else {
                        statusIcon.setVisibility(View.VISIBLE);
                        chargeIcon.setIconResources(R.drawable.charging_horizontal_disabled, R.drawable.charging_horizontal_enabled);
                    }
                    break;
            }

            String text = percent + "%";
            percentText.setText(text);
            // Passing true as the highlight makes ProgressBarView.pickColor use charge_red
            // whatever the level. With force false the bar only redraws when the clamped level or
            // the highlight differs from what it last drew, so a repeated 90 while charging
            // changes nothing.
            progressView.setLevel(percent, true, force);
        }
    }

    /**
     * Follows the battery discharge state changes.
     */
    @Override
    public void onDischarging(int percent) {
        mode = 0;
        level = percent;
        showDischarging(percent, DensityUtil.getOrientation(getContext()), false);
    }

    /**
     * Shows the battery level while discharging.
     *
     * @param percent     battery charge level.
     * @param orientation screen orientation.
     * @param force       true to redraw the bar even if nothing changed.
     */
    private void showDischarging(int percent, int orientation, boolean force) {
        if (progressView != null && statusIcon != null && percentText != null) {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }

            switch (DisplayModeProvider.getDisplayMode()) {
                // Outside CUTOUT mode the status icon is hidden while discharging, whereas
                // showCharging shows it.
                default:
                    statusIcon.setVisibility(View.GONE);
                    break;

                case CUTOUT:
                    if (orientation != 2) {
                        statusIcon.setVisibility(View.GONE);
                        chargeIcon.setIconResources(R.drawable.battery_vertical_disabled, R.drawable.battery_vertical_enabled);
                    } else {
                        statusIcon.setVisibility(View.GONE);
                        chargeIcon.setIconResources(R.drawable.charging_horizontal_disabled, R.drawable.charging_horizontal_enabled);
                    }
                    break;
            }

            String text = "" + percent + "%";
            percentText.setText(text);
            // With highlight false the bar color comes from the level: 20 or below gives
            // charge_yellow; above 20 the flag handed to updateBar chooses green or blue.
            progressView.setLevel(percent, false, force);
        }
    }

    /**
     * Hides the view and resets the stored battery status.
     *
     * @param context current context.
     */
    private void reset(Context context) {
        // mode -1 makes setLevel skip the replay until a new broadcast stores a real state.
        setVisibility(View.GONE);

        // resets model.
        mode = -1;
        level = -1;
    }

    // initializes the view.
    private void initViews(Context context) {
        // The layout is inflated into this view itself, so findViewById below searches the
        // inflated children; a missing id leaves its field null.
        ThemeUtils.inflate(context, R.layout.mc_charging_percent_view, this);
        percentText = findViewById(R.id.chargePercentText);
        statusIcon = findViewById(R.id.chargeStatusIcon);
        chargeIcon = findViewById(R.id.chargeIcon);
        progressView = findViewById(R.id.chargeProgress);
        // These resources supply every dimension setLevel reads.
        resources = ThemeUtils.getResources(context);
    }

    @Override
    public void setLevel(int orientation) {
        // The existing params are edited in place when they already support margins; otherwise a
        // MarginLayoutParams copy is made so setMargins can be used.
        ViewGroup.MarginLayoutParams percentLayout;
        ViewGroup.LayoutParams prevPercentLayout = percentText.getLayoutParams();
        if (prevPercentLayout instanceof ViewGroup.MarginLayoutParams) {
            percentLayout = (ViewGroup.MarginLayoutParams) prevPercentLayout;
        } else {
            percentLayout = new ViewGroup.MarginLayoutParams(prevPercentLayout);
        }

        ViewGroup.MarginLayoutParams chargeIconLayout;
        ViewGroup.LayoutParams prevChargeIconLayout = chargeIcon.getLayoutParams();
        if (prevChargeIconLayout instanceof ViewGroup.MarginLayoutParams) {
            chargeIconLayout = (ViewGroup.MarginLayoutParams) prevChargeIconLayout;
        } else {
            chargeIconLayout = new ViewGroup.MarginLayoutParams(prevChargeIconLayout);
        }

        ViewGroup.MarginLayoutParams progressLayout;
        ViewGroup.LayoutParams prevProgressLayout = progressView.getLayoutParams();
        if (prevProgressLayout instanceof ViewGroup.MarginLayoutParams) {
            progressLayout = (ViewGroup.MarginLayoutParams) prevProgressLayout;
        } else {
            progressLayout = new ViewGroup.MarginLayoutParams(prevProgressLayout);
        }

        // The default branch and the CUTOUT branch for orientation 2 apply the same horizontal
        // sizes; only CUTOUT with another orientation switches to the vertical dimensions and
        // icons.
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                statusIcon.setVisibility(View.GONE);
                chargeIcon.setIconResources(R.drawable.charging_horizontal_disabled, R.drawable.charging_horizontal_enabled);
                chargeIconLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width);
                chargeIconLayout.height = resources.getDimensionPixelSize(R.dimen.charge_icon_height);

                progressLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width);
                progressLayout.height = resources.getDimensionPixelSize(R.dimen.charge_bar_height);
                progressLayout.setMargins(resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left),
                        resources.getDimensionPixelSize(R.dimen.charge_bar_margin_top),
                        resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right),
                        resources.getDimensionPixelSize(R.dimen.charge_bar_margin_bottom));

                // Leaves a 3 dp gap between the charge icon area and the percentage label.
                percentLayout.setMargins(DensityUtil.dpToPx(getContext(), 3), 0, 0, 0);
                break;

            case CUTOUT:
                if (DensityUtil.getOrientation(getContext()) == 2) {
                    statusIcon.setVisibility(View.GONE);
                    chargeIcon.setIconResources(R.drawable.charging_horizontal_disabled, R.drawable.charging_horizontal_enabled);
                    chargeIconLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width);
                    chargeIconLayout.height = resources.getDimensionPixelSize(R.dimen.charge_icon_height);

                    progressLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width);
                    progressLayout.height = resources.getDimensionPixelSize(R.dimen.charge_bar_height);
                    progressLayout.setMargins(resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_top),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_bottom));

                    percentLayout.setMargins(DensityUtil.dpToPx(getContext(), 3), 0, 0, 0);
                } else {
                    statusIcon.setVisibility(View.GONE);
                    chargeIcon.setIconResources(R.drawable.battery_vertical_disabled, R.drawable.battery_vertical_enabled);
                    chargeIconLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width_vertical);
                    chargeIconLayout.height = resources.getDimensionPixelSize(R.dimen.charge_icon_height_vertical);

                    progressLayout.width = resources.getDimensionPixelSize(R.dimen.charge_icon_width_vertical);
                    progressLayout.height = resources.getDimensionPixelSize(R.dimen.charge_bar_height_vertical);
                    progressLayout.setMargins(resources.getDimensionPixelSize(R.dimen.charge_bar_margin_left_vertical),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_top_vertical),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_right_vertical),
                            resources.getDimensionPixelSize(R.dimen.charge_bar_margin_bottom_vertical));

                    // In the vertical layout the label gets no margins at all.
                    percentLayout.setMargins(0, 0, 0, 0);
                }
                break;
        }

        // Setting the params again makes the views lay out with the edited values, including when
        // the objects were edited in place above.
        percentText.setLayoutParams(percentLayout);
        chargeIcon.setLayoutParams(chargeIconLayout);
        progressView.setLayoutParams(progressLayout);
        // updateSize recomputes the bar width from the same dimension resources, for example icon
        // width minus the left and right bar margins, and must run before the replay below because
        // updateBar scales the level against that width.
        progressView.updateSize(orientation);

        // Forced redraw of the last known state at the new size; nothing is drawn while mode is
        // -1.
        if (mode == 0) {
            showDischarging(level, orientation, true);
        } else if (mode == 1) {
            showCharging(level, orientation, true);
        }
    }

    @Override
    public void start() {
        if (progressView != null) {
            // ProgressBarView.setLevel passes animate combined with its charging flag to
            // updateBar, where that value picks between green and blue above 20 percent.
            progressView.setAnimate(true);
        }
        // registers the receiver to monitor the device charge status.
        batteryReceiver = new BatteryReceiver();
        // The listener is set before registering so that a broadcast delivered right after
        // registration already reaches onCharging or onDischarging.
        batteryReceiver.setListener(this);
        batteryReceiver.register(getContext());
        // Hides the view and clears mode and level, so stale values from an earlier run are never
        // replayed by setLevel.
        reset(getContext());
    }

    /**
     * @return the charge icon.
     */
    public IconView getChargeIcon() {
        return chargeIcon;
    }

    /**
     * @return the status icon.
     */
    public IconView getStatusIcon() {
        return statusIcon;
    }

    /**
     * @return the progress indicator.
     */
    public ProgressBarView getProgressView() {
        // Returns the same bar that showCharging and showDischarging update, so callers act on the
        // drawn instance.
        return progressView;
    }

    /**
     * @return the percentage label.
     */
    public NaviTextButton getPercentLabel() {
        return percentText;
    }

    /**
     * Unregisters the battery receiver.
     */
    @Override
    public void onDestroy() {
        // Unregisters the receiver created by the latest start; if start never ran, nothing
        // happens, and BatteryReceiver.unregister catches and prints any failure, so a repeated
        // onDestroy does not throw.
        if (batteryReceiver != null) {
            batteryReceiver.unregister(getContext());
        }
    }
}
