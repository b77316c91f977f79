/*
 * Phone number change request: it carries the new phone, its code and a preCode, each set through
 * chained setters and sent as fields to user/phone.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public final class PhoneApi implements IRequestApi {
    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneApi setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    private String code;

    private String phone;

    private String preCode;

    @Override
    public String getApi() {
        return "user/phone";
    }
}
