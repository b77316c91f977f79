package com.welvatec.safetec.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.welvatec.safetec.config.AppConfig;
import com.welvatec.safetec.http.model.RequestHandler;

import app.manager.ActivityStack;

import okhttp3.OkHttpClient;

/**
 * Sets up what every screen's requests rely on: the server address and the reply handler.
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        ToastUtils.init(this);
        ActivityStack.getInstance().init(this);
        EasyConfig.with(new OkHttpClient())
                .setServer(AppConfig::getHostUrl)
                .setHandler(new RequestHandler(this))
                .into();
    }
}
