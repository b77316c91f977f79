// Stand-in for the NERTC SDK's httpdns request callback.
package com.netease.lava.api.httpdns;

public interface HttpDnsCallback {
    boolean checkCallback(int index, int code, String msg, String response);

    void completeCallback(int code, String host, String ip, String resp);
}
