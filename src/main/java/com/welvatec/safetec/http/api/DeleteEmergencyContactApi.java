/*
 * Deletes an emergency contact by its string id, which is appended raw to the query string, so an
 * unset id is sent as the text "null".
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class DeleteEmergencyContactApi implements IRequestApi {

    private String id;

    @Override
    public String getApi() {
        return new StringBuilder("contacts/delete?id=")
                .append(id)
                .toString();
    }

    public DeleteEmergencyContactApi setId(String id) {
        this.id = id;
        return this;
    }
}
