/*
 * About screen with two actions: the client-service row opens ConnectClientServiceActivity, and
 * the update button only shows the me_version_last string as a toast, without checking any
 * version.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseActivity;

import com.welvatec.safetec.R;

/**
 *
 * desc   : 关于界面
 */
public final class AboutActivity extends BaseActivity {
    private RelativeLayout connectClientLayout;
    private AppCompatButton updateButton;
    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initView() {
        connectClientLayout = findViewById(R.id.rl_connect_client);
        updateButton = findViewById(R.id.btn_update);
        setOnClickListener(connectClientLayout, updateButton);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, whichever view was clicked.
        hideKeyboard(view);
        if (view == connectClientLayout){
            openActivity(ConnectClientServiceActivity.class);
        }
        if (view == updateButton){
            toast(R.string.me_version_last);
        }
    }
}
