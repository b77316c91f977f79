/*
 * Builds a confirm dialog from a fixed layout, with chained setters for the title, message and
 * button texts. Both buttons send clicks to the builder, which dismisses first and then calls the
 * listener's matching method, if a listener was set.
 */
package app.ui.dialog.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;

/**
 * The one confirm dialog: a title (hidden when empty), a message, and confirm / cancel buttons
 * that dismiss it and tell the listener.
 */
public final class ConfirmDialogBuilder extends BaseDialog.Builder<ConfirmDialogBuilder> implements View.OnClickListener {

    /**
     * All four views are looked up once in the constructor, after setContentView, and reused by
     * the setters.
     */
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private final TextView cancelView;
    private ConfirmDialogListener listener;

    public ConfirmDialogBuilder(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_ui_title);
        messageView = findViewById(R.id.tv_ui_message);
        confirmView = findViewById(R.id.tv_ui_confirm);
        cancelView = findViewById(R.id.tv_ui_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public ConfirmDialogBuilder setTitle(int id) {
        // The resource id is resolved and passed to the text overload, so a resource title follows
        // the same hide-when-empty rule.
        return setTitle(getContext().getString(id));
    }

    public ConfirmDialogBuilder setTitle(CharSequence text) {
        titleView.setText(text);
        // An empty title removes the title row from the layout instead of leaving a blank gap.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setMessage(int id) {
        return setMessage(getContext().getString(id));
    }

    public ConfirmDialogBuilder setMessage(CharSequence text) {
        // The message view stays visible even when the text is empty.
        messageView.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setConfirm(CharSequence text) {
        confirmView.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setCancel(CharSequence text) {
        cancelView.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog is fetched before dismissing so the listener gets that instance, already
        // dismissed.
        BaseDialog dialog = getDialog();
        dismiss();
        if (listener == null) {
            return;
        }
        // Views are compared by identity. Only the confirm and cancel views have this listener, so
        // one of the two branches always runs.
        if (view == confirmView) {
            listener.onConfirm(dialog);
        } else if (view == cancelView) {
            listener.onCancel(dialog);
        }
    }
}
