package com.welvatec.safetec.http.api;

import android.net.Uri;

import com.hjq.http.config.IRequestApi;

/**
 * 添加紧急联系人
 */
public class AddEmergencyContactApi implements IRequestApi {

    private String name;

    private String mobile;

    @Override
    public String getApi() {
        // Values are appended in the order name, then mobile, and the name is percent-encoded. An
        // unset field appears in the path as the text "null".
        return new StringBuilder("contacts/add?name=")
                .append(Uri.encode(this.name))
                .append("&mobile=")
                .append(mobile)
                .toString();
    }

    public AddEmergencyContactApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public AddEmergencyContactApi setName(String name) {
        this.name = name;
        return this;
    }
}
