package com.welvatec.safetec.ui.activity;

import com.welvatec.safetec.R;
import com.welvatec.safetec.app.AppActivity;

/**
 * Shows the post info layout only. No views are bound and no data is loaded.
 */
public class CheckPostInfoActivity extends AppActivity {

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
