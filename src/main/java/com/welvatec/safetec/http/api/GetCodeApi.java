/*
 * Requests a registration captcha for a mobile number, which is sent as a field parameter. Bean
 * reports whether the number belongs to a new user.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {

    private String mobile;

    @Override
    public String getApi() {
        return "auth/regCaptcha";
    }

    public GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public final static class Bean {

        private boolean isNewUser;

        public boolean getIsNewUser() {
            return isNewUser;
        }
    }
}
