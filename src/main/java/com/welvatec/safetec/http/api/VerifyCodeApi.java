package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

/**
 * Both fields are null until set; setters return this for chaining.
 */
public final class VerifyCodeApi implements c_2 {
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
    public String a() {
        return "code/checkout";
    }

}
