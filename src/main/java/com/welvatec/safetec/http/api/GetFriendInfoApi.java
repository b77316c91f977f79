/*
 * Looks up a friend's profile by id and holds the reply in Bean. The id is stored as userId but
 * sent in the query string as friendId. @HttpIgnore keeps the field from also going out as a
 * parameter under its own name. Bean has setters as well as getters, so callers can build or
 * change one locally.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class GetFriendInfoApi implements IRequestApi {

    @HttpIgnore
    private long userId;

    @Override
    public String getApi() {
        return new StringBuilder("user/getFriend?friendId=")
                .append(userId)
                .toString();
    }

    public GetFriendInfoApi setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public static final class Bean {

        private String avatar;
        private String nickName;
        /**
         * A primitive, so it reads false when the key is absent, unlike the boxed userId.
         */
        private boolean isSpeaking;
        private Integer userId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public Integer getUserId() {
            return userId;
        }

        public boolean getIsSpeaking() {
            return isSpeaking;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setIsSpeaking(boolean speaking) {
            isSpeaking = speaking;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
