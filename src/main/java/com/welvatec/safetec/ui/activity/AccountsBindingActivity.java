/*
 * Screen that only inflates activity_accounts_binding; initView and initData are empty, so it
 * wires no views or data.
 */
package com.welvatec.safetec.ui.activity;

import app.base.BaseActivity;

import com.welvatec.safetec.R;

public class AccountsBindingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_accounts_binding;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
