/*
 * Permission callback used by SelectHelmetActivity from Android 12 on. It opens
 * SearchAndConnectActivity only when every requested Bluetooth permission is granted.
 */
package com.welvatec.safetec.ui.activity;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;

import java.util.List;

class BluetoothPermissionCallback extends PermissionCallback {
    private final SelectHelmetActivity activity;

    BluetoothPermissionCallback(SelectHelmetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(@NonNull List<String> grantedPermissions, boolean allGranted) {
        // On a partial grant nothing happens, and the user stays on the helmet screen.
        if (!allGranted) {
            return;
        }
        activity.startActivity(SearchAndConnectActivity.class);
    }
}
