/*
 * Shows a status card whose background drawable and a pair of weights follow one of four states,
 * whose text colours and icon backgrounds follow a highlight flag, and whose layout mode decides
 * which icons and lines may show. bindTwoLines and bindDetailed apply all three in turn and then
 * set each text line, hiding a line whose text is null or empty. The single text setters change
 * text without touching that line's own visibility, so a line hidden by a bind stays hidden until
 * the next bind. Drawables are loaded lazily and kept per instance in public fields.
 */
package app.map.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.navi.view.AppContextWrapper;
import app.navi.view.ThemeUtils;
import com.welvatec.safetec.R;

/**
 * Card with up to three text lines and two icons; its background and colours follow a state.
 */
public class StatusCardView extends RelativeLayout {
    /**
     * Background states for setBackgroundState; any other value falls back to STATE_TWO's drawable
     * and weights.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    /**
     * Only MODE_SECONDARY lets setPrimaryIconVisible and setTertiaryText show their icons.
     */
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    
    /**
     * The context used for inflation and resources; an AppContextWrapper is replaced by its base
     * context.
     */
    private Context baseContext;
    private View rootView;
    private Resources resources;

    private TextView primaryTextView = null;
    private ImageView primaryIconView = null;
    private TextView secondaryTextView = null;
    private ImageView secondaryIconView = null;
    private TextView tertiaryTextView = null;

    private int layoutMode = MODE_PRIMARY;

    /**
     * Written only by setBackgroundState and read nowhere in this class. The first entry is 1 for
     * STATE_ONE and STATE_TWO, and the second is 1 for STATE_ONE and STATE_THREE; otherwise each
     * is 0.
     */
    public float[] backgroundWeights = new float[2];
    /**
     * Each drawable is loaded on first use and then reused; one assigned from outside before that
     * first use is used instead of the resource.
     */
    public Drawable backgroundStyleTwo = null;
    public Drawable backgroundStyleOne = null;
    public Drawable backgroundStyleFour = null;
    public Drawable backgroundStyleThree = null;
    public Drawable iconEnabledDrawable = null;
    public Drawable iconDisabledDrawable = null;
    public Drawable indicatorEnabledDrawable = null;
    public Drawable indicatorDisabledDrawable = null;

    public StatusCardView(Context context) {
        super(context);
        initViews(context);
    }

    public StatusCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public StatusCardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    public StatusCardView(Context context, int layoutMode) {
        super(context);
        initViews(context);
        // setLayoutMode dereferences the views, so it has to follow initViews.
        setLayoutMode(layoutMode);
    }

