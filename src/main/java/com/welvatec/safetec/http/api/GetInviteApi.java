/*
 * Fetches group invitations from the fixed path "group/invite". Bean wraps a data list of Message
 * entries. Each entry names the group, its room code, the inviting user and the invitee.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GetInviteApi implements IRequestApi {

    @Override
    public String getApi() {
        return "group/invite";
    }

    public static final class Bean {

        /**
         * Read from the reply's data key; if that key is absent, getData returns null.
         */
        private List<Message> data;

        public List<Message> getData() {
            return data;
        }

        public static class Message {

            private String createTime;
            private String id;
            /**
             * groupId is a String here, while AgreeInviteApi.setGroupId takes a long. A caller
             * accepting an invite must convert it, for example with Long.parseLong.
             */
            private String groupId;
            private Integer inviteUserId;
            private Integer inviteeId;
            private String inviteNickName;
            private String roomCode;

            public String getCreateTime() {
                return createTime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getId() {
                return id;
            }

            public String getInviteNickName() {
                return inviteNickName;
            }

            public Integer getInviteUserId() {
                return inviteUserId;
            }

            public Integer getInviteeId() {
                return inviteeId;
            }

            public String getRoomCode() {
                return roomCode;
            }
        }
    }
}
