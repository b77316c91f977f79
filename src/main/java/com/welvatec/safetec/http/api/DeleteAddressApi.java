/*
 * Deletes a saved address by its integer id, which goes into the query string; an id that was
 * never set stays 0.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class DeleteAddressApi implements IRequestApi {

    private int id;

    @Override
    public String getApi() {
        return new StringBuilder("address/delete?id=")
                .append(id)
                .toString();
    }

    public DeleteAddressApi setId(int id) {
        this.id = id;
        return this;
    }
}
