package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class DeleteEmergencyContactApi implements c_2 {

    private String id;

    @Override
    public String a() {
        // Contact ids are strings here, so an unset id appears in the path as the text "null".
        return new StringBuilder("contacts/delete?id=")
                .append(id)
                .toString();
    }

    public DeleteEmergencyContactApi setId(String id) {
        this.id = id;
        return this;
    }
}
