/*
 * Stand-in for the widget library's SlantedTextView (com.hjq.widget.view), which no registry
 * serves: a corner ribbon label; the app only places it in a layout.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class SlantedTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
