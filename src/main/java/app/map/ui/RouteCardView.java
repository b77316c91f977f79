/*
 * Shows one map route item as a card with an expanded and a collapsed layout that are both filled
 * on every bind, plus a footer with fee, earning and order count. bindItem fills the prices, names
 * and icons, and reads the navigation mode from AppSettings to choose whether the fee, earning and
 * count come from the first road item or from the item itself. It then calls bindDirections, whose
 * direction names can replace the route name. setExpanded toggles the two layouts, while
 * setActionMode separately decides which of the action button, fee, divider and speed label are
 * shown.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.navi.view.ThemeUtils;
import com.welvatec.safetec.R;
import app.navi.view.DensityUtil;
import app.navi.view.RouteData;
import app.navi.callback.AppSettings;
import app.navi.model.MapIconInfo;
import app.navi.model.NaviRoadItem;
import app.ui.battery.ProgressIndicatorView;

public class RouteCardView extends BaseRouteCardView {
    private static final int PRIMARY_TEXT_SIZE = 22;
    private static final int SECONDARY_TEXT_SIZE = 22;
    /**
     * Both colours are passed to DensityUtil.buildHtml when the fee is formatted.
     */
    private static final String TEXT_COLOR = "#FFFFFF";
    private static final String TEXT_COLOR_ALT = "#FFFFFF";

    private TextView priceText;
    private TextView amountText;
    private TextView countText;
    private ImageView countIcon;
    private View footerDivider;
    private Button actionButton;
    private ProgressIndicatorView progressView;

    private LinearLayout expandedLayout;
    private ImageView primaryImage;
    private TextView primaryPriceText;
    private TextView routeNameText;
    private TextView actionLabelText;
    private TextView directionText;

    private RelativeLayout collapsedLayout;
    private ImageView thumbnailImage;
    private TextView summaryPriceText;
    private TextView actionLabelTextAlt;
    private TextView directionTextAlt;
    private TextView summaryNameText;
    private TextView speedLabelText;

    public RouteCardView(Context context) {
        super(context);
        initViews(context);
    }

    public RouteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Returns null for a negative amount or when formatting throws; a TextView given null shows
     * empty text, so the fee line goes blank instead of failing the bind.
     */
    private Spanned formatPriceHtml(int fen) {
        if (fen < 0) {
            return null;
        }
        try {
            String moneyStr = DensityUtil.formatAmount(fen);
            String html = DensityUtil.buildHtml(moneyStr, TEXT_COLOR, TEXT_COLOR_ALT);
            // The Html.fromHtml overload that takes flags exists from API 24 on, and flag 0 is the
            // legacy mode; older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(html, 0);
            }
            return Html.fromHtml(html);
        } catch (Exception e) {
            return null;
        }
    }

    private void initViews(Context context) {
        ThemeUtils.inflate(context, R.layout.item_route_card_view, this);
        expandedLayout = findViewById(R.id.start_navi_layout_in_route_card);
        collapsedLayout = findViewById(R.id.start_navi_layout_in_route_card_small);
        primaryImage = findViewById(R.id.route_card_img);
        primaryPriceText = findViewById(R.id.route_card_price);
        actionLabelText = findViewById(R.id.route_card_go_to);
        directionText = findViewById(R.id.route_card_node9);
        routeNameText = findViewById(R.id.route_card_route_name);
        thumbnailImage = findViewById(R.id.route_card_img_small);
        summaryPriceText = findViewById(R.id.route_card_price_small);
        actionLabelTextAlt = findViewById(R.id.route_card_go_to_small);
        directionTextAlt = findViewById(R.id.route_card_node9_small);
        summaryNameText = findViewById(R.id.route_card_route_name_small);
        actionButton = findViewById(R.id.route_card_start_navi_btn);
        footerDivider = findViewById(R.id.view_line_eight);
        priceText = findViewById(R.id.route_card_fee);
        amountText = findViewById(R.id.route_card_earning);
        countText = findViewById(R.id.route_card_horder_num);
        countIcon = findViewById(R.id.route_card_horder_num_icon);
        speedLabelText = findViewById(R.id.route_card_speed);
        progressView = findViewById(R.id.route_card_progress);
    }

    private void bindDirections(MapIconInfo item) {
        // Same rules as the compact card: labels reset to "进入", only the first main and
        // alternative names are used, and the direction lines hide when there is no alternative
        // name.
        actionLabelText.setText("进入");
        actionLabelTextAlt.setText("进入");
        if (item == null || item.getDirectionInfo() == null) {
            directionText.setVisibility(View.GONE);
            directionTextAlt.setVisibility(View.GONE);
            return;
        }
        String[] mainNames = item.getDirectionInfo().getMainNames();
        String[] altNames = item.getDirectionInfo().getAltNames();
        if (mainNames != null && mainNames.length > 0) {
            String name = mainNames[0];
            routeNameText.setText(name);
            summaryNameText.setText(name);
        }
        if (altNames == null || altNames.length <= 0) {
            directionText.setVisibility(View.GONE);
            directionTextAlt.setVisibility(View.GONE);
            return;
        }
        actionLabelText.setText("去往");
        actionLabelTextAlt.setText("去往");
        directionText.setVisibility(View.VISIBLE);
        directionText.setText(altNames[0]);
        directionTextAlt.setVisibility(View.VISIBLE);
        directionTextAlt.setText(altNames[0]);
    }

    @Override
    public void setExpanded(boolean expand) {
        if (expand) {
            collapsedLayout.setVisibility(View.GONE);
            expandedLayout.setVisibility(View.VISIBLE);
        } else {
            collapsedLayout.setVisibility(View.VISIBLE);
            expandedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindItem(MapIconInfo item) {
        SpannableStringBuilder primaryPrice;
        // item must be non-null. Amounts of 10 or more are shown as numbers and smaller ones as
        // the text "现在", in both layouts.
        int neededFen = item.getNeededAmount();
        if (neededFen >= 10) {
            primaryPrice = DensityUtil.buildNumberSpan(neededFen, 33, 20);
        } else {
            primaryPrice = DensityUtil.buildTextSpan("现在", 33, "", 20);
        }
        primaryPriceText.setText(primaryPrice);
        routeNameText.setText(item.getRouteName());

        SpannableStringBuilder collapsedPrice;
        if (neededFen >= 10) {
            collapsedPrice = DensityUtil.buildNumberSpan(neededFen, 28, 18);
        } else {
            collapsedPrice = DensityUtil.buildTextSpan("现在", 28, "", 18);
        }
        summaryPriceText.setText(collapsedPrice);
        summaryNameText.setText(item.getRouteName());

        // Only the first road item is considered; a null or empty array leaves road null, which
        // makes the mode-1 branch below fall back to the item's own values.
        NaviRoadItem[] naviRoads = item.getRoadItems();
        NaviRoadItem road = null;
        if (naviRoads != null && naviRoads.length > 0) {
            road = naviRoads[0];
        }

        // Values read before a failure are kept; only the order count falls back to 0.
        int feeFen = 0;
        int earningFen = 0;
        int orderCount;
        try {
            AppSettings settings = AppSettings.getInstance(getContext());
            // Mode 1 with a road reads the road's values; any other mode, or mode 1 without a
            // road, reads the item's.
            int sum = settings.getNaviSettings().getMode();
            if (sum == 1 && road != null) {
                feeFen = road.getFee();
                earningFen = road.getEarning();
                orderCount = road.getOrderCount();
            } else {
                feeFen = item.getFee();
                earningFen = item.getEarning();
                orderCount = item.getOrderCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            orderCount = 0;
        }

        Spanned feeText = formatPriceHtml(feeFen);
        priceText.setText(feeText);

        // Seven or more digits use a one point smaller text size.
        int baseLen = String.valueOf(earningFen).length();
        // Example: 999999 has six digits and gets size 22, while 1000000 has seven and gets 21;
        // the minus sign counts as a digit, so -123456 also gets 21.
        int earningSize = 22 - (baseLen < 7 ? 0 : 1);
        SpannableStringBuilder earningText = DensityUtil.buildNumberSpan(earningFen, earningSize, earningSize);
        amountText.setText(earningText);

        if (countText != null) {
            // The count and its icon show only with at least one order and an earning below
            // 100000; for example, 5 orders with an earning of 100000 hide both.
            if (orderCount > 0 && earningFen < 100000) {
                countText.setVisibility(View.VISIBLE);
                countIcon.setVisibility(View.VISIBLE);
                SpannableStringBuilder countStr = DensityUtil.buildTextSpan(String.valueOf(orderCount), earningSize, "", earningSize);
                countText.setText(countStr);
            } else {
                countText.setVisibility(View.GONE);
                countIcon.setVisibility(View.GONE);
            }
        }

        Bitmap iconBitmap = item.getIconBitmap();
        if (iconBitmap == null) {
            // An icon type outside the resource table's range throws
            // ArrayIndexOutOfBoundsException.
            int resId = NextTurnTipView.ICON_RES_IDS[item.getIconType()];
            iconBitmap = BitmapFactory.decodeResource(ThemeUtils.getResources(getContext()), resId);
        }
        primaryImage.setImageBitmap(iconBitmap);
        thumbnailImage.setImageBitmap(iconBitmap);

        // Runs last, so a main direction name replaces the route name set above.
        bindDirections(item);
    }

    public Button getActionButton() {
        return actionButton;
    }

    public TextView getSpeedLabelText() {
        return speedLabelText;
    }

    /**
     * Levels 1 to 3 set a label; any other level leaves the previous text in place.
     */
    public void setSpeedLabel(int level) {
        switch (level) {
            case 2:
                speedLabelText.setText("中速");
                break;
            case 3:
                speedLabelText.setText("高速");
                break;
            case 1:
                speedLabelText.setText("低速");
                break;
        }
    }

    public void setActionData(RouteData data) {
        progressView.setRouteData(data);
    }

    /**
     * Mode 2 hides the button, fee and divider and shows the speed label, whatever expanded is. In
     * any other mode, expanded shows the fee and divider and hides the button, collapsed does the
     * reverse, and the speed label is hidden. Nothing here ties expanded to the layout chosen by
     * setExpanded.
     */
    public void setActionMode(boolean expanded, int mode) {
        if (mode == 2) {
            actionButton.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            footerDivider.setVisibility(View.GONE);
            speedLabelText.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
            priceText.setVisibility(expanded ? View.VISIBLE : View.GONE);
            footerDivider.setVisibility(expanded ? View.VISIBLE : View.GONE);
            speedLabelText.setVisibility(View.GONE);
        }
    }
}
