/*
 * Saves an address to the fixed path "address/save". None of the fields enter the path, so all
 * eight reach the server as parameters the library collects from the fields. Each setter returns
 * this, so calls can be chained.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class EditAddressApi implements IRequestApi {

    private String addressDetail;

    private String city;

    private String county;

    private boolean isDefault;

    /**
     * Boxed, so it stays null until setId runs, while the primitive isDefault defaults to false.
     * setId takes an int and autoboxes it.
     */
    private Integer id;

    private String name;

    private String province;

    private String tel;

    @Override
    public String getApi() {
        return "address/save";
    }

    public EditAddressApi setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
        return this;
    }

    public EditAddressApi setCity(String city) {
        this.city = city;
        return this;
    }

    public EditAddressApi setCounty(String county) {
        this.county = county;
        return this;
    }

    public EditAddressApi setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    public EditAddressApi setId(int id) {
        this.id = id;
        return this;
    }

    public EditAddressApi setName(String name) {
        this.name = name;
        return this;
    }

    public EditAddressApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public EditAddressApi setTel(String tel) {
        this.tel = tel;
        return this;
    }
}
