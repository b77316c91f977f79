/*
 * Checks a verification code by sending phone and code as fields to code/checkout. No reply type
 * is declared.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public final class VerifyCodeApi implements IRequestApi {
    public VerifyCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    private String code;

    private String phone;

    @Override
    public String getApi() {
        return "code/checkout";
    }

}
