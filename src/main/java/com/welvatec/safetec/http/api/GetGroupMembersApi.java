/*
 * Lists the members of a group, chosen by room code, and holds them in Bean. The code is appended
 * to the path without encoding, and @HttpIgnore stops it from being sent a second time as a field
 * parameter. Each Members entry has a string userId and a boxed owner flag.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GetGroupMembersApi implements IRequestApi {

    @HttpIgnore
    private String roomCode;

    @Override
    public String getApi() {
        return new StringBuilder("group/members?roomCode=")
                .append(roomCode)
                .toString();
    }

    public GetGroupMembersApi setRoomCode(String roomCode) {
        this.roomCode = roomCode;
        return this;
    }

    public final static class Bean {

        private List<Members> members;

        public List<Members> getMembers() {
            return members;
        }

        public static class Members {
            private String avatar;
            private String nickName;
            private Boolean owner;
            private String userId;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Null when the key is missing, so compare with Boolean.TRUE to find the owner.
             */
            public Boolean getOwner() {
                return owner;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
