/*
 * Fetches the helmet settings from GetSettingsApi once when the screen loads and writes six of
 * their values as text into the layout's TextViews.
 */
package com.welvatec.safetec.ui.activity;

import android.widget.TextView;

import app.base.BaseActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetSettingsApi;
import com.welvatec.safetec.http.model.HttpData;

/** The helmet's settings as the server keeps them (user/setting). */
public final class HelmetSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_helmet_setting;
    }

    @Override
    public void initData() {
        EasyHttp.get(this)
                .api(new GetSettingsApi())
                .request(new HttpCallback<HttpData<GetSettingsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetSettingsApi.Bean> result) {
                        GetSettingsApi.Bean settings = result.getData();
                        // Each value goes through show, so a setting the server leaves out appears
                        // as blank text.
                        show(R.id.tv_setting_volume, settings.getVolume());
                        show(R.id.tv_setting_light, settings.getLightIntensity());
                        show(R.id.tv_setting_charge_light, settings.getDisplayChargeLight());
                        show(R.id.tv_setting_measuring_unit, settings.getMeasuringUnit());
                        show(R.id.tv_setting_temperature_unit, settings.getTemperatureUnit());
                        show(R.id.tv_setting_lang, settings.getLang());
                    }
                });
    }

    /**
     * Looks up the TextView by id on each call; a null value becomes an empty string instead of
     * the text null that String.valueOf would give, and any other value is shown in its
     * String.valueOf form.
     */
    private void show(int id, Object value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : String.valueOf(value));
    }
}
