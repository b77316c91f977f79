/*
 * Leaves a group. groupId goes into the query string of group/exit, and @HttpIgnore keeps it from
 * also being sent as a field.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class QuitGroupApi implements IRequestApi {
    @HttpIgnore
    private String groupId;

    public QuitGroupApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * An unset groupId is concatenated as the text "null".
     */
    @Override
    public String getApi() {
        return "group/exit?groupId=" + groupId;
    }

}
