/*
 * Completes a phone-number sign-in. It shows the number the code went to, and once the code view
 * is full it posts the number and code with LoginApi. It then stores the returned token, adds it
 * as a header for later requests, loads and saves the user profile, and opens the home screen. The
 * two requests run one after the other, so the profile is fetched only after the token is in
 * place.
 */
package com.welvatec.safetec.ui.activity;

import android.widget.TextView;

import app.base.BaseActivity;
import app.common.core.widget.country.Country;
import app.util.PreferenceUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.LoginApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.widget.VerificationCodeView;

/**
 * Sign-in of a known user: the SMS code sent by the login screen is entered here, then the token
 * is stored, the user fetched and home opened.
 */
public final class VerificationActivity extends BaseActivity {
    private VerificationCodeView codeView;
    private Country country;
    private String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.verification_activity;
    }

    @Override
    public void initView() {
        codeView = findViewById(R.id.vcv_verification_code);
        // The hidden field the code is typed into.
        codeView.getChildAt(0).setId(R.id.et_verification_code);
        // login runs only when the view reports a complete code.
        codeView.setOnCodeCompleteListener(this::login);
    }

    @Override
    public void initData() {
        country = (Country) getIntent().getSerializableExtra("country");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        TextView phoneText = findViewById(R.id.tv_verification_phone);
        // The display form is +code, a space, then the number; login sends +code, a hyphen, then
        // the number instead.
        phoneText.setText(getString(R.string.verification_sent_to, "+" + country.code + " " + phoneNumber));
    }

    private void login(String code) {
        EasyHttp.post(this).api(new LoginApi().setMobile("+" + country.code + "-" + phoneNumber).setCode(code))
                .request(new HttpCallback<HttpData<LoginApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginApi.Bean> data) {
                        PreferenceUtils.putString(VerificationActivity.this, "token", data.getData().getToken());
                        // Added to the HTTP library's shared config, so later requests, including
                        // the user request below, carry the token.
                        EasyConfig.getInstance().addHeader("X-Litemall-Token", data.getData().getToken());
                        fetchUserInfo();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed login clears the entered code so a new one can be typed.
                        codeView.clear();
                    }
                });
    }

    private void fetchUserInfo() {
        EasyHttp.get(this).api(new UserInfoApi()).request(new HttpCallback<HttpData<UserInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserInfoApi.Bean> data) {
                PreferenceUtils.putObject(VerificationActivity.this, "user", data.getData());
                // finish removes this screen, so going back from home does not return to code
                // entry.
                startActivity(HomeActivity.class);
                finish();
            }
        });
    }
}
