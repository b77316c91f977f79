/*
 * Receives events from the colour and size PickerDialog opened by the product detail screen. It
 * keeps that screen's activity and hands the dialog-open event to PickerHelper along with this
 * listener.
 */
package com.welvatec.safetec.ui.activity;

import app.ui.dialog.PickerDialog;
import app.ui.dialog.PickerHelper;
import com.hjq.base.BaseDialog;

import java.util.HashMap;

final class PickerCallback implements PickerDialog.PickerListener {
    private final MallProductDetailActivity activity;
    public PickerCallback(MallProductDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPickerOpen(BaseDialog dialog) {
        PickerHelper.onPickerOpen(this, dialog);
    }

    @Override
    public void onPickerSelect(BaseDialog dialog, HashMap values) {

    }

    @Override
    public void onPickerCancel(BaseDialog dialog, HashMap values) {

    }
}
