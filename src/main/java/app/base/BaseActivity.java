/*
 * Gives every screen one setup order, run from onCreate: layout and status bar, then the first
 * TitleBar found in the content tree, then initView, then initData. Title changes go to both the
 * window and that title bar. Results of startActivityForResult(Intent, OnActivityCallback) are
 * matched back through a table of pending callbacks kept by request code. A single main-thread
 * Handler runs posted work and is emptied in onDestroy. HTTP success and failure turn into toasts,
 * which BaseFragment also uses.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.welvatec.safetec.http.model.HttpData;

import java.io.Serializable;
import java.util.Random;

import okhttp3.Call;

/**
 * The one activity base: the layout / initView / initData skeleton, the status bar, the title bar
 * (left = back), click, toast, handler, keyboard, intent-extra and activity-result helpers, and the
 * default answers of an HTTP request that an activity starts.
 */
public class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, OnTitleBarListener, OnHttpListener<Object> {

    /** Results of startActivityForResult(Intent, OnActivityCallback), by request code. */
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    /**
     * Runnables from post and postDelayed run on the main thread. onDestroy drops them all, so
     * none run after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImmersionBar statusBarConfig;
    private TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    public void initActivity() {
        initLayout();
        // This runs after setContentView and the title bar lookup, so initView can find views and
        // the title bar.
        initView();
        initData();
    }

    protected void initLayout() {
        // With the default 0, no layout is set. The title bar search then walks whatever content
        // is already there.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        getStatusBarConfig().init();
        // The search starts at the content root. The first TitleBar in depth-first child order
        // wins, and its left button goes back through onLeftClick.
        titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
    }

    /**
     * Returns null for a null view (instanceof is false) or when no TitleBar is in the subtree.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public ImmersionBar getStatusBarConfig() {
        // The config is created only once, so an override of createStatusBarConfig takes effect on
        // the first call.
        if (statusBarConfig == null) {
            statusBarConfig = createStatusBarConfig();
        }
        return statusBarConfig;
    }

    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is null before initLayout or when the layout has none; only the window title
        // then changes.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleIcon(Drawable drawable) {
        if (titleBar != null) {
            titleBar.setTitleIcon(drawable);
        }
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode;
        do {
            // The code is drawn from 0 to 65534, which fits in 16 bits. The loop draws again while
            // the code still has a pending callback, so two open requests never share one.
            requestCode = new Random().nextInt(0xFFFF);
        } while (activityCallbacks.get(requestCode) != null);
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // The callback is removed before it runs, so each one fires at most once. Codes that
            // are not in the table go on to the default handling.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        // Every view shares this one listener, so onClick must tell them apart by the view it
        // receives.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getText(id));
    }

    public void toast(Object object) {
        // String.valueOf turns null into the text "null".
        toast(String.valueOf(object));
    }

    public String getString(String key) {
        // This overload takes a key for an intent extra and is separate from
        // Context.getString(int). It returns null when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.getString(key);
    }

    public boolean getBooleanParam(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    public Serializable getSerializableParam(String key) {
        return getIntent().getSerializableExtra(key);
    }

    public void cancelWakeLock(Context context) {
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onSucceed(Object result) {
        // Only HttpData results show their message; any other result shows nothing.
        if (result instanceof HttpData) {
            toast(((HttpData<?>) result).getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the focused view is still attached. With no focus,
        // getCurrentFocus gives null and hideKeyboard returns early.
        hideKeyboard(getCurrentFocus());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The answer to startActivityForResult(Intent, OnActivityCallback). */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
