/*
 * Hosts a BrowserView that loads the URL passed to start and mirrors page state into the screen's
 * progress bar, pull-to-refresh layout and title bar. start puts the URL in the Intent under
 * URL_KEY, and initData hands it to the view after attaching PageListener for load start, finish
 * and error, and WebChromeHandler for progress, title and icon. The static pendingTitle is shared
 * by every instance: the three-argument start sets it, and WebChromeHandler shows it in place of
 * the page's own title. Pull-to-refresh and the error retry both go through reload, and
 * PageListener ends the refresh once the page finishes.
 */
package com.welvatec.safetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.welvatec.safetec.action.HintView;
import com.welvatec.safetec.action.HintViewHelper;
import com.welvatec.safetec.aop.CheckNet;
import com.welvatec.safetec.aop.LogMethod;
import app.base.BaseActivity;
import com.welvatec.safetec.widget.BrowserView;
import com.welvatec.safetec.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 *    desc   : 浏览器
 */
public final class BrowserActivity extends BaseActivity
                            implements HintView, OnRefreshListener {

    /**
     * Key under which start stores the URL and initData reads it back.
     */
    private static final String URL_KEY = "url";

    /** 跳转标题 */
    private static String pendingTitle;

    /**
     * Read by WebChromeHandler each time a page title arrives, so a value set by start stays in
     * force for every page shown until another start call replaces it.
     */
    public static String getPendingTitle() {
        return pendingTitle;
    }

    @CheckNet
    @LogMethod
    public static void start(Context context, String url) {

        // A null or empty URL starts nothing and leaves pendingTitle unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(URL_KEY, url);
        // A non-Activity context such as an application or service context has no task to join, so
        // the Activity is started in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Clears any title left by an earlier three-argument call, so the page's own title is
        // shown.
        pendingTitle = null;
    }

    @CheckNet
    @LogMethod
    public static void start(Context context, String url, String title) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(URL_KEY, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // A null title behaves like the two-argument start, because WebChromeHandler falls back to
        // the page title whenever this is null.
        pendingTitle = title;
    }


    /** 状态提示布局 */
    private StatusLayout hintLayout;

    /** 网页对象 */
    private BrowserView browserView;
    /** 进度条 */
    private ProgressBar progressBar;
    /** 刷新布局 */
    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_browser_hint);
        progressBar = findViewById(R.id.pb_browser_progress);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView  = findViewById(R.id.wv_browser_view);
        // The refresh listener is this activity, whose onRefresh calls reload.
        browserView.setActivity(this);

        // 设置刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        hideHint();

        // 监听页面加载状态
        browserView.setPageListener(new PageListener());
        // 设置 WebChrome 监听器
        browserView.setChromeHandler(new WebChromeHandler(browserView));

        // 加载网页
        browserView.loadUrl(getString(URL_KEY));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the screen when there is
        // nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView.canGoBack()) {
            browserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    // 下拉刷新时重新加载网页
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    public class PageListener extends BrowserView.PageClient {

        private PageListener() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on every page start and hidden again in onPageFinished; WebChromeHandler fills
            // in the progress in between.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // Ends a pull-to-refresh started through onRefresh; it is called on every finished
            // page, refreshing or not.
            refreshLayout.finishRefresh();
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Runs postRetry later on the UI thread rather than inside the WebView callback.
            post(this::postRetry);
        }

        private void retryLoad(StatusLayout layout) {
            // Receives the StatusLayout from the retry callback but only reloads the current page.
            BrowserActivity.this.reload();
        }

        /**
         * 设置重试监听，点击后重新加载
         */
        private void postRetry() {
            setRetryListener(this::retryLoad);
        }
    }


    @CheckNet
    private void reload() {
        browserView.reload();
    }

    public class WebChromeHandler extends BrowserView.ChromeClient {

        private WebChromeHandler(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress as a percentage from 0 to 100.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            if (title == null) {
                return;
            }
            // A pending title wins over the page's, so start(context, url, "Help") keeps "Help" on
            // the title bar whatever title the page sends.
            setTitle(BrowserActivity.this.getPendingTitle() == null ? title : BrowserActivity.this.getPendingTitle());
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

            if (icon == null) {
                return;
            }
            // Wraps the favicon in a drawable scaled by this activity's resources before it goes
            // on the title bar.
            setTitleIcon(new BitmapDrawable(getResources(), icon));
        }
    }

    /**
     * The HintView methods below each pass this activity to the matching HintViewHelper method;
     * getHintLayout returns the StatusLayout found in initView.
     */
    @Override
    public void setHintMessageRes(int resId) {
        HintViewHelper.setHintMessageRes(this, resId);
    }

    @Override
    public void showHint(int messageRes, int imageRes, StatusLayout.OnRetryListener onRetryListener) {
        HintViewHelper.showHint(this, messageRes, imageRes, onRetryListener);
    }

    @Override
    public void setRetryListener(StatusLayout.OnRetryListener onRetryListener) {
        HintViewHelper.setRetryListener(this, onRetryListener);
    }

    @Override
    public void hideHint() {
        HintViewHelper.hideHint(this);
    }

    @Override
    public void showHint(Drawable drawable, CharSequence charSequence, StatusLayout.OnRetryListener onRetryListener) {
        HintViewHelper.showHint(this, drawable, charSequence, onRetryListener);
    }

    @Override
    public StatusLayout getHintLayout() {
        return this.hintLayout;
    }

    @Override
    public void initTitleBar() {
        HintViewHelper.initTitleBar(this);
    }

    @Override
    public void hideLoading() {
        HintViewHelper.hideLoading(this);
    }

}
