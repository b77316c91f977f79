/*
 * Settings screen that stores the distance unit (miles or km) and temperature unit (Fahrenheit or
 * Celsius) as boolean preferences under "isMi" and "isF", shows them again through radio buttons,
 * and opens the emergency-contact or association-binding screen when those rows are tapped.
 * initData uses the radio buttons and text view found in initView, so initView must run first.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.util.PreferenceUtils;

import com.welvatec.safetec.R;

public final class SettingActivity extends BaseActivity{

    private RelativeLayout emergencyContactItem;
    private RelativeLayout associationItem;
    private TextView languageText;
    private RadioButton kmRadio;
    private RadioButton miRadio;
    private RadioButton celsiusRadio;
    private RadioButton fahrenheitRadio;
    private boolean isMi = false;
    private boolean isFahrenheit = false;

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initView() {
        emergencyContactItem = findViewById(R.id.rl_emergency_contact);
        associationItem = findViewById(R.id.rl_association_binding);
        RadioGroup distanceRG = findViewById(R.id.rg_distance);
        kmRadio = findViewById(R.id.rb_km);
        miRadio = findViewById(R.id.rb_mi);
        RadioGroup fahrenheitRG = findViewById(R.id.rg_temperature);
        celsiusRadio = findViewById(R.id.rb_celsius);
        fahrenheitRadio = findViewById(R.id.rb_fahrenheit);
        distanceRG.setOnCheckedChangeListener((group, checkedId) -> {
            // isMi is true only for the rb_mi id; any other id, including -1 when the group is
            // cleared, is saved as km.
            isMi = checkedId == R.id.rb_mi;
            PreferenceUtils.putBoolean(this, "isMi", isMi);
        });
        fahrenheitRG.setOnCheckedChangeListener((group, checkedId) -> {
            // Same rule as the distance group: only rb_fahrenheit saves true, anything else saves
            // Celsius.
            isFahrenheit = checkedId == R.id.rb_fahrenheit;
            PreferenceUtils.putBoolean(this, "isF", isFahrenheit);
        });
        languageText = findViewById(R.id.current_language);
        setOnClickListener(emergencyContactItem, associationItem);//多个控件设置点击事件
    }

    @Override
    public void initData() {
        //恢复距离和温度单位设置
        isMi = PreferenceUtils.getBoolean(this, "isMi", false);
        isFahrenheit = PreferenceUtils.getBoolean(this, "isF", false);
        // With nothing stored the default is false, so a first visit shows km and Celsius;
        // checking a button also fires the group listener, which writes the same value back.
        if (isMi){
            miRadio.setChecked(true);
        }else {
            kmRadio.setChecked(true);
        }
        if (isFahrenheit){
            fahrenheitRadio.setChecked(true);
        }else {
            celsiusRadio.setChecked(true);
        }
        // The language label is always set to the Chinese string, whatever the device or app
        // setting is.
        languageText.setText(R.string.me_language_chinese);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Two separate checks; a tapped view matches at most one of the two rows.
        if (view == emergencyContactItem) {
            openActivity(EmergencyContactActivity.class);
        }
        if (view == associationItem) {
            openActivity(AssociationBindingActivity.class);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
