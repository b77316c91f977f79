/*
 * Order confirmation screen holding a list of payment methods and a pay button. Pressing the
 * button opens PaySuccessActivity.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.welvatec.safetec.R;
import app.base.BaseActivity;

public class ConfirmOrderActivity extends BaseActivity {

    private RecyclerView payMethodList;
    private AppCompatButton toPayButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {
        this.payMethodList = findViewById(R.id.rv_pay_methods);
        this.toPayButton = findViewById(R.id.btnToPay);

        // Only the pay button is registered here, and onClick matches it by identity.
        setOnClickListener(this.toPayButton);
    }

    @Override
    public void initData() {
        // The list gets a divider decoration drawn for a horizontal layout.
        this.payMethodList.addItemDecoration(new DividerItemDecoration(this, RecyclerView.HORIZONTAL));
    }

    @Override
    public void onClick(View v) {
        if(v == this.toPayButton){
            this.startActivity(PaySuccessActivity.class);
        }
    }


}
