/*
 * CheckBox used for the settings' on/off switches; it adds nothing to the platform widget.
 */
package app.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * On/off switch of the settings.
 */
public class CheckBoxView extends CheckBox {
    public CheckBoxView(Context context) {
        this(context, null);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
