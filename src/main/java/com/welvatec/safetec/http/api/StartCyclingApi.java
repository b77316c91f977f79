/*
 * Starts a cycling session with no fields. sportType is fixed at 0 inside the path.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class StartCyclingApi implements IRequestApi {
    @Override
    public String getApi() {
        return "sport/startCycling?sportType=0";
    }
}
