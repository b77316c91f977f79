/*
 * A dialog builder that sets an icon and message from resource ids. Its show override schedules a
 * dismiss after a delay set in milliseconds.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;

/**
 * A short tip: an icon and a message, dismissed by itself after the given duration.
 */
public final class TipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Milliseconds before the dialog closes itself; 2000 unless changed.
         */
        private int duration = 2000;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tips_dialog);
        }

        public Builder setIcon(int drawableId) {
            ((ImageView) findViewById(R.id.iv_tips_icon)).setImageResource(drawableId);
            return this;
        }

        public Builder setMessage(int stringId) {
            ((TextView) findViewById(R.id.tv_tips_message)).setText(stringId);
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            // The delay starts at show and is posted on the message view, so it runs on the UI
            // thread. setDuration must therefore be called before show, because a later change
            // does not move the pending dismiss.
            findViewById(R.id.tv_tips_message).postDelayed(this::dismiss, duration);
            return dialog;
        }
    }
}
