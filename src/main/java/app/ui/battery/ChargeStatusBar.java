package app.ui.battery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.navi.view.DensityUtil;
import app.navi.view.DisplayModeProvider;
import app.navi.view.ThemeUtils;
import app.map.ui.widget.IconView;
import app.map.ui.widget.IndicatorItem;
import app.map.ui.widget.NaviTextButton;

import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Status bar that places a colored button, a marker, an icon indicator and a battery percentage
 * view into its left, center and right wrappers. Placement depends on the display mode and the
 * orientation value, and orientation 2 takes a different placement from every other value in
 * CUTOUT mode.
 */
public class ChargeStatusBar extends RelativeLayout implements IndicatorItem {

    /**
     * Holds the center wrapper of the status bar.
     */
    private LinearLayout centerLayout = null;

    /**
     * Parent wrapper for the right-hand area.
     */
    private LinearLayout rightLayout = null;

    /**
     * Parent wrapper for the left-hand area.
     */
    private LinearLayout leftLayout = null;

    /**
     * Holds the colored button.
     */
    private ColoredButton button = null;

    /**
     * Holds the marker view.
     */
    private MarkerView marker = null;

    /**
     * Holds the icon indicator.
     */
    private IconIndicator iconIndicator = null;

    /**
     * Holds the battery percentage widget.
     */
    private ChargePercentView percentView = null;

    /**
     * @param context current context
     */
    public ChargeStatusBar(Context context) {
        this(context, null);
    }

