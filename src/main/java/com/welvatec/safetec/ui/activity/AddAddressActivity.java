/*
 * Collects a new delivery address. The region comes from a picker dialog, and the name, phone and
 * detail come from text fields. Saving checks these in order and then posts an AddAddressApi
 * request, always with default set to false. The picker callback is the only writer of province,
 * city and district, which submitAddress reads later. A successful response closes the screen.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;
import app.ui.dialog.AddressDialog.AddressPickListener;
import app.ui.dialog.AddressDialog.AddressPickerBuilder;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.AddAddressApi;
import com.welvatec.safetec.http.model.HttpData;

public class AddAddressActivity extends BaseActivity{
    private RelativeLayout selectCityLayout;
    private AppCompatTextView addressText;
    private EditText addressNameInput;
    private EditText cellphoneInput;
    private EditText detailInput;
    private AppCompatButton saveButton;

    /**
     * All three stay null until the picker's onSelected runs, which sets them together.
     */
    private String province;
    private String city;
    private String district;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        selectCityLayout = findViewById(R.id.rl_select_city);
        addressText = findViewById(R.id.text_address);
        addressNameInput = findViewById(R.id.address_name);
        cellphoneInput = findViewById(R.id.address_cellphone);
        detailInput = findViewById(R.id.address_detail);
        saveButton = findViewById(R.id.btn_save_address);
        setOnClickListener(selectCityLayout, saveButton);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == selectCityLayout){

            AddressPickerBuilder pickerBuilder = new AddressPickerBuilder(this)
                    .setTitle(getString(R.string.address_title))
                    .setListener(new AddressPickListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Cancelling leaves any earlier selection and its displayed text
                            // unchanged.
                            toast("取消了");
                        }
                        @Override
                        public void onSelected(BaseDialog dialog, String provincePicker, String cityPicker, String districtPicker) {
                            province = provincePicker;
                            city = cityPicker;
                            district = districtPicker;
                            // The parts are joined with no separator, so "A", "B" and "C" show as
                            // "ABC". The three separate fields are what gets submitted.
                            String address = provincePicker+cityPicker+districtPicker;
                            addressText.setText(address);
                        }
                    });
            pickerBuilder.show();
        }
        if (view == saveButton){
            // Checks stop at the first failure, in the order name, phone, detail, region. Only
            // zero-length text fails, so a field of spaces passes.
            if (addressNameInput.getText().toString().isEmpty()){
                toast("姓名不可以为空！");
                return;
            }else if (cellphoneInput.getText().toString().isEmpty()){
                toast("电话不可以为空！");
                return;
            }else if (detailInput.getText().toString().isEmpty()){
                toast("详细地址不可以为空！");
                return;
            }else if (province == null && city == null && district == null) {
                toast("请选择您的地区！");
                return;
            }else{
                submitAddress();
            }

        }
    }
    private void submitAddress() {
        //"收件人姓名"
        String addressName = addressNameInput.getText().toString();
        //"收件人电话"
        String cellphone = cellphoneInput.getText().toString();
        //"收件人地址"
        String detailAddress = detailInput.getText().toString();
        EasyHttp
                .post(this)
                .api(new AddAddressApi()
                        .setAddressName(addressName)
                        .setMobile(cellphone)
                        .setDetail(detailAddress)
                        .setProvince(province)
                        .setCity(city)
                        .setDistrict(district)
                        .setDefault(false))
                .request(new HttpCallback<HttpData<Boolean>>(this){
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // Any successful callback finishes the screen, whatever Boolean the server
                        // returned.
                        finish();
                    }
                });
    }
}
