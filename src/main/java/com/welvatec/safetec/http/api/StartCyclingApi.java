package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class StartCyclingApi implements c_2 {
    @Override
    public String a() {
        // Fixed path; sportType is always 0 and nothing here can change it.
        return "/sport/startCycling?sportType=0";
    }
}
