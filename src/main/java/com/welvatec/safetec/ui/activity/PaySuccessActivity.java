package com.welvatec.safetec.ui.activity;

import android.view.View;

import com.welvatec.safetec.R;
import app.base.BaseActivity;

/**
 * The result screen after "to pay" on the order confirmation. No payment is made: it says the
 * order was submitted and goes back from its button.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        setOnClickListener(findViewById(R.id.btn_pay_back));
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
