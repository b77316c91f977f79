/*
 * Request object for saving a new address at the relative path address/save. It is filled through
 * chained setters, each of which returns this.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * A new address; the same endpoint and field names as EditAddressApi, without an id.
 */
public class AddAddressApi implements IRequestApi {

    private String name;
    private String tel;
    private String addressDetail;
    private String province;
    private String city;
    private String county;
    /**
     * Stays false unless setDefault(true) is called.
     */
    private boolean isDefault;

    @Override
    public String getApi() {
        return "address/save";
    }

    /**
     * Setter names differ from the field names: setAddressName fills name, setMobile fills tel,
     * setDetail fills addressDetail and setDistrict fills county.
     */
    public AddAddressApi setAddressName(String name) {
        this.name = name;
        return this;
    }

    public AddAddressApi setMobile(String tel) {
        this.tel = tel;
        return this;
    }

    public AddAddressApi setDetail(String addressDetail) {
        this.addressDetail = addressDetail;
        return this;
    }

    public AddAddressApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public AddAddressApi setCity(String city) {
        this.city = city;
        return this;
    }

    public AddAddressApi setDistrict(String county) {
        this.county = county;
        return this;
    }

    public AddAddressApi setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }
}
