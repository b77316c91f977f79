// Stand-in for hjq widget's SubmitButton (com.hjq.widget.view), which no registry serves: a button that
// shows the progress, success and error states of a submit.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SubmitButton extends AppCompatButton {

    private CharSequence mRecordText;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        if (mRecordText == null) {
            mRecordText = getText();
        }
        setEnabled(false);
        setText("…");
    }

    public void showSucceed() {
        setEnabled(false);
        setText("✓");
    }

    /** Shows the error state, then the button as it was after delay ms. */
    public void showError(long delay) {
        setText("✗");
        postDelayed(this::reset, delay);
    }

    private void reset() {
        if (mRecordText != null) {
            setText(mRecordText);
        }
        setEnabled(true);
    }
}
