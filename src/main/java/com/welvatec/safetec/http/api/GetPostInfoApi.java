/*
 * Requests one order's details by appending its id, unencoded, to the "order/detail" query string;
 * an unset id is sent as "null".
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class GetPostInfoApi implements IRequestApi {

    private String orderId;

    @Override
    public String getApi() {
        return new StringBuilder("order/detail?orderId=")
                .append(orderId)
                .toString();
    }

    public GetPostInfoApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
