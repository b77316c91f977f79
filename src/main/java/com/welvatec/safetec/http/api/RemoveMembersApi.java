package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

import java.util.List;

public class RemoveMembersApi implements c_2 {
    private long groupId;

    private List<Long> memberIds;

    public RemoveMembersApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Keeps the caller's list, not a copy. The path "group/kick" carries no query.
     */
    public RemoveMembersApi setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
        return this;
    }

    @Override
    public String a() {
        return "group/kick";
    }

}
