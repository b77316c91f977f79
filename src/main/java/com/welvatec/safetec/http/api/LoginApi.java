/*
 * Login request: the mobile number and code set through chained setters form the request, and the
 * path is fixed. Bean receives the reply's token and the user's avatar and nickname.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 登入Api
 */
public final class LoginApi implements IRequestApi {
    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    private String code;
    private String mobile;

    @Override
    public String getApi() {
        return "auth/login";
    }

    /**
     * Filled from the reply, so if the reply has no userInfo, getUserInfo returns null and callers
     * must check before reading the avatar or nickname.
     */
    public static final class Bean{
        private String token;
        private Info userInfo;

        public String getToken() {
            return token;
        }

        public Info getUserInfo() {
            return userInfo;
        }

        public static class Info{
            private String avatarUrl;
            private String nickName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }

}
