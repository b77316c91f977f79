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

import b.b.a1;
import b.b.f_2;
import b.b.m0;
import b.b.o0;
import b.b.s0;
import b.b.u;
import b.j.d.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.welvatec.safetec.R;

/**
 * Overlay whose content is inflated on the first show(). Until then, the message, icon and
 * animation setters do nothing.
 */
public final class StatusLayout extends FrameLayout
{
    private ViewGroup container;

    private LottieAnimationView animationView;
    private TextView messageView;
    private TextView retryView;

    private OnRetryListener retryListener;

    public StatusLayout(@m0 Context context) {
        this(context, null);
    }

    public StatusLayout(@m0 Context context, @o0 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@m0 Context context, @o0 AttributeSet attrs, @f_2 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void inflateLayout() {
        // Inflated without attaching and then added explicitly below.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
        animationView = container.findViewById(R.id.iv_status_icon);
        messageView = container.findViewById(R.id.iv_status_text);
        retryView = container.findViewById(R.id.iv_status_retry);

        // With no background of its own, the layout takes the theme's window background. Being
        // clickable, it keeps touches from reaching the views beneath.
        if (container.getBackground() == null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
            container.setBackground(typedArray.getDrawable(0));
            container.setClickable(true);
            typedArray.recycle();
        }

        retryView.setOnClickListener(retryClickListener);

        addView(container);
    }

    public void hide() {
        if (container == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        // INVISIBLE keeps the inflated views and their content for the next show().
        container.setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return container != null && container.getVisibility() == VISIBLE;
    }

    public void setAnimationRes(@s0 int animationRes) {
        if (animationView == null) {
            return;
        }

        animationView.i0(animationRes);

        if (!animationView.T())
        {
            animationView.X();
        }
    }

    public void setMessageRes(@a1 int messageResId) {
        setMessage(getResources().getString(messageResId));
    }

    public void setMessage(CharSequence text) {
        if (messageView == null) {
            return;
        }
        messageView.setText((text == null) ? "" : text);
    }

    public void setIconRes(@u int drawableResId) {
        setIcon(d_2.i(getContext(), drawableResId));
    }

    public void setIcon(Drawable drawable) {
        if (animationView == null) {
            return;
        }

        if (animationView.T())
        {
            animationView.w();
        }

        animationView.setImageDrawable(drawable);
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
        if (isShowing()) {
            // When hidden, the new listener's visibility is applied on the next show().
            retryView.setVisibility((retryListener != null) ? VISIBLE : INVISIBLE);
        }
    }

    public void show() {
        if (container == null) {
            inflateLayout();
        }
        // Calling show() again while visible does not refresh the retry view; setRetryListener
        // does that.
        if (isShowing()) {
            return;
        }
        retryView.setVisibility((retryListener != null) ? VISIBLE : INVISIBLE);
        container.setVisibility(VISIBLE);
    }

    private final OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks made while no listener is set are ignored.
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
