package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class ConnectClientServiceApi implements c_2 {

    private String mobile;

    private String content;

    @Override
    public String a() {
        // This is a fixed path with no query. mobile and content are never appended to it.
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
