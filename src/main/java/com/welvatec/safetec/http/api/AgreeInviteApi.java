package com.welvatec.safetec.http.api;

import c.j.d.f.b_2;
import c.j.d.i.c_2;

public class AgreeInviteApi implements c_2 {

    @b_2
    private long groupId;

    @Override
    public String a() {
        // groupId is a primitive long, so an id that was never set is sent as 0.
        return new StringBuilder("group/agree?groupId=")
                .append(groupId)
                .toString();
    }

    public AgreeInviteApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }
}
