package com.welvatec.safetec.http.api;

import c.j.d.i.c_2;

public class GetPostInfoApi implements c_2 {

    private String orderId;

    @Override
    public String a() {
        // An orderId that was never set appears in the path as the text "null".
        return new StringBuilder("order/detail?orderId=")
                .append(orderId)
                .toString();
    }

    public GetPostInfoApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
