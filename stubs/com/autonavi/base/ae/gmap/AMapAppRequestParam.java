// Stand-in for the AMap map engine's app-resource request (a URL and the callback to answer).
package com.autonavi.base.ae.gmap;

public class AMapAppRequestParam {
    private final String url;
    private final ResourceCallback callback;

    public AMapAppRequestParam(String url, ResourceCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public String getUrl() { return url; }

    public ResourceCallback getCallback() { return callback; }
}
