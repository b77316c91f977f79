/*
 * Fetches the user's groups from the fixed path "group/list", with no request fields. Bean
 * describes one group and holds its id, name, room code and a list of Members. Each member has a
 * nickname, an avatar, a boxed owner flag and a string userId.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取群组列表
 */
public class GetGroupsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "group/list";
    }

    public final static class Bean {

        private String groupId;
        private String groupName;
        private String roomCode;
        private List<Members> members;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<Members> getMembers() {
            return members;
        }

        public String getRoomCode() {
            return roomCode;
        }

        /**
         * Has the same fields as GetGroupMembersApi.Bean.Members but is a separate class, so an
         * instance of one cannot be passed where the other is expected.
         */
        public static class Members {

            private String nickName;
            private String avatar;
            private Boolean owner;
            private String userId;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public Boolean getOwner() {
                return owner;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
