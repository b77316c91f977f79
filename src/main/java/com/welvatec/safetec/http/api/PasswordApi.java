package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

/**
 * 修改密码
 */
public final class PasswordApi implements c_2 {
    /**
     * All three fields start null. Each setter returns this for chaining, and none checks its
     * argument.
     */
    public PasswordApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public PasswordApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    private String code;


    private String password;

    private String phone;

    @Override
    public String a() {
        return "user/password";
    }

}
