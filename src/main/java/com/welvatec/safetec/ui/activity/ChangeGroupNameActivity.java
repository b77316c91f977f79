/*
 * Lets the user rename a group. The name and id come in as Intent extras "groupName" and
 * "groupId", and the name is shown for editing. Pressing the title bar's right button sends the
 * new name with the id through ChangeGroupNameApi and closes the screen once the request succeeds.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;


import com.welvatec.safetec.R;
import app.base.BaseActivity;
import com.welvatec.safetec.http.api.ChangeGroupNameApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class ChangeGroupNameActivity extends BaseActivity {

    private EditText nameEdit;
    private String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_group_name;
    }

    @Override
    public void initView() {
        TitleBar titleBar= findViewById(R.id.title_bar);
        this.nameEdit= findViewById(R.id.edit_group_name);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // An empty field sends nothing and keeps the screen open.
                String name = String.valueOf(nameEdit.getText());
                if(name.isEmpty()) {
                    return;
                }

                com.hjq.http.EasyHttp
                    .post(ChangeGroupNameActivity.this)
                    .api(new ChangeGroupNameApi()
                            .setName(name)
                            .setGroupId(groupId))
                    .request(new com.hjq.http.listener.HttpCallback<HttpData<Boolean>>(ChangeGroupNameActivity.this) {

                        @Override
                        public void onSucceed(HttpData<Boolean> result) {
                            // Only success closes the screen.
                            finish();
                        }
                    });
            }

        });
    }

    @Override
    public void initData() {
        String groupName = getIntent().getStringExtra("groupName");
        this.groupId = getIntent().getStringExtra("groupId");
        // Uses nameEdit, which initView assigns, so initView must run before initData.
        this.nameEdit.setText(groupName);
    }
}
