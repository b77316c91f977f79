/*
 * Edits one emergency contact whose id, name and phone come from the intent extras "id", "name"
 * and "phone". The fields are prefilled in initData, the title bar's right button submits through
 * saveContact, and the left button closes the screen. Submission posts the id with the edited name
 * and number, and the screen closes only when the server returns code 0 with true data.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;

import app.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.EditEmergencyContactApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

public class EditEmergencyContactActivity extends BaseActivity {
    private ClearEditText nameEdit;
    private ClearEditText numberEdit;

    /**
     * Reads the id from the intent at submit time rather than storing it. An empty name, phone or
     * id ends the method silently, with no request and no message.
     */
    private void submitContact() {
        String contactId = getIntent().getStringExtra("id");
        String contactName = String.valueOf(nameEdit.getText());
        String contactPhone = String.valueOf(numberEdit.getText());

        if(contactName.isEmpty()) {
            return;
        }
        else if(contactPhone.isEmpty()) {
            return;
        }

        if(contactId.isEmpty()) {
            return;
        }

        EasyHttp.post(this)
                .api(new EditEmergencyContactApi()
                    .setId(contactId)
                    .setName(contactName)
                    .setMobile(contactPhone))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // A non-zero code is passed to the base handler, and the data check below
                        // is skipped.
                        if(result.getCode() != 0) {
                            // 如果服务器错误，调用父类处理
                            super.onSucceed(result);
                            return;
                        }

                        // With code 0, the boolean payload decides the outcome: true closes the
                        // screen, and false leaves the user on the form.
                        if(result.getData()) {
                            EditEmergencyContactActivity.this.finish();
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_emergency_contact;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {}

            @Override
            public void onLeftClick(View view) {
                EditEmergencyContactActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {
                // Goes through the static saveContact helper, which calls submitContact on the
                // given activity.
                saveContact(EditEmergencyContactActivity.this);
            }
        });

        this.nameEdit = findViewById(R.id.emergency_contact_name);
        this.numberEdit = findViewById(R.id.emergency_contact_number);

    }

    @Override
    public void initData() {

        String contactName = getIntent().getStringExtra("name");
        String contactPhone = getIntent().getStringExtra("phone");

        this.nameEdit.setText(contactName);
        this.numberEdit.setText(contactPhone);

    }

    /**
     * Static entry point that forwards to the private submitContact of the passed activity.
     */
    public static void saveContact(EditEmergencyContactActivity activity) {
        activity.submitContact();
    }
}
