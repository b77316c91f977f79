/*
 * RadioButton used for one choice within a settings group; it adds nothing to the platform widget.
 */
package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Choice of a settings group.
 */
public class SelectableView extends RadioButton {
    public SelectableView(Context context) {
        this(context, null);
    }

    public SelectableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
