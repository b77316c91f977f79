/*
 * Shows the order detail layout; initView and initData are empty, so the screen displays only what
 * the layout itself contains.
 */
package com.welvatec.safetec.ui.activity;

import app.base.BaseActivity;

import com.welvatec.safetec.R;

public class OrderDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
