/*
 * Shows the post information layout; initView and initData are empty, so the screen is layout
 * content alone.
 */
package com.welvatec.safetec.ui.activity;

import com.welvatec.safetec.R;
import app.base.BaseActivity;

public class CheckPostInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_post_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
