/*
 * Behaves as the NestedViewPager it extends, except that an exception thrown while deciding
 * whether to intercept a touch is caught and treated as not intercepting.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hjq.widget.layout.NestedViewPager;

public final class PhotoViewPager
    extends NestedViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截判断出现异常时不拦截
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            // Returning false leaves the event with the child view.
            return false;
        }
    }
}
