/*
 * Image button with a normal and a highlighted bitmap. The highlight is also mirrored in the
 * selected state, and the night look is mirrored in the activated state, so state-list backgrounds
 * can follow both.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Route overview button: highlighted while the overview shows, day or night (cruise) look.
 */
public class OverviewButton extends ImageView {
    private Bitmap normalIcon, highlightIcon;
    /**
     * Remembered so that setIcons can reapply the current look after the bitmaps change.
     */
    private boolean highlight;

    public OverviewButton(Context context) {
        this(context, null);
    }

    public OverviewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(Bitmap normal, Bitmap highlighted) {
        normalIcon = normal;
        highlightIcon = highlighted;
        // Reapplies the stored highlight so the new bitmaps show at once.
        setHighlight(highlight);
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        setSelected(highlight);
        Bitmap icon = highlight ? highlightIcon : normalIcon;
        // Before setIcons is called the chosen bitmap is null, so the image is kept while only the
        // selected state changes.
        if (icon != null) {
            setImageBitmap(icon);
        }
    }

    public void setCruiseMode(boolean night) {
        setActivated(night);
    }
}
