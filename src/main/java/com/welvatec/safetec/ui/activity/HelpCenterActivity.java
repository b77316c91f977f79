package com.welvatec.safetec.ui.activity;

import app.base.BaseActivity;

import com.welvatec.safetec.R;

/** Layout-only screen: the common questions and their answers. */
public final class HelpCenterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}
