/*
 * Builds the rename-group request, which puts the new name and the group id into the query string
 * of the returned path.
 */
package com.welvatec.safetec.http.api;

import android.net.Uri;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/**
 * 修改组名
 */
public class ChangeGroupNameApi implements IRequestApi {

    @HttpIgnore
    private String name;

    private String groupId;

    @Override
    public String getApi() {
        // The name is percent-encoded so that spaces or non-ASCII text survive the URL. The group
        // id is appended raw, so an unset one appears as "null".
        return new StringBuilder("group/changeGroupName?name=")
                .append(Uri.encode(this.name))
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
