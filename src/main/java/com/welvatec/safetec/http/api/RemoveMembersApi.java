/*
 * Removes members from a group: groupId and the memberIds list are both sent as request fields to
 * the fixed path group/kick.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class RemoveMembersApi implements IRequestApi {
    private long groupId;

    private List<Long> memberIds;

    public RemoveMembersApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public RemoveMembersApi setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
        return this;
    }

    @Override
    public String getApi() {
        return "group/kick";
    }

}
