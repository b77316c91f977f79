package com.welvatec.safetec.http.api;

import c.j.d.f.b_2;
import c.j.d.i.c_2;

public class RejectInviteApi implements c_2 {
    @b_2
    private long groupId;

    public RejectInviteApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String a() {
        // groupId is a long, so it is 0 if never set, e.g. "group/disagree?groupId=0".
        return "group/disagree?groupId=" + groupId;
    }

}
