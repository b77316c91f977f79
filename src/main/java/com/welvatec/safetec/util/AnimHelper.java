package com.welvatec.safetec.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * The 3-2-1 countdown shown before a ride starts: each number grows and fades for one second,
 * then the listener's onEnd runs. If the view leaves the window first, onCancel runs instead.
 */
public final class AnimHelper {

    public interface AnimListener {
        void start();

        void onEnd();

        void onCancel();
    }

    private static final int FROM = 3;
    private static final long STEP_MS = 1000;

    private AnimHelper() {
    }

    public static void startAnim(TextView view, AnimListener listener) {
        listener.start();
        step(view, FROM, listener);
    }

    private static void step(TextView view, int number, AnimListener listener) {
        if (number == 0) {
            listener.onEnd();
            return;
        }
        view.setText(String.valueOf(number));
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0.2f));
        set.setDuration(STEP_MS);
        view.startAnimation(set);
        view.postDelayed(() -> {
            if (view.getWindowToken() == null) {
                listener.onCancel();
            } else {
                step(view, number - 1, listener);
            }
        }, STEP_MS);
    }
}
