/*
 * Static implementations of the HintView methods. Each takes the view and acts on the StatusLayout
 * from its getHintLayout, so a screen's HintView methods can simply delegate here. Both
 * resource-based paths end in the Drawable form of showHint.
 */
package com.welvatec.safetec.action;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welvatec.safetec.R;
import com.welvatec.safetec.widget.StatusLayout;

/**
 * What a HintView does, on its StatusLayout.
 */
public final class HintViewHelper {

    private HintViewHelper() {
    }

    public static void setHintMessageRes(HintView view, int resId) {
        view.getHintLayout().setMessageRes(resId);
    }

    public static void showHint(HintView view, int messageRes, int imageRes, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = view.getHintLayout();
        // The drawable and message are resolved from the layout's own context and resources, then
        // handed to the Drawable form.
        showHint(view, ContextCompat.getDrawable(layout.getContext(), imageRes), layout.getResources().getString(messageRes), listener);
    }

    /** Shows the load error with a retry. */
    public static void setRetryListener(HintView view, StatusLayout.OnRetryListener listener) {
        showHint(view, R.string.hint_load_error, R.drawable.hint_error_ic, listener);
    }

    public static void hideHint(HintView view) {
        view.getHintLayout().hide();
    }

    public static void showHint(HintView view, Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = view.getHintLayout();
        layout.show();
        layout.setIcon(drawable);
        layout.setMessage(message);
        layout.setRetryListener(listener);
    }

    /**
     * Does nothing; the title bar is left untouched.
     */
    public static void initTitleBar(HintView view) {
    }

    /**
     * Hiding the loading state only hides the hint layout.
     */
    public static void hideLoading(HintView view) {
        hideHint(view);
    }
}
