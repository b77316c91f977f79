package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class SetDefaultAddressApi implements c_2 {

    private int id;

    public SetDefaultAddressApi setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String a() {
        // id is an int and is 0 until set, e.g. "address/default?id=0".
        return "address/default?id=" + id;
    }

}
