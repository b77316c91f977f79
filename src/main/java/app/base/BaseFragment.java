/*
 * Runs each fragment's setup once per created view. onCreateView inflates the layout and clears
 * the loaded flag. initView and initData then run from onViewCreated when lazy loading is
 * disabled, and otherwise from the first onResume that finds the flag still false. HTTP success
 * and failure are passed on to the attached BaseActivity, so fragments show the same toasts.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * The one fragment base: inflates getLayoutId(), then runs initView() and initData() — when the
 * view is created if lazy loading is disabled, else on the first resume.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener, OnHttpListener<Object> {

    private View rootView;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the flag here means a view that is created again, for example after returning
        // from the back stack, is set up again.
        loaded = false;
        // A layout id of 0 gives no view.
        rootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isLazyLoadDisabled()) {
            initFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the eager case onViewCreated has already set loaded, so this only fires for lazy
        // fragments, or when no view was created.
        if (!loaded) {
            initFragment();
        }
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    private void initFragment() {
        // The flag is set before the callbacks run, so a resume during initView or initData does
        // not run them twice.
        loaded = true;
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /** False: the views are set up on the first resume (lazy); true: as soon as they are created. */
    public boolean isLazyLoadDisabled() {
        return false;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    public <V extends View> V findViewById(int id) {
        // This searches only the inflated root; it throws before onCreateView has run or when
        // getLayoutId() is 0.
        return rootView.findViewById(id);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onSucceed(Object result) {
        // The result is handed to the activity's handling; it is dropped when the fragment is
        // detached and getActivity() is null.
        BaseActivity activity = getAttachActivity();
        if (activity != null) {
            activity.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        BaseActivity activity = getAttachActivity();
        if (activity != null) {
            activity.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
    }
}
