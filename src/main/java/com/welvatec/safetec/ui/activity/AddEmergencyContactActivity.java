/*
 * Adds an emergency contact. The title bar's left action closes the screen, and its right action
 * submits the name and number fields through AddEmergencyContactApi. The screen closes only when
 * the response data is true.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;

import app.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.AddEmergencyContactApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

public class AddEmergencyContactActivity extends BaseActivity {
    private ClearEditText contactNameEdit;
    private ClearEditText contactNumberEdit;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_emergency_contact;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {finish();}
            @Override
            public void onTitleClick(View v) {}
            @Override
            public void onRightClick(View v) {
                // Submitting is reachable only from the title bar's right action; no button in the
                // layout calls it here.
                submitContact();
            }
        });
        contactNameEdit = findViewById(R.id.emergency_contact_name);
        contactNumberEdit = findViewById(R.id.emergency_contact_number);
    }

    @Override
    public void initData() {

    }
    private void submitContact() {
        String name = String.valueOf(contactNameEdit.getText());
        String number =  String.valueOf(contactNumberEdit.getText());
        // An empty name or number returns silently, with no request and no message.
        if (name.isEmpty())
            return;
        if (number.isEmpty())
            return;
        EasyHttp
                .post(this)
                .api(new AddEmergencyContactApi()
                        .setName(name)
                        .setMobile(number))
                .request(new HttpCallback<HttpData<Boolean>>(this){
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // A non-zero code is passed to the base callback's handling. Either way,
                        // the next check still decides whether to close.
                        if (data.getCode() != 0)
                            super.onSucceed(data);
                        // Boolean.TRUE.equals also handles null data, which keeps the screen open
                        // just like false.
                        if (Boolean.TRUE.equals(data.getData()))
                            finish();
                    }
                });
    }
}
