/*
 * Finishes sign-up for a phone number passed in, with its country, as intent extras; the user adds
 * an SMS code, a nickname and optionally a gender. Taps go through `handleClickAspect`, which
 * drops quick repeats, then `handleClick` either asks for a new code or posts the registration. On
 * success the returned token is saved, and the submit button shows success a second later, before
 * `FinishSubmitTask` is scheduled. `fetchUserInfo` sends that token as a header, stores the user
 * and opens `HomeActivity`. `initView` has to run before `initData`, which writes into the text
 * views `initView` finds.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.common.core.widget.country.Country;
import app.ui.callback.FinishSubmitTask;
import app.util.PreferenceUtils;

import com.welvatec.safetec.R;
import com.welvatec.safetec.aop.SingleClickAspect;
import com.welvatec.safetec.http.api.GetCodeApi;
import com.welvatec.safetec.http.api.RegisterApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import timber.log.Timber;

public final class RegisterActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener{

    /**
     * Join-point description of `onClick`, set by `ajc$preClinit` at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * `SingleClick` annotation cache, null until the first tap fetches it by reflection.
     */
    private static Annotation ajc$anno$0;

    private CountdownView countdownView;
    private SubmitButton submitButton;
    private TextView countryCodeText;
    private TextView phoneNumberText;
    private EditText codeEdit;
    private EditText nicknameEdit;
    /**
     * From the "country" extra; its code feeds both the SMS target and the prefix sent on
     * registration.
     */
    private Country country;
    private String phoneNumber;

    /**
     * Stays 0 if no radio button is picked, and is sent as the string "0", "1" or "2".
     */
    private int gender = 0 ;

    static {
        ajc$preClinit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    /**
     * Needs both extras: without "country" the field is null and the first access to it throws.
     * The label joins the translated name and dialing code, e.g. "France" and "33" give "France
     * +33".
     */
    @Override
    public void initData() {
        country = (Country) getIntent().getSerializableExtra("country");
        phoneNumber = (String) getIntent().getStringExtra("phoneNumber");

        String countryText = country.translate + " ";
        countryText += "+" + country.code;
        countryCodeText.setText(countryText);
        phoneNumberText.setText(phoneNumber);
    }

    /**
     * Static accessor through which `SendCodeCallback` reaches the countdown.
     */
    private static CountdownView getCountdownView(RegisterActivity activity) {
        return activity.countdownView;
    }

    @Override
    public void initView() {
        this.countdownView = findViewById(R.id.cv_find_countdown);
        this.submitButton = findViewById(R.id.btn_login_commit);
        this.setOnClickListener(this.countdownView, this.submitButton);

        this.countryCodeText = findViewById(R.id.text_country_code);
        this.phoneNumberText = findViewById(R.id.text_phone_number);
        this.codeEdit = findViewById(R.id.et_verCode_value);
        this.nicknameEdit = findViewById(R.id.et_user_nickname);
        RadioGroup genderGroup = findViewById(R.id.rg_gender);
        genderGroup.setOnCheckedChangeListener(this);

        // The countdown starts as soon as the screen opens, before any tap.
        this.countdownView.start();
    }

    /**
     * A checked id other than the two buttons leaves the previous gender in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Male is sent as 1 and female as 2.
        if (checkedId == R.id.rb_male) gender = 1;
        else if (checkedId == R.id.rb_female) gender = 2;
    }

    /**
     * Each tap becomes a join point for `onClick` and is passed, with the `SingleClick` annotation
     * cached in `ajc$anno$0` after the first reflective lookup, to `handleClickAspect`. Throwables
     * leave unchanged through `rethrow`.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = RegisterActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            handleClickAspect(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The SMS target joins dialing code and number with a dash, e.g. code "33" and number
     * "612345678" give "+33-612345678". The two if blocks are separate, but a view matches at most
     * one. Submit returns silently, with no message, if the code or nickname is empty. Otherwise
     * the button shows progress until `RegisterCallback` changes it.
     */
    private static final void handleClick(RegisterActivity activity, View view, JoinPoint joinPoint) {
        String phoneNumberCode = "+" + activity.country.code + "-" + activity.phoneNumber;
        if (view == activity.countdownView) {
            EasyHttp.post(activity).api(new GetCodeApi().setMobile(phoneNumberCode))
                    .request(new SendCodeCallback(activity, activity));
        }

        if (view == activity.submitButton) {
            if (activity.codeEdit.getText().toString().isEmpty())
                return;

            if (activity.nicknameEdit.getText().toString().isEmpty())
                return;

            activity.submitButton.showProgress();
            // Mobile comes from `phoneNumberText`, which `initData` filled with the bare number,
            // so the dialing code is sent apart in `setMobilPrefix`.
            EasyHttp.post(activity).api(
                    new RegisterApi()
                            .setNickName(activity.nicknameEdit.getText().toString())
                            .setMobile(activity.phoneNumberText.getText().toString())
                            .setCode(activity.codeEdit.getText().toString())
                            .setGender(activity.gender + "")
                            .setMobilPrefix("+" + activity.country.code)
                            .setUid("")

                                    )
                    .request(new RegisterCallback(activity, activity));
        }
    }

    /**
     * Drops a tap whose tag, built from class, method and view, matches the last accepted one
     * within `singleClick.value()` milliseconds. With a value of 1000, a repeat 400 ms later is
     * only logged, one 1200 ms later goes through. Last time and tag live on the shared
     * `SingleClickAspect` instance.
     */
    private static final void handleClickAspect(RegisterActivity activity, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint closure, SingleClick singleClick) {
        CodeSignature methodSignature = (CodeSignature) closure.getSignature();
        String str = methodSignature.getDeclaringType().getName() + "." + methodSignature.getName();
        StringBuilder sb = new StringBuilder(str);
        sb.append("(");
        Object[] args = closure.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(obj);
        }
        sb.append(")");
        String tag = sb.toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Only accepted taps update the stored time and tag, so dropped taps do not extend the
        // window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        handleClick(activity, view, closure);
    }

    /**
     * On success toasts and starts the countdown again; other outcomes are left to `HttpCallback`
     * and the listener.
     */
    public static final class SendCodeCallback extends HttpCallback<HttpData<GetCodeApi.Bean>> {
        private final RegisterActivity activity;

        public SendCodeCallback(RegisterActivity activity, OnHttpListener onHttpListener) {
            super(onHttpListener);
            this.activity = activity;
        }

        @Override
        public void onSucceed(HttpData<GetCodeApi.Bean> data) {
            this.activity.toast(R.string.login_code_send_hint);
            getCountdownView(this.activity).start();
        }
    }

    /**
     * Static bridges that let `RegisterCallback` call the private `fetchUserInfo` and reach the
     * submit button.
     */
    private static void retryFetchUserInfo(RegisterActivity activity) {
        activity.fetchUserInfo();
    }

    private static SubmitButton getSubmitButton(RegisterActivity activity) {
        return activity.submitButton;
    }

    /**
     * Puts the saved token in the X-Litemall-Token header of the shared `EasyConfig`, so later
     * requests through that config carry it too, then loads the profile. On success the bean is
     * stored under "user", `HomeActivity` starts and this screen finishes. It reads the token
     * `RegisterCallback` saved, so it belongs after a successful registration.
     */
    private void fetchUserInfo() {
        EasyConfig.getInstance().addHeader("X-Litemall-Token", PreferenceUtils.getString(this, "token"));
        GetRequest getUserinfo = EasyHttp.get(this).api(new UserInfoApi());
        getUserinfo.request(new HttpCallback<HttpData<UserInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserInfoApi.Bean> data) {
                UserInfoApi.Bean userInfo = data.getData();
                PreferenceUtils.putObject(RegisterActivity.this,"user", userInfo);

                RegisterActivity.this.startActivity(HomeActivity.class);
                RegisterActivity.this.finish();
            }

        });
    }

    /**
     * Drives the submit button after registration. Success saves the token under "token"; 1000 ms
     * later `finishSubmit` shows success and schedules `FinishSubmitTask` another 1000 ms on,
     * about two seconds in all. Failure runs the inherited handling, then after 1000 ms shows the
     * error state for 3000 ms.
     */
    public static final class RegisterCallback extends HttpCallback<HttpData<RegisterApi.Bean>> {
        private final RegisterActivity activity;

        public RegisterCallback(RegisterActivity activity, OnHttpListener onHttpListener) {
            super(onHttpListener);
            this.activity = activity;
        }

        @Override
        public void onSucceed(HttpData<RegisterApi.Bean> data) {
            PreferenceUtils.putString(activity, "token", data.getData().getToken());
            activity.postDelayed(() -> finishSubmit(), 1000);
        }

        @Override
        public void onFail(Exception e) {
            super.onFail(e);
            activity.postDelayed(() -> resetSubmitButton(), 1000);
        }

        private void finishSubmit(){
            RegisterActivity.getSubmitButton(activity).showSucceed();
            this.activity.postDelayed(new FinishSubmitTask(this), 1000);
        }

        /**
         * `retryUserInfo` and `loadUserInfo` both rerun `fetchUserInfo` through
         * `retryFetchUserInfo`.
         */
        public void retryUserInfo() {
            RegisterActivity.retryFetchUserInfo(activity);
        }

        private void loadUserInfo() {
            RegisterActivity.retryFetchUserInfo(activity);
        }

        private void resetSubmitButton() {
            RegisterActivity.getSubmitButton(activity).showError(3000);
        }

    }

    /**
     * Fills `ajc$tjp_0` with the description of `onClick`; the static block runs it at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welvatec.safetec.ui.activity.RegisterActivity", "android.view.View", "view", "", "void"), 69);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
