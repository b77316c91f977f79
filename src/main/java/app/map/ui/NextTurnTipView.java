/*
 * Shows the next-turn icon in one of two ways. It can take a ready bitmap, or it can take an icon
 * type that is looked up in a fixed table of drawables.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvatec.safetec.R;

/**
 * Next-turn icon. ICON_RES_IDS holds the icon of each turn type (index = icon type).
 */
public class NextTurnTipView extends ImageView {
    /**
     * Holds 16 entries, indexed by icon type. Several types share a drawable: for example, types
     * 2, 4 and 6 all show the left-turn icon, and types 10 to 15 all show the end icon.
     */
    public static int[] ICON_RES_IDS = {
            R.drawable.navi_turn_straight, R.drawable.navi_turn_straight, R.drawable.navi_turn_left,
            R.drawable.navi_turn_right, R.drawable.navi_turn_left, R.drawable.navi_turn_right,
            R.drawable.navi_turn_left, R.drawable.navi_turn_right, R.drawable.navi_turn_uturn,
            R.drawable.navi_turn_straight, R.drawable.navi_turn_end, R.drawable.navi_turn_end,
            R.drawable.navi_turn_end, R.drawable.navi_turn_end, R.drawable.navi_turn_end,
            R.drawable.navi_turn_end};

    public NextTurnTipView(Context context) {
        this(context, null);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bitmap path, used when guidance supplies its own icon image instead of an icon type.
     */
    public void setBitmapIcon(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Types outside 0 to 15, such as -1 or 16, are ignored, so the image already shown stays in
     * place.
     */
    public void setIconResource(int iconType) {
        if (iconType >= 0 && iconType < ICON_RES_IDS.length) {
            setImageResource(ICON_RES_IDS[iconType]);
        }
    }
}
