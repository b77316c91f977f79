/*
 * Shows one map route item as a card with an expanded and a collapsed layout, both filled on every
 * bind, so switching only toggles visibility. bindItem writes the price, name and icons to both
 * layouts and then calls bindDirections, whose direction names can replace the route name.
 * Expansion is two separate pieces of state: setExpanded switches which layout is visible, while
 * setExpandedFlag sets isExpanded, which bindItem reads to decide whether to load the secondary
 * image. The progress indicator is shown or hidden on its own and fed through setActionData.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.navi.view.ThemeUtils;
import com.welvatec.safetec.R;
import app.navi.view.DensityUtil;
import app.navi.view.RouteData;
import app.navi.model.MapIconInfo;
import app.ui.battery.ProgressIndicatorView;

public class CompactRouteCardView extends BaseRouteCardView{
    /**
     * Read only by bindItem and updateImageVisibility; setExpanded never changes it, so it is set
     * through setExpandedFlag.
     */
    private boolean isExpanded = false;
    private ProgressIndicatorView progressView;
    
    private RelativeLayout expandedLayout;
    private ImageView expandedImage;
    private TextView summaryPriceText;
    private TextView summaryNameText;
    private TextView titleText;
    private TextView actionLabelText;
    private TextView actionLabelTextAlt;
    private TextView secondaryLabelText;
    private TextView directionText;
    private TextView directionSecondaryText;

    private RelativeLayout collapsedLayout;
    private ImageView primaryImage;
    private TextView primaryPriceText;
    private ImageView secondaryImage;
    /**
     * Secondary image from the last bindItem, or null when none was loaded; together with
     * isExpanded it decides whether the secondary image and its label are visible.
     */
    private Bitmap cachedBitmap;

    public CompactRouteCardView(Context context){
        super(context);
        initViews(context);
    }

    public CompactRouteCardView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        ThemeUtils.inflate(context, R.layout.item_compact_route_card_view, this);
        
        expandedLayout = findViewById(R.id.compact_route_card_layout);
        collapsedLayout = findViewById(R.id.compact_route_card_layout_small);
        
        primaryImage = findViewById(R.id.compact_route_card_img);
        primaryPriceText = findViewById(R.id.compact_route_card_price);
        actionLabelText = findViewById(R.id.compact_route_card_go_to);
        directionText = findViewById(R.id.compact_route_card_direction);
        titleText = findViewById(R.id.compact_route_card_route_name);
        secondaryImage = findViewById(R.id.compact_route_card_next_img);
        
        secondaryLabelText = findViewById(R.id.compact_route_card_next_label);
        expandedImage = findViewById(R.id.compact_route_card_img_small);
        actionLabelTextAlt = findViewById(R.id.route_card_go_to_small);
        directionSecondaryText = findViewById(R.id.compact_route_card_direction_small);
        
        summaryPriceText = findViewById(R.id.compact_route_card_price_small);
        summaryNameText = findViewById(R.id.compact_route_card_route_name_small);
        progressView = findViewById(R.id.route_card_progress);
    }

    private void bindDirections(MapIconInfo item) {
        // Both labels are reset to "进入" on every call, so a "去往" set for an earlier item does not
        // carry over to an item without alternative names.
        actionLabelText.setText("进入");
        actionLabelTextAlt.setText("进入");
        if (item == null || item.getDirectionInfo() == null) {
            directionText.setVisibility(View.GONE);
            directionSecondaryText.setVisibility(View.GONE);
            return;
        }
        String[] mainNames = item.getDirectionInfo().getMainNames();
        String[] altNames = item.getDirectionInfo().getAltNames();
        // Only the first main name is used, written to both layouts.
        if (mainNames != null && mainNames.length > 0) {
            String name = mainNames[0];
            titleText.setText(name);
            summaryNameText.setText(name);
        }
        // Without an alternative name the direction lines are hidden and the labels stay "进入";
        // with one, only its first element is shown in both layouts.
        if (altNames == null || altNames.length <= 0) {
            directionText.setVisibility(View.GONE);
            directionSecondaryText.setVisibility(View.GONE);
            return;
        }
        actionLabelText.setText("去往");
        actionLabelTextAlt.setText("去往");
        directionText.setVisibility(View.VISIBLE);
        directionText.setText(altNames[0]);
        directionSecondaryText.setVisibility(View.VISIBLE);
        directionSecondaryText.setText(altNames[0]);
    }

    private void updateImageVisibility() {
        // Example: after bindItem with isExpanded false, cachedBitmap is null, so a later
        // setExpandedFlag(true) keeps the image hidden until bindItem runs again.
        boolean showImage = isExpanded && cachedBitmap != null;
        secondaryImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        secondaryLabelText.setVisibility(showImage ? View.VISIBLE : View.GONE);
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
        // item must be non-null here, even though bindDirections accepts null. Amounts below 10
        // show the text "现在" instead of a number; for example 9 takes the text branch and 10 the
        // number branch. The two layouts differ only in the size arguments.
        int neededFen = item.getNeededAmount();
        if (neededFen >= 10) {
            primaryPrice = DensityUtil.buildNumberSpan(neededFen, 40, 25);
        } else {
            primaryPrice = DensityUtil.buildTextSpan("现在", 40, "", 25);
        }
        primaryPriceText.setText(primaryPrice);

        SpannableStringBuilder collapsedPrice;
        if (neededFen >= 10) {
            collapsedPrice = DensityUtil.buildNumberSpan(neededFen, 25, 15);
        } else {
            collapsedPrice = DensityUtil.buildTextSpan("现在", 25, "", 15);
        }
        summaryPriceText.setText(collapsedPrice);
        
        titleText.setText(item.getRouteName());
        summaryNameText.setText(item.getRouteName());

        Bitmap iconBitmap = item.getIconBitmap();
        if (iconBitmap == null) {
            // Fallback icon looked up by icon type; a type outside the resource table's range
            // throws ArrayIndexOutOfBoundsException.
            int resId = NextTurnTipView.ICON_RES_IDS[item.getIconType()];
            iconBitmap = BitmapFactory.decodeResource(ThemeUtils.getResources(getContext()), resId);
        }
        expandedImage.setImageBitmap(iconBitmap);
        primaryImage.setImageBitmap(iconBitmap);
        
        // Cleared on every bind, so an image from a previous item never stays visible.
        cachedBitmap = null;
        if (isExpanded) {
            Bitmap bmp = item.getIcon();
            // When the item has no icon, a non-zero getWidth value is used as the index into the
            // same resource table; zero leaves no secondary image.
            if (bmp == null && item.getWidth() != 0) {
                bmp = BitmapFactory.decodeResource(
                    ThemeUtils.getResources(getContext()), 
                    NextTurnTipView.ICON_RES_IDS[item.getWidth()]
                );
            }
            if (bmp != null) {
                secondaryImage.setImageBitmap(bmp);
                cachedBitmap = bmp;
            }
        }
        
        updateImageVisibility();
        // Runs last, so a main direction name overwrites the route name set above.
        bindDirections(item);
    }

    public void setExpandedFlag(boolean expand) {
        isExpanded = expand;
        // Visibility updates at once, but the bitmap is only loaded by bindItem, so turning the
        // flag on shows the image only if one is already cached.
        updateImageVisibility();
    }

    public void setActionData(RouteData data) {
        progressView.setRouteData(data);
    }
}
