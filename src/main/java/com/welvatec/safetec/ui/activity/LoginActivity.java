/*
 * Phone-number login screen. The user picks a calling-code country, types a number and ticks the
 * agreement box. The next button, or the keyboard's done action, then checks the number and posts
 * a code request. Its GetCodeCallback reads this screen's country and phone field through the
 * static getters. Country data is loaded in initData and released in onDestroy. The social icons
 * only show a coming-soon toast, and the agreement and privacy texts open pages under the
 * configured host URL.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.manager.InputButtonBinder;
import app.util.PhoneUtil;
import app.common.core.widget.country.Country;

import com.hjq.http.EasyHttp;

import com.welvatec.safetec.R;
import com.welvatec.safetec.config.AppConfig;
import com.welvatec.safetec.http.api.GetCodeApi;
import com.welvatec.safetec.widget.countrys.PickActivity;

import java.io.IOException;

import org.json.JSONException;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private AppCompatButton nextButton;
    private AppCompatEditText phoneInput;
    private Country country;
    private AppCompatTextView areaCodeText;
    private AppCompatImageView wechatIcon;
    private AppCompatImageView facebookIcon;
    private AppCompatImageView twitterIcon;
    private AppCompatImageView insIcon;
    /**
     * Follows the agreement checkbox. While it is false, the next button only shows a toast asking
     * the user to accept the agreement and privacy policy.
     */
    private boolean agreed = false;
    private TextView userAgreeText;
    private TextView privacyText;

    /**
     * Lets GetCodeCallback read private state. The country is non-null by then, because onClick
     * fills in a default before any code request is sent.
     */
    public static Country getCountry(LoginActivity loginActivity) {
        return loginActivity.country;
    }

    public static AppCompatEditText getPhoneInput(LoginActivity loginActivity) {
        return loginActivity.phoneInput;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initData() {
        try {
            // A load failure is only printed, so the screen still opens. Country.destroy in
            // onDestroy is the counterpart of this call.
            Country.load(this);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        phoneInput = findViewById(R.id.et_login_phone);
        nextButton = findViewById(R.id.btn_login_next);
        phoneInput.setOnEditorActionListener(this);
        areaCodeText = findViewById(R.id.area_code);
        wechatIcon = findViewById(R.id.iv_login_wechat);
        facebookIcon = findViewById(R.id.iv_login_facebook);
        twitterIcon = findViewById(R.id.iv_login_twitter);
        insIcon = findViewById(R.id.iv_login_ins);
        AppCompatCheckBox cb_agree = findViewById(R.id.cb_agree);
        cb_agree.setOnCheckedChangeListener((buttonView, isChecked) -> agreed = isChecked);
        userAgreeText = findViewById(R.id.user_agree);
        privacyText = findViewById(R.id.text_privacy);
        setOnClickListener(nextButton);
        setOnClickListener(areaCodeText);
        setOnClickListener(areaCodeText
                , nextButton
                , wechatIcon
                , facebookIcon
                , twitterIcon
                , insIcon
                , userAgreeText
                , privacyText);
        InputButtonBinder.with(this)
                .addView(phoneInput)
                .setMain(nextButton)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when PickActivity is started from the area code text. The
        // returned country extra is parsed by Country.fromJson, and its code is shown with a plus
        // sign: code 44 gives "+44".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            country = Country.fromJson(data.getStringExtra("country"));
            String area_code = "+" + country.code;
            areaCodeText.setText(area_code);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            if (phoneInput.getText() == null){
                return;
            }
            if (!agreed) {
                toast("请阅读并勾选用户协议和隐私政策！");
                return;
            }
            // If no country has been picked, the built-in default is used and shown, so the code
            // lookups below never see null.
            if (country == null) {
                country = new Country(86, "中国", "China", "ZHONGGUO", "CN", R.drawable.flag_cn);
                String area_code = "+" + country.code;
                areaCodeText.setText(area_code);
            }
            // For code 86 and input 12345, validation checks target "+8612345", which is built
            // from the displayed area code. The server gets mobile "+86-12345", which is built
            // from the country code.
            String target = areaCodeText.getText().toString() + phoneInput.getText().toString();
            String countryCode = Integer.toString(country.code);
            String mobile = "+" + countryCode + "-" + phoneInput.getText().toString();
            if (!PhoneUtil.isValidPhoneNumber(target, countryCode)) {
                toast(R.string.login_phone_input_error);
                return;
            }
            // This activity is passed twice: once as the screen the callback reads and closes, and
            // once as the request's lifecycle listener.
            EasyHttp.post(this).api(new GetCodeApi().setMobile(mobile)).request(new GetCodeCallback(this, this));
        }

        if (v == areaCodeText) {
            startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
        }

        if (v == wechatIcon) {
            showWechatComingSoon();
        }

        if (v == facebookIcon) {
            showFacebookComingSoon();
        }

        if (v == twitterIcon) {
            showTwitterComingSoon();
        }

        if (v == insIcon) {
            showInsComingSoon();
        }

        if (v == userAgreeText) {
            BrowserActivity.start(this, AppConfig.getHostUrl() + "service.html", "用户协议");
        }

        if (v == privacyText) {
            BrowserActivity.start(this, AppConfig.getHostUrl() + "privacy.html", "隐私政策");
        }
    }

    /**
     * 软键盘输入完毕后，自动点击下一步；
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The done action counts as a click only while the next button is enabled. Returning true
        // consumes the action; returning false leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE
                && nextButton.isEnabled()) {
            onClick(nextButton);
            return true;
        }
        return false;
    }

    private void showWechatComingSoon() {
        toast(R.string.login_coming_soon);
    }

    private void showFacebookComingSoon() {
        toast(R.string.login_coming_soon);
    }

    private void showTwitterComingSoon() {
        toast(R.string.login_coming_soon);
    }

    private void showInsComingSoon() {
        toast(R.string.login_coming_soon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what Country.load gathered in initData.
        Country.destroy();
    }

}
