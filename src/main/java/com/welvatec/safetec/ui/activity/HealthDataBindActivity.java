/*
 * Shows the health data binding layout, with no view setup or data loading of its own.
 */
package com.welvatec.safetec.ui.activity;

import app.base.BaseActivity;

import com.welvatec.safetec.R;

public class HealthDataBindActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_health_data_bind;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
