// Stand-in for the hjq widget library's ClearEditText (not served): an edit text that shows a
// clear mark while it has text and focus; tapping the mark empties it.
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mark here is the platform's clear icon, sized to the text, instead of the library's
        // own drawable.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(this);
        // In this stub, a caller's later setOnFocusChangeListener replaces this handler, so the
        // mark stops following focus; the library keeps its own handler and forwards to the
        // caller's.
        setOnFocusChangeListener((v, focus) -> showClear());
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearIcon != null) {
            showClear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
