/*
 * Logout request with no fields, sent to the fixed path user/logout.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/logout";
    }
}
