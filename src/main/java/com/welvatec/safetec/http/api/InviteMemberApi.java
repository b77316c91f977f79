/*
 * Invites members to a group by sending groupId and memberIds to the fixed path group/invite.
 * Neither field is marked @HttpIgnore, so the framework sends both as request fields.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class InviteMemberApi implements IRequestApi {
    private long groupId;

    private List<Long> memberIds;

    public InviteMemberApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public InviteMemberApi setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
        return this;
    }

    @Override
    public String getApi() {
        return "group/invite";
    }



}
