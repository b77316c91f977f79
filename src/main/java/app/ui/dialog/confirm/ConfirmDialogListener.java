package app.ui.dialog.confirm;

import com.hjq.base.BaseDialog;

/**
 * What the confirm dialog reports: which of its two buttons was pressed. The dialog is already
 * dismissed when either is called.
 */
public interface ConfirmDialogListener {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
