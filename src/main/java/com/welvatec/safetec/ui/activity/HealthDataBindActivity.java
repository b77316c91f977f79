package com.welvatec.safetec.ui.activity;

import app.common.core.base.BaseActivity;

import com.welvatec.safetec.R;

/**
 * Only shows its layout. View setup and data loading do nothing.
 */
public class HealthDataBindActivity extends BaseActivity {
    @Override
    public int L1() {
        return R.layout.activity_health_data_bind;
    }

    @Override
    public void Q1() {

    }

    @Override
    public void N1() {

    }
}
