/*
 * Lets a user change the phone number tied to an account by entering a new number and an SMS code.
 * `start` puts its arguments and a fresh join point into a closure and runs them through
 * `LogAspect`. `onClick` builds its own join point so `handleClickAspect` can drop quick repeat
 * taps before `handleClick` checks the inputs and sends a request. Each request reports back
 * through a static callback class that holds the activity, either restarting the countdown or
 * showing a tip dialog that leads to finishing. The static initializer fills the join-point parts
 * that `start` and `onClick` read.
 */
package com.welvatec.safetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvatec.safetec.aop.LogMethod;
import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.manager.InputButtonBinder;
import app.ui.callback.PhoneResetStartClosure;
import app.ui.callback.ResetDialogListener;
import app.ui.dialog.TipsDialog;

import com.welvatec.safetec.R;
import com.welvatec.safetec.aop.LogAspect;
import com.welvatec.safetec.aop.SingleClickAspect;
import com.welvatec.safetec.http.api.GetCodeApi;
import com.welvatec.safetec.http.api.PhoneApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.CountdownView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import timber.log.Timber;

/**
 *    desc   : 重置手机
 */
public final class PhoneResetActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Intent extra key: `launch` stores the caller's code under it and `initData` reads it back.
     */
    private static final String EXTRA_CODE = "code";
    /**
     * Join-point descriptions of `start` and `onClick`, set once by `ajc$preClinit` when the class
     * loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Cached `LogMethod` and `SingleClick` annotations; each stays null until the first call looks
     * it up by reflection.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;

    /**
     * The context, the code and a new join point go into a `PhoneResetStartClosure`, and
     * `LogAspect`'s around advice receives that closure with the `LogMethod` annotation of this
     * method. The annotation is fetched reflectively only while the cache is null, so later calls
     * reuse it. Failures of the lookup or of the advice reach the caller, which is why the method
     * declares `Throwable`.
     */
    @LogMethod
    public static void start(Context context, @Nullable String code) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, context, code);
        LogAspect aspect = LogAspect.aspectOf();
        Object[] closureArgs = {context, code, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new PhoneResetStartClosure(closureArgs).linkClosureAndJoinPoint(65536);
        LogMethod methodLog = (LogMethod) ajc$anno$0;
        if (ajc$anno$0 == null) {
            methodLog = PhoneResetActivity.class.getDeclaredMethod("start", Context.class, String.class).getAnnotation(LogMethod.class);
            ajc$anno$0 = methodLog;
        }
        aspect.aroundJoinPoint(proceedingJoinPoint, methodLog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_reset_activity;
    }

    @Override
    public void initData() {
        // Keeps the launch code; `handleClick` sends it as the pre-code together with the new
        // number and SMS code.
        code = getString(EXTRA_CODE);
    }

    private EditText phoneEdit;
    private EditText codeEdit;
    private CountdownView countdownView;
    private Button commitButton;
    private String code;

    /**
     * Static accessor through which `SendCodeCallback` reaches the countdown view.
     */
    private static CountdownView getCountdownView(PhoneResetActivity anyClass) {
        return anyClass.countdownView;
    }

    @Override
    public void initView() {
        this.phoneEdit = findViewById(R.id.et_phone_reset_phone);
        this.codeEdit = findViewById(R.id.et_phone_reset_code);
        this.countdownView = findViewById(R.id.cv_phone_reset_countdown);
        this.commitButton = findViewById(R.id.btn_phone_reset_commit);

        // Taps on the countdown and on the commit button both arrive in `onClick`.
        setOnClickListener(this.countdownView, this.commitButton);
        // Lets the keyboard's Done action on the code field submit, through `onEditorAction`.
        this.codeEdit.setOnEditorActionListener(this);

        // Ties the commit button to the two input fields; `onEditorAction` later checks that
        // button's enabled state.
        InputButtonBinder.with(this).addView(this.phoneEdit).addView(this.codeEdit).setMain(this.commitButton).build();
    }

    /**
     * Each tap becomes a join point for `onClick` and goes through `handleClickAspect`, which may
     * drop it as a repeat. The `SingleClick` annotation is read reflectively on the first tap and
     * cached in `ajc$anno$1`. Any throwable, checked or not, leaves through `rethrow`, so no
     * throws clause is needed.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The same object serves as plain and proceeding join point; `handleClickAspect` reads
            // the signature and arguments from it.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PhoneResetActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$1 = annotation;
            }
            handleClickAspect(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void finishOnDismiss(BaseDialog dialog) {
        finish();
    }

    private void finishOnCancel(BaseDialog dialog) {
        finish();
    }

    /**
     * Acts by which view was tapped; any other view does nothing. For the countdown, a phone entry
     * of exactly 11 characters requests an SMS code; otherwise the field shakes and an error toast
     * appears. For commit, the phone must have 11 characters and the code the length in the
     * `sms_code_length` resource. Only then is the keyboard hidden and phone, code and launch code
     * posted. A 10-character entry, for example, fails the first check and nothing is sent.
     */
    private static final void handleClick(PhoneResetActivity view, View view2, JoinPoint joinPoint) {
        if (view2 == view.countdownView) {

            if (view.phoneEdit.getText().toString().length() != 11) {
                view.phoneEdit.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_anim));
                view.toast(R.string.common_phone_input_error);
            } else {
                // The activity is both the request owner and the `OnHttpListener` given to the
                // callback.
                EasyHttp.post(view).api(new GetCodeApi().setMobile(view.phoneEdit.getText().toString()))
                        .request(new SendCodeCallback(view, view));
            }
        } else if (view2 == view.commitButton) {

            if (view.phoneEdit.getText().toString().length() != 11) {
                view.phoneEdit.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_anim));
                view.toast(R.string.common_phone_input_error);
            } else if (view.codeEdit.getText().toString().length() != view.getResources().getInteger(R.integer.sms_code_length)) {
                // A wrong-length code only shows a toast; unlike the phone check, the field does
                // not shake.
                ToastUtils.show(R.string.common_code_error_hint);
            } else {
                view.hideKeyboard(view.getCurrentFocus());
                EasyHttp.post(view).api(new PhoneApi().setPhone(view.phoneEdit.getText().toString())
                        .setCode(view.codeEdit.getText().toString()).setPreCode(view.code))
                        .request(new ResetCallback(view, view));
            }
        }
    }

    /**
     * Drops a tap that repeats the last accepted one too soon. The tag is class name, method name
     * and the arguments, so taps on different views give different tags. With `value()` 1000 and
     * the last matching tap at 5000 ms, a tap at 5400 ms gives 400 < 1000 and is only logged,
     * while one at 6200 ms goes through. Last time and tag are kept on the `SingleClickAspect`
     * instance from `aspectOf`, not per activity.
     */
    private static final
    void handleClickAspect(PhoneResetActivity activity, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint closure, SingleClick singleClick) {
        CodeSignature methodSignature = (CodeSignature) closure.getSignature();
        String str = methodSignature.getDeclaringType().getName() + "." + methodSignature.getName();
        StringBuilder sb = new StringBuilder(str);
        sb.append("(");
        Object[] args = closure.getArgs();
        // Arguments are joined with ", "; `onClick` has one argument, so the tag holds no
        // separator.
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
        // Both conditions must hold, so a quick tap on a different view still goes through.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Time and tag are updated only for accepted taps, so a dropped tap does not extend the
        // window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        handleClick(activity, view, closure);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action with an enabled commit button is taken; returning false leaves
        // other actions to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE || !this.commitButton.isEnabled()) {
            return false;
        }
        // Going through `onClick` keeps the repeat-tap filter for the keyboard path as well.
        onClick(this.commitButton);
        return true;
    }

    /**
     * Handles the code request: on success it toasts and starts the countdown view; other outcomes
     * are left to `HttpCallback` and the listener passed in.
     */
    public static final class SendCodeCallback extends HttpCallback<HttpData<Void>> {
        private final PhoneResetActivity activity;

        public SendCodeCallback(PhoneResetActivity phoneResetActivity, OnHttpListener onHttpListener) {
            super(onHttpListener);
            this.activity = phoneResetActivity;
        }

        @Override
        public void onSucceed(HttpData<Void> data) {
            this.activity.toast(R.string.common_code_send_hint);
            getCountdownView(this.activity).start();
        }
    }


    /**
     * On a successful reset, shows a tip dialog for 2000 ms with a `ResetDialogListener` built on
     * this callback as its dismiss listener. `dismissAndFinish` and `onCancel` close the activity.
     */
    public static final class ResetCallback extends HttpCallback<HttpData<Void>> {
        private final PhoneResetActivity activity;

        public ResetCallback(PhoneResetActivity phoneResetActivity, OnHttpListener onHttpListener) {
            super(onHttpListener);
            this.activity = phoneResetActivity;
        }

        @Override
        public void onSucceed(HttpData<Void> data) {
            new TipsDialog.Builder(this.activity.getActivity()).setIcon(R.drawable.tips_finish_ic).setMessage(R.string.phone_reset_commit_succeed).setDuration(2000).addOnDismissListener(new ResetDialogListener(this)).show();
        }

        public void dismissAndFinish(BaseDialog dialog) {
            this.activity.finish();
        }

        private void onCancel(BaseDialog dialog) {
            this.activity.finish();
        }
    }

    /**
     * Builds the join-point descriptions of `start` and `onClick`. The static block runs it at
     * class load, before either method can read `ajc$tjp_0` or `ajc$tjp_1`.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PhoneResetActivity.java", PhoneResetActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.welvatec.safetec.ui.activity.PhoneResetActivity", "android.content.Context:java.lang.String", "context:code", "", "void"), 41);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welvatec.safetec.ui.activity.PhoneResetActivity", "android.view.View", "view", "", "void"), 88);
    }

    /**
     * Takes the same context, code and join point that `start` puts in its closure; the join point
     * is not read. The code goes in as the `EXTRA_CODE` extra, and a flag is added when the
     * context is not an Activity.
     */
    public static final void launch(Context context, String code, JoinPoint joinPoint) {
        Intent intent = new Intent(context, PhoneResetActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
