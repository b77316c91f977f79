/*
 * Marks an address as the default. The int id goes into the query string, so id 5 gives
 * "address/default?id=5".
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class SetDefaultAddressApi implements IRequestApi {

    private int id;

    public SetDefaultAddressApi setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "address/default?id=" + id;
    }

}
