package app.navi.view;

import android.content.Context;

/**
 * One usage-statistics record of the navigation library: sdk name, version, event code and body.
 */
public final class StatRequest {
    final String sdk, version, code;
    String body;

    public StatRequest(Context context, String sdk, String version, String code) {
        this.sdk = sdk;
        this.version = version;
        this.code = code;
    }

    public void setExtraData(String data) {
        this.body = data;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
