/*
 * Launch screen: the user must accept a privacy agreement once, then the user profile is loaded
 * before moving on. The "agree" preference decides the path. When it is true, updateUserinfo runs
 * at once. Otherwise a dialog that cannot be cancelled offers two buttons: agree stores true and
 * continues, disagree finishes the activity. updateUserinfo adds the stored token as a request
 * header and hands the response to UserInfoCallback, which opens the home screen or closes this
 * one. The back key and the search key are swallowed, so the dialog's buttons are the only way on.
 */
package com.welvatec.safetec.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.welvatec.safetec.aop.CheckNet;
import app.base.BaseActivity;
import app.util.PreferenceUtils;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.widget.view.SlantedTextView;

/**
 *@className SplashActivity
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {

    private SlantedTextView debugBanner;

    private AlertDialog privacyDialog;//隐私协议对话框

    /**
     * 退出应用
     */
    public void onExitClick(View v) {
        exitActivity(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initActivity() {
        // Only an instance that is not the task root and was started by a launcher MAIN intent is
        // finished. It returns before super.initActivity, so none of the remaining setup runs for
        // it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    public void initView() {
        debugBanner = findViewById(R.id.iv_splash_debug);
    }

    @Override
    public void initData() {
        showPrivacyDialog();
    }
    @Override
    public void onBackPressed() {
        // 拦截返回键事件
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @NonNull
    public ImmersionBar getStatusBarConfig() {
        // 设置透明状态栏
        return super.getStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * {@link View.OnClickListener}
     */
    private void exitActivity(View view) {
        finish();
    }

    /**
     * 同意隐私协议
     */
    private void onAgreePrivacy(View view) {
        privacyDialog.dismiss();
        PreferenceUtils.putBoolean(SplashActivity.this, "agree", true);
        updateUserinfo();
    }

    private void showPrivacyDialog() {
        // Defaults to false, so a first launch always shows the dialog.
        if (PreferenceUtils.getBoolean(this, "agree", false)) {
            updateUserinfo();
        } else {
            //如果还不同意隐私协议，那么就显示 Dialog
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText("隐私协议");

            TextView content = view.findViewById(R.id.tv_content);
            content.setText(R.string.show_privacy);
            // Makes links inside the privacy text tappable.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // The dialog is shown before its window attributes are changed, so the size below
            // applies to the window that show() created.
            privacyDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .show();
            // 设置对话框尺寸
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = privacyDialog.getWindow().getAttributes();
            // Integer math multiplies before dividing: on a 1080×2340 screen the dialog becomes
            // 864×1170.
            params.width = dm.widthPixels * 4 / 5;
            params.height = dm.heightPixels / 2;
            privacyDialog.getWindow().setAttributes(params);

            privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Both flags are set, so neither an outside touch nor the back key dismisses the
            // dialog.
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
            // Returning true consumes the search key; every other key falls through to normal
            // handling.
            privacyDialog.setOnKeyListener((dialog, keyCode, event)  -> {
                if (KeyEvent.KEYCODE_SEARCH == keyCode) {
                    // 屏蔽搜索键，防止对话框被关闭
                    return true;
                }
                return false;
            });
            // Disagreeing goes through onExitClick to exitActivity, which finishes the splash.
            view.findViewById(R.id.btn_disagree_privacy).setOnClickListener(this::onExitClick);
            // Consent is saved before the profile request, so later launches skip the dialog even
            // if that request fails.
            view.findViewById(R.id.btn_agree_privacy).setOnClickListener(v -> {
                privacyDialog.dismiss();
                PreferenceUtils.putBoolean(SplashActivity.this, "agree", true);
                updateUserinfo();
            });
        }
    }

    @CheckNet
    private void updateUserinfo(){
        // The header is added to the shared EasyConfig instance, so requests made after this call
        // carry the stored token as well.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", PreferenceUtils.getString(this, "token"));
        EasyHttp.get(this)
                .api(new UserInfoApi())
                .request(new UserInfoCallback(this, this));
    }

}
