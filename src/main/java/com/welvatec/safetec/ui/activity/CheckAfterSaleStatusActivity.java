/*
 * Shows the after-sale status layout; initView and initData are empty, so the screen is layout
 * content alone.
 */
package com.welvatec.safetec.ui.activity;

import com.welvatec.safetec.R;
import app.base.BaseActivity;

public class CheckAfterSaleStatusActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_after_sale_status;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
