/*
 * Builds the request that accepts a group invitation; the group id travels only in the query
 * string of the returned path.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class AgreeInviteApi implements IRequestApi {

    /**
     * An id that was never set stays 0, so the path ends in groupId=0.
     */
    @HttpIgnore
    private long groupId;

    @Override
    public String getApi() {
        return new StringBuilder("group/agree?groupId=")
                .append(groupId)
                .toString();
    }

    public AgreeInviteApi setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }
}
