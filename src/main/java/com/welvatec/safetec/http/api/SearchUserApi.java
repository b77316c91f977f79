/*
 * Searches users by keyword. The keyword is URL-encoded into the group/search query string, and
 * the reply is read into Bean, a flat record of one user. Because the keyword travels only in the
 * path, it is marked @HttpIgnore so the framework does not send it a second time as a field.
 */
package com.welvatec.safetec.http.api;

import android.net.Uri;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class SearchUserApi implements IRequestApi {
    @HttpIgnore
    private String keyword;

    public SearchUserApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public String getApi() {
        // The keyword is appended URL-encoded, e.g. "ab" gives "group/search?keyword=ab".
        return "group/search?keyword=" + Uri.encode(keyword);
    }

    /**
     * One user record from the reply. It is a flat class with no nested types, and every field
     * uses a wrapper type, so fields missing from the reply read as null. Gender, status and
     * userLevel are Integer codes whose meanings are not defined here. The class only receives
     * data and is never sent.
     */
    public static final class Bean {
        private String addTime;
        private String avatar;
        private Boolean deleted;
        private Integer gender;
        private Integer id;
        private String lastLoginIp;
        private String lastLoginTime;
        private String mobile;
        private String nickname;
        private String password;
        private String sessionKey;
        private Integer status;
        private String updateTime;
        private Integer userLevel;
        private String username;
        private String weixinOpenid;

        public String getAddTime() {
            return addTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public Boolean getDeleted() {
            return deleted;
        }

        public Integer getGender() {
            return gender;
        }

        public Integer getId() {
            return id;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Integer getUserLevel() {
            return userLevel;
        }

        public String getUsername() {
            return username;
        }

        public String getWeixinOpenid() {
            return weixinOpenid;
        }
    }
}