    /**
     * @param context current context
     * @param attrs   view attributes
     */
    public ChargeStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  current context
     * @param attrs    view attributes
     * @param defStyle default style attribute
     */
    public ChargeStatusBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    // applies the percentage widget layout parameters depending on the current display mode.
    private void layoutPercent(Context context, int orientation) {
        LinearLayout.LayoutParams percentViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Every mode other than CUTOUT gets a 10 dp left margin. In CUTOUT, orientation 2 matches
        // that, and any other orientation uses 6 dp left and 8 dp right.
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                percentViewParams.leftMargin = DensityUtil.dpToPx(context, 10);
                break;
            case CUTOUT:
                if (orientation != 2) {
                    percentViewParams.leftMargin = DensityUtil.dpToPx(context, 6);
                    percentViewParams.rightMargin = DensityUtil.dpToPx(context, 8);
                } else {
                    percentViewParams.leftMargin = DensityUtil.dpToPx(context, 10);
                }
                break;
        }
        // Added last, so in the left wrapper the percentage view sits after the marker and the
        // icon, following the call order in applyLayout.
        addToLeft(percentView, percentViewParams);
    }

    // applies the marker layout parameters depending on the current display mode.
    private void layoutMarker(Context context, int orientation) {
        // In CUTOUT with any orientation other than 2, the marker is not added to any wrapper. It
        // is still levelled and started.
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                // This declaration is also used by the CUTOUT case, because switch cases share one
                // scope. Moving the default case below CUTOUT would leave that assignment without
                // a declaration.
                LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 14));
                addToLeft(marker, markerParams);
                break;
            case CUTOUT:
                if (orientation == 2) {
                    markerParams = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 14));
                    addToLeft(marker, markerParams);
                }
                break;
        }
    }

    /**
     * Adds the specified widget to the widget list, when valid.
     *
     * @param items widget list.
     * @param item  widget to add.
     */
    private void addItem(List<IndicatorItem> items, IndicatorItem item) {
        // Null items are skipped, so widgets that are missing or already destroyed never reach the
        // list.
        if (items != null && item != null) {
            items.add(item);
        }
    }

    /**
     * Adds the specified view to the right-hand layout.
     *
     * @param view         view to add.
     * @param layoutParams view layout parameters.
     */
    private void addToRight(View view, LinearLayout.LayoutParams layoutParams) {
        // Does nothing if the wrapper was not found in the inflated layout, or if the view was
        // already destroyed.
        if (rightLayout != null && view != null && layoutParams != null) {
            rightLayout.addView(view, layoutParams);
        }
    }

    /**
     * Adds the specified view to the left-hand layout.
     *
     * @param view         view to add.
     * @param layoutParams view layout parameters.
     */
    private void addToLeft(View view, LinearLayout.LayoutParams layoutParams) {
        if (leftLayout != null && view != null && layoutParams != null) {
            leftLayout.addView(view, layoutParams);
        }
    }

    /**
     * Adds the specified view to the center layout.
     *
     * @param view         view to add.
     * @param layoutParams view layout parameters.
     */
    private void addToCenter(View view, LinearLayout.LayoutParams layoutParams) {
        if (centerLayout != null && view != null && layoutParams != null) {
            centerLayout.addView(view, layoutParams);
        }
    }

    // applies the button layout parameters depending on the current display mode.
    private void layoutButton(Context context, int orientation) {
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                addToCenter(button, buttonParams);
                break;

            case CUTOUT:
                if (orientation == 2) {
                    addToCenter(button, buttonParams);
                } else {
                    // In CUTOUT with an orientation other than 2, the button moves from the center
                    // to the right wrapper with a 10 dp left margin.
                    buttonParams.leftMargin = DensityUtil.dpToPx(context, 10);
                    addToRight(button, buttonParams);
                }
                break;
        }
    }

    // applies the icon indicator layout parameters depending on the current display mode.
    private void layoutIcon(Context context, int orientation) {
        switch (DisplayModeProvider.getDisplayMode()) {
            default:
                // As in layoutMarker, this declaration serves the CUTOUT case too, so the default
                // case must stay first.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 14));
                imageParams.leftMargin = DensityUtil.dpToPx(context, 10);
                addToLeft(iconIndicator, imageParams);
                break;

            case CUTOUT:
                // Orientations other than 2 put a 15x15 dp icon on the right with a 4 dp margin.
                // Orientation 2 keeps the default 15x14 dp icon on the left with 10 dp.
                if (orientation != 2) {
                    imageParams = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15));
                    imageParams.leftMargin = DensityUtil.dpToPx(context, 4);
                    addToRight(iconIndicator, imageParams);
                } else {
                    imageParams = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 14));
                    imageParams.leftMargin = DensityUtil.dpToPx(context, 10);
                    addToLeft(iconIndicator, imageParams);
                }
                break;
        }
    }

    // initializes the view.
    private void initViews(Context context) {
        // A clickable view consumes the touch events that reach it, so taps on the bar do not fall
        // through to views beneath it.
        setClickable(true);
        // The three wrappers come from this layout, and they stay null if an id is missing from
        // it.
        ThemeUtils.inflate(context, R.layout.charge_status_bar, this);
        rightLayout = findViewById(R.id.rightLayout);
        centerLayout = findViewById(R.id.centerLayout);
        leftLayout = findViewById(R.id.leftLayout);

        button = new ColoredButton(getContext(), null, 0);
        marker = new MarkerView(context);
        iconIndicator = new IconIndicator(context);
        percentView = new ChargePercentView(context);
    }

    /**
     * Returns all the available indicators.
     *
     * @return all the available indicators.
     */
    private List<IndicatorItem> getItems() {
        // The percentage view itself is not listed. Only its four children are, so setNightMode
        // reaches the progress bar directly. The list is rebuilt on every call and reflects fields
        // nulled by destroyItems.
        List<IndicatorItem> items = new ArrayList<>();
        addItem(items, getMarker());
        addItem(items, getIconIndicator());
        addItem(items, getButton());
        addItem(items, getStatusIcon());
        addItem(items, getPercentLabel());
        addItem(items, getChargeIcon());
        addItem(items, getProgressView());
        return items;
    }

    /**
     * Starts the specified item only when valid.
     *
     * @param item item to check.
     */
    private void startItem(ChargeIndicator item) {
        if (item != null) {
            item.start();
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void setNightMode(boolean charging) {
        // Forwards the flag to every item that is still alive. ProgressBarView uses it to choose
        // its color.
        final List<IndicatorItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setNightMode(charging);
        }
    }

    /**
     * Destroys the specified item only when valid.
     *
     * @param item item to check.
     */
    public void destroyItem(ChargeIndicator item) {
        if (item != null) {
            item.onDestroy();
        }
    }

    /**
     * @return the charge icon of the percentage widget.
     */
    public IconView getChargeIcon() {
        if (percentView == null) return null;
        return percentView.getChargeIcon();
    }

    /**
     * @return the status icon of the percentage widget.
     */
    public IconView getStatusIcon() {
        if (percentView == null) return null;
        return percentView.getStatusIcon();
    }

    /**
     * @return the percentage label.
     */
    public NaviTextButton getPercentLabel() {
        if (percentView == null) return null;
        return percentView.getPercentLabel();
    }

    /**
     * @return the progress indicator.
     */
    public ProgressBarView getProgressView() {
        if (percentView == null) return null;
        return percentView.getProgressView();
    }

    /**
     * @return the percentage widget.
     */
    public ChargePercentView getPercentView() {
        return percentView;
    }

    /**
     * @return the marker view.
     */
    public MarkerView getMarker() {
        return marker;
    }

    /**
     * @return the colored button.
     */
    public ColoredButton getButton() {
        return button;
    }

    /**
     * @return the icon indicator.
     */
    public IconIndicator getIconIndicator() {
        return iconIndicator;
    }

    /**
     * Applies the layout of this widget depending on the current display mode and orientation.
     *
     * @param context     current context.
     * @param orientation screen orientation.
     */
    public void applyLayout(Context context, int orientation) {
        // All three wrappers are cleared first because a view can move between wrappers when the
        // orientation changes. Adding a child that still has a parent would throw. Must not be
        // called after destroyItems, because the setLevel calls below dereference the fields
        // directly.
        rightLayout.removeAllViews();
        centerLayout.removeAllViews();
        leftLayout.removeAllViews();

        // The call order decides the left-to-right order in the left wrapper: marker, icon, then
        // percentage.
        layoutButton(context, orientation);
        layoutMarker(context, orientation);
        layoutIcon(context, orientation);
        layoutPercent(context, orientation);

        // Runs after placement so each widget adjusts its own inner layout for the same
        // orientation.
        percentView.setLevel(orientation);
        marker.setLevel(orientation);
        button.setLevel(orientation);
        iconIndicator.setLevel(orientation);
    }

    /**
     * Starts every available indicator.
     */
    public void startItems() {
        // Starting the percentage view registers its battery receiver and hides it until the first
        // battery callback arrives.
        startItem(button);
        startItem(percentView);
        startItem(marker);
        startItem(iconIndicator);
    }

    /**
     * Destroys every available indicator.
     */
    public void destroyItems() {

        // Each field is nulled after its destroy call, so the getters and getItems skip it from
        // then on and a second destroyItems call does nothing.
        destroyItem(button);
        button = null;

        destroyItem(percentView);
        percentView = null;

        destroyItem(marker);
        marker = null;

        destroyItem(iconIndicator);
        iconIndicator = null;
    }
}
