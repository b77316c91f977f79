/*
 * Submits customer-service feedback to the fixed path "feedback/submit". The mobile and content
 * fields never enter the path, so they reach the server only as parameters the library collects
 * from the object's fields.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class ConnectClientServiceApi implements IRequestApi {

    private String mobile;

    private String content;

    @Override
    public String getApi() {
        return "feedback/submit";
    }

    public ConnectClientServiceApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ConnectClientServiceApi setContent(String content) {
        this.content = content;
        return this;
    }
}
