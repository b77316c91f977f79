/*
 * Lets the user edit one existing address: initData fills the form from an address record passed
 * in the intent under "address", the region row opens a province/city/district picker, and the
 * save button validates the fields before posting an edit request. The province, city and county
 * fields start from the record, and each picker selection overwrites them, so the request sends
 * the latest region choice. The record's id ties the request to the existing entry, and a
 * successful response closes the screen.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;
import app.ui.dialog.AddressDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.EditAddressApi;
import com.welvatec.safetec.http.api.GetAddressApi;
import com.welvatec.safetec.http.model.HttpData;

import java.util.Objects;

public class EditAddressActivity extends BaseActivity {
    /**
     * Record read from the intent in initData. Its id is what saveAddress sends, and while it is
     * null no request is made.
     */
    private GetAddressApi.Bean.Address address;
    private RelativeLayout selectCityLayout;
    private AppCompatTextView addressText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private AppCompatButton saveButton;

    /**
     * Region parts sent on save. They stay null until initData copies them from the record or the
     * picker reports a choice.
     */
    private String province;
    private String city;
    private String county;

    /**
     * Builds the edit request from the current form text and region fields, with isDefault fixed
     * to false and the id taken from the loaded record. On success it runs the base callback
     * handling and then finishes the activity.
     */
    private void saveAddress() {
        // Without a record there is no id to edit, so the method ends without sending anything.
        if (this.address == null) {
            return;
        }
        EasyHttp.post(this)
                .api(new EditAddressApi()
                        .setName(Objects.requireNonNull(this.nameEdit.getText()).toString())
                        .setTel(Objects.requireNonNull(this.phoneEdit.getText()).toString())
                        .setAddressDetail(Objects.requireNonNull(this.detailEdit.getText()).toString())
                        .setProvince(this.province)
                        .setCity(this.city)
                        .setCounty(this.county)
                        .setIsDefault(false)
                        .setId(this.address.getId()))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        super.onSucceed(result);
                        EditAddressActivity.this.finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        this.selectCityLayout = findViewById(R.id.rl_select_city);
        this.addressText = findViewById(R.id.text_address);
        this.nameEdit = findViewById(R.id.address_name);
        this.phoneEdit = findViewById(R.id.address_cellphone);
        this.detailEdit = findViewById(R.id.address_detail);
        this.saveButton = findViewById(R.id.btn_save_address);
        setOnClickListener(this.selectCityLayout, this.saveButton);
    }

    @Override
    public void initData() {
        // The extra is cast to the address bean, so the caller must put that Serializable type
        // under the key "address". A missing extra leaves the form empty.
        this.address = (GetAddressApi.Bean.Address) getIntent().getSerializableExtra("address");

        if(this.address != null) {
            this.nameEdit.setText(this.address.getName());
            this.phoneEdit.setText(this.address.getTel());

            // The label joins the three parts with no separator: province "A", city "B" and county
            // "C" show as "ABC".
            String addressText = this.address.getProvince() +
                    this.address.getCity() +
                    this.address.getCounty();
            // Copying the parts here means a save made without touching the picker still sends the
            // original region.
            this.province = this.address.getProvince();
            this.city = this.address.getCity();
            this.county = this.address.getCounty();

            this.addressText.setText(addressText);
            this.detailEdit.setText(this.address.getAddressDetail());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.selectCityLayout) {
            // 弹出省市区地址选择对话框
            new AddressDialog.AddressPickerBuilder(this)
                    .setTitle(getString(R.string.address_title))
                    .setListener(new AddressDialog.AddressPickListener() {
                        @Override
                        public void onCancel(com.hjq.base.BaseDialog dialog) {
                            EditAddressActivity.this.toast("取消了");
                        }

                        @Override
                        public void onSelected(com.hjq.base.BaseDialog dialog, String province, String city, String area) {
                            // The picker's area value is stored as county, which is the field
                            // passed to setCounty in the request.
                            EditAddressActivity.this.province = province;
                            EditAddressActivity.this.city = city;
                            EditAddressActivity.this.county = area;

                            String address = province + city + area;
                            EditAddressActivity.this.addressText.setText(address);
                        }
                    })
                    .show();
        }

        if(view == this.saveButton) {
            // Stays empty only when every check passes. A non-empty message both blocks the save
            // and is the text that gets toasted.
            String toastMessage = "";
            boolean nameCheck = this.nameEdit.getText().toString().isEmpty();
            boolean phoneCheck = this.phoneEdit.getText().toString().isEmpty();
            boolean detailCheck = this.detailEdit.getText().toString().isEmpty();
            // True only when all three region parts are null, which happens when no record was
            // loaded and the picker was never used.
            boolean addressCheck = this.province == null && this.city == null && this.county == null;

            // Checks run in a fixed order and only the first failure is reported. With a name
            // typed but an empty phone, the phone message shows even if the detail is also empty.
            if(nameCheck) {
                toastMessage = "姓名不可以为空！";
            }
            else if(phoneCheck) {
                toastMessage = "电话不可以为空！";
            }
            else if(detailCheck) {
                toastMessage = "详细地址不可以为空！";
            }
            else if(addressCheck) {
                toastMessage = "请选择您的地区！";
            }

            // 用户填入验证都没问题才允许保存地址
            if(!toastMessage.isEmpty()) {
                toast(toastMessage);
            }
            else {
                saveAddress();
            }

        }

    }
}
