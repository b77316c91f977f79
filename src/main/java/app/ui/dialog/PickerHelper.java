package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * What a picker listener does by default when its dialog opens: nothing.
 */
public final class PickerHelper {

    private PickerHelper() {
    }

    public static void onPickerOpen(PickerDialog.PickerListener listener, BaseDialog dialog) {
    }
}
