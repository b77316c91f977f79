/*
 * Sends a customer-service request: the typed call-back number and message are trimmed and checked
 * for being non-empty, then posted with ConnectClientServiceApi. On success the screen shows a
 * confirmation toast and closes.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;

import app.base.BaseActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.ConnectClientServiceApi;
import com.welvatec.safetec.http.model.HttpData;

/** Customer service: a message and a number to call back, sent to feedback/submit. */
public final class ConnectClientServiceActivity extends BaseActivity {

    private EditText mobileInput;
    private EditText contentInput;
    private View submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_client_service;
    }

    @Override
    public void initView() {
        mobileInput = findViewById(R.id.et_client_mobile);
        contentInput = findViewById(R.id.et_client_content);
        submitButton = findViewById(R.id.btn_client_submit);
        // The submit button is the only view registered for clicks, so onClick does not check
        // which view was tapped.
        setOnClickListener(submitButton);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the check, so it goes away whether or not the input is
        // accepted.
        hideKeyboard(view);
        String mobile = mobileInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        // Because of the trim, whitespace-only input counts as empty, and nothing is sent then.
        if (mobile.isEmpty() || content.isEmpty()) {
            toast(R.string.me_client_input_hint);
            return;
        }
        EasyHttp.post(this)
                .api(new ConnectClientServiceApi().setMobile(mobile).setContent(content))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        // The screen closes only after the server accepts the request; otherwise
                        // it stays open with the input kept.
                        toast(R.string.me_client_submitted);
                        finish();
                    }
                });
    }
}
