package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class DeleteAddressApi implements c_2 {

    private int id;

    @Override
    public String a() {
        // id is a primitive int, so an id that was never set is sent as 0.
        return new StringBuilder("address/delete?id=")
                .append(id)
                .toString();
    }

    public DeleteAddressApi setId(int id) {
        this.id = id;
        return this;
    }
}
