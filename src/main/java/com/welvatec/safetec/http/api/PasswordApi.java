/*
 * Password change request: phone, verification code and the new password are set through chained
 * setters in any order and sent as fields to user/password. No reply type is declared.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 修改密码
 */
public final class PasswordApi implements IRequestApi {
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
    public String getApi() {
        return "user/password";
    }

}
