/*
 * Modifies an emergency contact by building a query string of name, mobile and id, in that order.
 */
package com.welvatec.safetec.http.api;

import android.net.Uri;

import com.hjq.http.config.IRequestApi;

public class EditEmergencyContactApi implements IRequestApi {

    private String name;

    private String mobile;

    private String id;

    @Override
    public String getApi() {
        // Only the name is percent-encoded. Mobile and id are appended as given, so an unset one
        // appears as "null".
        return new StringBuilder("contacts/modify?name=")
                .append(Uri.encode(name))
                .append("&mobile=")
                .append(mobile)
                .append("&id=")
                .append(id)
                .toString();
    }

    public EditEmergencyContactApi setId(String id) {
        this.id = id;
        return this;
    }

    public EditEmergencyContactApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public EditEmergencyContactApi setName(String name) {
        this.name = name;
        return this;
    }
}
