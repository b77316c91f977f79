/*
 * HTTP callback for SplashActivity's profile request. On success it stores the returned user under
 * "user" and, one second later, opens HomeActivity and finishes the splash. On failure it only
 * finishes the splash, without saving anything.
 */
package com.welvatec.safetec.ui.activity;

import app.util.PreferenceUtils;

import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class UserInfoCallback extends HttpCallback<HttpData<UserInfoApi.Bean>> {
    private final SplashActivity activity;

    public UserInfoCallback(SplashActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoApi.Bean> data){
        UserInfoApi.Bean user = data.getData();
        //更新用户信息
        PreferenceUtils.putObject(activity, "user", user);

        // The 1000 ms delay is posted through the activity, so navigation happens one second after
        // the data is saved.
        activity.postDelayed(() -> {
            navigateToHome();
        },1000);
    }

    private void navigateToHome() {
        activity.openActivity(HomeActivity.class);
        activity.finish();
    }


    @Override
    public void onFail(Exception e) {
        activity.finish();
    }
}
