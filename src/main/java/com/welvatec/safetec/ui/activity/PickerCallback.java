package com.welvatec.safetec.ui.activity;

import app.ui.dialog.PickerDialog;
import app.ui.dialog.PickerHelper;
import c.j.b.f_2;

import java.util.HashMap;

/**
 * Picker listener for the color and size dialog. Open events are passed to PickerHelper. Select
 * and cancel do nothing.
 */
final class PickerCallback implements PickerDialog.PickerListener {
    private final MallProductDetailActivity activity;
    public PickerCallback(MallProductDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPickerOpen(f_2 dialog) {
        PickerHelper.onPickerOpen(this, dialog);
    }

    @Override
    public void onPickerSelect(f_2 dialog, HashMap values) {

    }

    @Override
    public void onPickerCancel(f_2 dialog, HashMap values) {

    }
}
