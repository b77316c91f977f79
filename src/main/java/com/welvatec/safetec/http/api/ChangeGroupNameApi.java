package com.welvatec.safetec.http.api;

import c.j.d.f.b_2;
import c.j.d.i.c_2;

/**
 * 修改组名
 */
public class ChangeGroupNameApi implements c_2 {

    @b_2
    private String name;

    private String groupId;

    @Override
    public String a() {
        // The query order is name, then groupId. Here groupId is a String, so an unset one appears
        // as the text "null".
        return new StringBuilder("group/changeGroupName?name=")
                .append(this.name)
                .append("&groupId=")
                .append(groupId)
                .toString();
    }

    public ChangeGroupNameApi setName(String name) {
        this.name = name;
        return this;
    }

    public ChangeGroupNameApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
