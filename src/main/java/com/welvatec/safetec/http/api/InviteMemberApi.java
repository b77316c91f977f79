package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

import java.util.List;

public class InviteMemberApi implements c_2 {
    private long groupId;

    private List<Long> memberIds;

    public InviteMemberApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show here.
     */
    public InviteMemberApi setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
        return this;
    }

    @Override
    public String a() {
        return "group/invite";
    }



}
