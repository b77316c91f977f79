package com.welvatec.safetec.http.api;

import c.j.d.f.b_2;
import c.j.d.i.c_2;

public class QuitGroupApi implements c_2 {
    @b_2
    private String groupId;

    public QuitGroupApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String a() {
        // groupId is joined as is, so if it was never set the path ends "groupId=null".
        return "group/exit?groupId=" + groupId;
    }

}
