/*
 * Stand-in for the hjq "base" library's BaseDialog (com.hjq.base), which no registry serves:
 * an AppCompatDialog built by a Builder that holds the content view, with dismiss listeners that
 * receive the dialog. Written from the app's dialogs and their callers.
 */
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnDismissListener(this);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();
        private View contentView;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public B setTextColor(int id, int color) {
            ((TextView) findViewById(id)).setTextColor(color);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        public BaseDialog create() {
            dialog = new BaseDialog(context);
            // Without a content view this stub still makes an empty dialog, while the library's
            // create() throws.
            if (contentView != null) {
                dialog.setContentView(contentView);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            return dialog;
        }

        /** The dialog made by create(), or null before. */
        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
