/*
 * Handles a successful verification-code request from the login screen. It reads that screen's
 * chosen country and typed phone number through LoginActivity's static getters, passes both to the
 * next screen, shows the code-sent toast and closes the login screen.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetCodeApi;
import com.welvatec.safetec.http.model.HttpData;

final class GetCodeCallback extends HttpCallback<HttpData<GetCodeApi.Bean>> {
    private final LoginActivity activity;
    public GetCodeCallback(LoginActivity activity, OnHttpListener lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }
    @Override
    public void onSucceed(HttpData<GetCodeApi.Bean> result) {
        Intent intent = new Intent();
        intent.putExtra("country", LoginActivity.getCountry(activity));
        intent.putExtra("phoneNumber", LoginActivity.getPhoneInput(activity).getText().toString());
        // The server's new-user flag picks the next screen: new users go to registration, and
        // existing users go to code verification.
        if (result.getData().getIsNewUser()) {
            intent.setClass(activity, RegisterActivity.class);
        } else {
            intent.setClass(activity, VerificationActivity.class);
        }
        activity.startActivity(intent);
        activity.toast(R.string.login_code_send_hint);
        activity.finish();
    }
}
