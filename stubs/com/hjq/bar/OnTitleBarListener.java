/*
 * Stand-in for the TitleBar library's listener (com.hjq.bar), which no registry serves:
 * the members the app calls, written from its callers.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
