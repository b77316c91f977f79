/*
 * A button that behaves exactly like AppCompatButton: its three constructors pass straight to the
 * superclass and performClick only calls super and returns its result.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SpeakButton extends AppCompatButton
{
    public SpeakButton(Context context)
    {
        super(context);
    }

    public SpeakButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SpeakButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }
}
