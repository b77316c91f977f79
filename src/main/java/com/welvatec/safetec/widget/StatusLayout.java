/*
 * A FrameLayout that can lay a status panel (a Lottie animation or icon, a message and a retry
 * view) over its other children. The panel is inflated on the first show and then only toggled
 * between visible and invisible, so the setters for animation, icon and message do nothing until
 * show has been called once. The retry view is shown only while a retry listener is set, and a tap
 * on it passes this layout to that listener.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.welvatec.safetec.R;

public final class StatusLayout extends FrameLayout
{
    private ViewGroup container;

    private LottieAnimationView animationView;
    private TextView messageView;
    private TextView retryView;

    private OnRetryListener retryListener;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void inflateLayout() {
        // Inflated without attaching and then added last, so in this FrameLayout the panel is
        // drawn above the children already present.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
        animationView = container.findViewById(R.id.iv_status_icon);
        messageView = container.findViewById(R.id.iv_status_text);
        retryView = container.findViewById(R.id.iv_status_retry);

        // A panel without its own background gets the theme's window background and is made
        // clickable, so it hides the content beneath and takes the taps meant for it.
        if (container.getBackground() == null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
            container.setBackground(typedArray.getDrawable(0));
            container.setClickable(true);
            typedArray.recycle();
        }

        retryView.setOnClickListener(retryClickListener);

        addView(container);
    }

    /**
     * The panel is made invisible rather than removed, so a later show reuses the same views.
     */
    public void hide() {
        if (container == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        container.setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return container != null && container.getVisibility() == VISIBLE;
    }

    public void setAnimationRes(@RawRes int animationRes) {
        if (animationView == null) {
            return;
        }

        // The animation is started only if one is not already running, so setting a new animation
        // while one plays does not restart playback.
        animationView.setAnimation(animationRes);

        if (!animationView.isAnimating())
        {
            animationView.playAnimation();
        }
    }

    public void setMessageRes(@StringRes int messageResId) {
        setMessage(getResources().getString(messageResId));
    }

    public void setMessage(CharSequence text) {
        if (messageView == null) {
            return;
        }
        messageView.setText((text == null) ? "" : text);
    }

    public void setIconRes(@DrawableRes int drawableResId) {
        setIcon(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    public void setIcon(Drawable drawable) {
        if (animationView == null) {
            return;
        }

        // A running animation is cancelled first so it does not keep drawing over the static
        // drawable.
        if (animationView.isAnimating())
        {
            animationView.cancelAnimation();
        }

        animationView.setImageDrawable(drawable);
    }

    /**
     * While the panel is hidden, the retry view's visibility is left alone and is set from the
     * listener at the next show.
     */
    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
        if (isShowing()) {
            retryView.setVisibility((retryListener != null) ? VISIBLE : INVISIBLE);
        }
    }

    public void show() {
        if (container == null) {
            // The first call inflates the panel; after that show only changes visibility.
            inflateLayout();
        }
        if (isShowing()) {
            return;
        }
        retryView.setVisibility((retryListener != null) ? VISIBLE : INVISIBLE);
        container.setVisibility(VISIBLE);
    }

    /**
     * The retry listener is read at tap time, so a listener set or cleared after show still takes
     * effect.
     */
    private final OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (retryListener == null) {
                return;
            }
            retryListener.onRetry(StatusLayout.this);
        }
    };

    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }
}
