package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

/**
 * No parameters; the request is the fixed path alone.
 */
public final class LogoutApi implements c_2 {
    @Override
    public String a() {
        return "user/logout";
    }
}
