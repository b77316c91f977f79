package com.welvatec.safetec.action;

import android.graphics.drawable.Drawable;

import com.welvatec.safetec.widget.StatusLayout;

/**
 * A screen with a hint layout (StatusLayout) for errors and empty states; HintViewHelper does the work.
 */
public interface HintView {
    void setHintMessageRes(int resId);

    void showHint(int messageRes, int imageRes, StatusLayout.OnRetryListener listener);

    void setRetryListener(StatusLayout.OnRetryListener listener);

    void hideHint();

    void showHint(Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener);

    StatusLayout getHintLayout();

    void initTitleBar();

    void hideLoading();
}
