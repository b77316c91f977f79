/*
 * Entry screen for pairing a smart helmet. Tapping its row requests the permissions a Bluetooth
 * search needs on the running Android version. The permission callbacks then open
 * SearchAndConnectActivity once all of them are granted.
 */
package com.welvatec.safetec.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.permission.PermissionInterceptor;

import com.welvatec.safetec.R;
import com.hjq.permissions.XXPermissions;

public class SelectHelmetActivity extends BaseActivity {

    private LinearLayout smartHelmetLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_helmet;
    }

    @Override
    public void initView() {
        smartHelmetLayout = findViewById(R.id.ll_smart_helmet);
        // Only this row is registered as a click target, so onClick receives no other view.
        setOnClickListener(smartHelmetLayout);
    }

    @Override
    public void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == smartHelmetLayout) {
            // Below Android 12 (API S), Bluetooth scanning needs location access, so only the two
            // location permissions are requested. From Android 12 on, the three Bluetooth runtime
            // permissions are requested instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .interceptor(new PermissionInterceptor())
                        .request(new LocationPermissionCallback(this));
            } else {
                XXPermissions.with(this)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .interceptor(new PermissionInterceptor())
                        .request(new BluetoothPermissionCallback(this));
            }
        }
    }
}
