package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.ui.activity.PhoneResetActivity;

/**
 * Closes the phone reset screen when the dialog shown after a reset goes away.
 */
public class ResetDialogListener implements BaseDialog.OnDismissListener {
    private final PhoneResetActivity.ResetCallback callback;

    public ResetDialogListener(PhoneResetActivity.ResetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        callback.dismissAndFinish(dialog);
    }
}
