/*
 * Updates the profile by sending avatar, gender and nickname as fields to user/profile. It uses
 * the same path as UserInfoApi, but sends gender as a String while UserInfoApi.Bean reads it as an
 * Integer.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class UpdateUserInfoApi implements IRequestApi {
    private String avatar;
    private String gender;
    private String nickname;

    public UpdateUserInfoApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UpdateUserInfoApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public UpdateUserInfoApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    @Override
    public String getApi() {
        return "user/profile";
    }
}
