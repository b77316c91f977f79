package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.ui.activity.PhoneResetActivity;

/**
 * Closes the phone reset screen when its tips dialog goes away.
 */
public class FinishOnDismissListener implements BaseDialog.OnDismissListener {
    private final PhoneResetActivity activity;

    public FinishOnDismissListener(PhoneResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        activity.finishOnDismiss(dialog);
    }
}