    private void initViews(Context context) {
        // Any failure while inflating or looking up views is rethrown, so construction fails
        // instead of leaving null fields that the other methods dereference without a check.
        try {
            baseContext = context;
            if (context instanceof AppContextWrapper) {
                AppContextWrapper wrapper = (AppContextWrapper) context;
                baseContext = wrapper.getBaseContext();
            }
            // Inflated without a parent and then added as a child, so setBackgroundState changes
            // this inner view's background, not this view's own.
            rootView = ThemeUtils.inflate(baseContext, R.layout.layout_status_card_view, null);
            addView(rootView);

            primaryTextView = rootView.findViewById(R.id.status_primary_text);
            primaryIconView = rootView.findViewById(R.id.status_primary_icon);
            secondaryTextView = rootView.findViewById(R.id.status_secondary_text);
            secondaryIconView = rootView.findViewById(R.id.status_secondary_icon);
            tertiaryTextView = rootView.findViewById(R.id.status_tertiary_text);
            resources = ThemeUtils.getResources(baseContext);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public void setBackgroundState(int state) {
        switch (state) {
        case STATE_FOUR:
            if (backgroundStyleFour == null) {
                backgroundStyleFour = resources.getDrawable(R.drawable.icon_status_card_bg_two);
            }
            rootView.setBackgroundDrawable(backgroundStyleFour);
            this.backgroundWeights[0] = 0.0f;
            this.backgroundWeights[1] = 0.0f;
            break;
        case STATE_THREE:
            if (backgroundStyleThree == null) {
                backgroundStyleThree = resources.getDrawable(R.drawable.icon_status_card_bg_three);
            }
            rootView.setBackgroundDrawable(backgroundStyleThree);
            this.backgroundWeights[0] = 0.0f;
            this.backgroundWeights[1] = 1.0f;
            break;
        case STATE_TWO:
            if (backgroundStyleTwo == null) {
                backgroundStyleTwo = resources.getDrawable(R.drawable.icon_status_card_bg_one);
            }
            rootView.setBackgroundDrawable(backgroundStyleTwo);
            this.backgroundWeights[0] = 1.0f;
            this.backgroundWeights[1] = 0.0f;
            break;
        case STATE_ONE:
            if (backgroundStyleOne == null) {
                backgroundStyleOne = resources.getDrawable(R.drawable.icon_status_card_bg_cland);
            }
            rootView.setBackgroundDrawable(backgroundStyleOne);
            this.backgroundWeights[0] = 1.0f;
            this.backgroundWeights[1] = 1.0f;
            break;
        default:
            if (backgroundStyleTwo == null) {
                backgroundStyleTwo = resources.getDrawable(R.drawable.icon_status_card_bg_one);
            }
            rootView.setBackgroundDrawable(backgroundStyleTwo);
            this.backgroundWeights[0] = 1.0f;
            this.backgroundWeights[1] = 0.0f;
            break;
        }
        invalidate();
    }

    /**
     * MODE_PRIMARY hides the primary icon, the secondary icon and the tertiary text. Any other
     * mode only records the value, so views hidden earlier stay hidden until a bind method or
     * setter shows them.
     */
    public void setLayoutMode(int mode) {
        layoutMode = mode;
        if (MODE_PRIMARY == mode) {
            primaryIconView.setVisibility(View.GONE);
            secondaryIconView.setVisibility(View.GONE);
            tertiaryTextView.setVisibility(View.GONE);
        }
    }

    public void setSecondaryText(String text) {
        secondaryTextView.setText(text);
    }

    public void setPrimaryIconVisible(boolean visible) {
        // Only MODE_SECONDARY honours the argument; in any other mode the icon is hidden even when
        // visible is true.
        if (MODE_SECONDARY == layoutMode) {
            if (visible) {
                primaryIconView.setVisibility(View.VISIBLE);
            } else {
                primaryIconView.setVisibility(View.GONE);
            }
        } else {
            primaryIconView.setVisibility(View.GONE);
        }
    }

    public void bindTwoLines(int style, boolean highlight, String primaryText, String secondaryText) {
        // setLayoutMode(MODE_PRIMARY) runs after setHighlighted, so the icons it has just restyled
        // are hidden along with the third line, and only the first two lines can show.
        setBackgroundState(style);
        setHighlighted(highlight);
        setLayoutMode(MODE_PRIMARY);
        // TextUtils.isEmpty is true for both null and "", so either one hides the line instead of
        // showing it empty.
        if (TextUtils.isEmpty(primaryText)) {
            primaryTextView.setVisibility(View.GONE);
        } else {
            primaryTextView.setVisibility(View.VISIBLE);
            primaryTextView.setText(primaryText);
        }

        if (TextUtils.isEmpty(secondaryText)) {
            secondaryTextView.setVisibility(View.GONE);
        } else {
            secondaryTextView.setVisibility(View.VISIBLE);
            secondaryTextView.setText(secondaryText);
        }
    }

    public void bindDetailed(int style, boolean highlight, String primaryText, boolean showPrimaryIcon, String secondaryText, String tertiaryText) {
        setBackgroundState(style);
        setHighlighted(highlight);
        // Records MODE_SECONDARY without hiding anything, so each icon and line is set explicitly
        // below.
        setLayoutMode(MODE_SECONDARY);
        if (showPrimaryIcon) {
            primaryIconView.setVisibility(View.VISIBLE);
        } else {
            primaryIconView.setVisibility(View.GONE);
        }

        // The secondary icon and the third line are tied: both show only when tertiaryText is
        // non-empty.
        if (TextUtils.isEmpty(tertiaryText)) {
            secondaryIconView.setVisibility(View.GONE);
            tertiaryTextView.setVisibility(View.GONE);
        } else {
            secondaryIconView.setVisibility(View.VISIBLE);
            tertiaryTextView.setVisibility(View.VISIBLE);
            tertiaryTextView.setText(tertiaryText);
        }

        if (TextUtils.isEmpty(primaryText)) {
            primaryTextView.setVisibility(View.GONE);
        } else {
            primaryTextView.setVisibility(View.VISIBLE);
            primaryTextView.setText(primaryText);
        }

        if (TextUtils.isEmpty(secondaryText)) {
            secondaryTextView.setVisibility(View.GONE);
        } else {
            secondaryTextView.setVisibility(View.VISIBLE);
            secondaryTextView.setText(secondaryText);
        }
    }

    /**
     * Changes the text only; if a bind hid this line because its text was empty, it stays hidden.
     */
    public void setPrimaryText(String text) {
        primaryTextView.setText(text);
    }

    public void setTertiaryText(String text) {
        // In MODE_SECONDARY the secondary icon is shown and the text set, but the third line's own
        // visibility is left as is, so after bindDetailed with an empty tertiaryText the icon
        // appears while the text stays hidden. In any other mode the icon is hidden and the text
        // cleared.
        if (MODE_SECONDARY == layoutMode) {
            secondaryIconView.setVisibility(View.VISIBLE);
            tertiaryTextView.setText(text);
        } else {
            secondaryIconView.setVisibility(View.GONE);
            tertiaryTextView.setText("");
        }
    }

    public void setHighlighted(boolean highlighted) {
        // All three lines share one colour resource for each value of the flag, and both icon
        // backgrounds switch between an enabled and a disabled drawable, each loaded once and then
        // reused.
        if (highlighted) {
            primaryTextView.setTextColor(resources.getColor(R.color.status_text_highlight_color));
            secondaryTextView.setTextColor(resources.getColor(R.color.status_text_highlight_color));
            tertiaryTextView.setTextColor(resources.getColor(R.color.status_text_highlight_color));
            if (iconEnabledDrawable == null) {
                iconEnabledDrawable = resources.getDrawable(R.drawable.icon_status_card_left_enabled);
            }
            primaryIconView.setBackgroundDrawable(iconEnabledDrawable);
            if (indicatorEnabledDrawable == null) {
                indicatorEnabledDrawable = resources.getDrawable(R.drawable.icon_status_card_right_enabled);
            }
            secondaryIconView.setBackgroundDrawable(indicatorEnabledDrawable);
        } else {
            primaryTextView.setTextColor(resources.getColor(R.color.status_text_normal_color));
            secondaryTextView.setTextColor(resources.getColor(R.color.status_text_normal_color));
            tertiaryTextView.setTextColor(resources.getColor(R.color.status_text_normal_color));
            if (iconDisabledDrawable == null) {
                iconDisabledDrawable = resources.getDrawable(R.drawable.icon_status_card_left_disabled);
            }
            primaryIconView.setBackgroundDrawable(iconDisabledDrawable);
            if (indicatorDisabledDrawable == null) {
                indicatorDisabledDrawable = resources.getDrawable(R.drawable.icon_status_card_right_disbaled);
            }
            secondaryIconView.setBackgroundDrawable(indicatorDisabledDrawable);
        }
    }
}
