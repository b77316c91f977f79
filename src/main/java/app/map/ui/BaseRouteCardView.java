/*
 * Abstract next-turn card. Subclasses decide how to expand, show progress and bind a MapIconInfo
 * item. Both constructors pass straight to RelativeLayout, so the card can be created in code or
 * inflated from XML.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.navi.model.MapIconInfo;

/**
 * Next-turn card shown over the navigation map.
 */
public abstract class BaseRouteCardView extends RelativeLayout {
    public BaseRouteCardView(Context context) {
        super(context);
    }

    public BaseRouteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setExpanded(boolean expand);

    public abstract void setProgressVisible(boolean visible);

    public abstract void bindItem(MapIconInfo item);
}
