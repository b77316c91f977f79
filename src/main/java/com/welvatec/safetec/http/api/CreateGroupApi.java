/*
 * Creates a group room from a room code passed in the query string, and declares Bean as the shape
 * of the reply. Bean has only getters, so whatever parses the response fills its fields. Every
 * field is a string or a boxed type, so a key missing from the reply leaves that field null.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class CreateGroupApi implements IRequestApi {

    private String roomCode;

    @Override
    public String getApi() {
        // The room code is appended without encoding, so a null code gives "roomCode=null".
        return new StringBuilder("group/createRoom?roomCode=")
                .append(roomCode)
                .toString();
    }

    public CreateGroupApi setRoomCode(String roomCode){
        this.roomCode = roomCode;
        return this;
    }

    public static final class Bean {

        private String createTime;
        private Integer createdId;
        private String id;
        private String groupCode;
        private String groupName;
        private String roomId;
        private Boolean deleteFlag;

        public String getCreateTime() {
            return createTime;
        }

        public Integer getCreatedId() {
            return createdId;
        }

        public String getId() {
            return id;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getRoomId() {
            return roomId;
        }

        public Boolean getDeleteFlag() {
            return deleteFlag;
        }
    }
}
