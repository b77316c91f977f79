/*
 * Rejects a group invitation by putting groupId into the query string of group/disagree.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class RejectInviteApi implements IRequestApi {
    @HttpIgnore
    private long groupId;

    public RejectInviteApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * groupId 7 gives "group/disagree?groupId=7"; before setGroupId is called, the path ends in
     * "=0".
     */
    @Override
    public String getApi() {
        return "group/disagree?groupId=" + groupId;
    }

}
