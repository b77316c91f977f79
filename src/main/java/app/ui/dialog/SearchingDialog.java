/*
 * A dialog builder on a fixed layout whose only setting is the message text.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;

/**
 * The "searching" wait dialog: a spinner and a message, shown while a helmet scan runs.
 */
public final class SearchingDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView messageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_searching);
            messageView = findViewById(R.id.tv_searching_message);
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // Null or empty text hides the message line, leaving only the spinner; any other text
            // shows it again.
            messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
