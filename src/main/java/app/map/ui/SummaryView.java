/*
 * Collapsed one-line summary of the route points: start, then each waypoint, then end, joined by
 * arrows.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import app.navi.model.ItemData;

/**
 * Collapsed route point editor: start, waypoints and end on one line.
 */
public class SummaryView extends TextView {
    public SummaryView(Context context) {
        this(context, null);
    }

    public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With start A, waypoints [B, null, C] and end D, the text becomes "A → B → C → D". Null
     * waypoints are skipped, but a null or unnamed start or end still leaves an empty name between
     * arrows. The list itself must not be null.
     */
    public void bind(ItemData left, ItemData right, List<ItemData> items) {
        StringBuilder sb = new StringBuilder(name(left));
        for (ItemData item : items) {
            if (item != null) {
                sb.append(" → ").append(name(item));
            }
        }
        setText(sb.append(" → ").append(name(right)));
    }

    private static String name(ItemData data) {
        return data != null && data.getName() != null ? data.getName() : "";
    }
}
