/*
 * Registration request: six string fields set through chained setters are sent to auth/register.
 * The reply fills Bean, which has the same shape as LoginApi.Bean.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 注册Api
 */
public final class RegisterApi implements IRequestApi {
    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * The field name mobilPrefix is kept as written, because the framework sends it under that
     * name.
     */
    public RegisterApi setMobilPrefix(String mobilPrefix) {
        this.mobilPrefix = mobilPrefix;
        return this;
    }

    public RegisterApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RegisterApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    private String code;
    private String gender;
    private String mobilPrefix;
    private String mobile;
    private String nickName;
    private String uid;

    @Override
    public String getApi() {
        return "auth/register";
    }

    /**
     * Reply payload holding the token and basic user info. It is a separate class from
     * LoginApi.Bean, so a change to one does not carry over to the other.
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
