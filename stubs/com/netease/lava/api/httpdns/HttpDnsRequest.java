// Stand-in for the NERTC SDK's httpdns request: the values the native engine sends.
package com.netease.lava.api.httpdns;

public class HttpDnsRequest {
    public enum HttpRequestMethod { POST }

    public HttpRequestMethod method;
    public int timeOut;
    public int multipleTimeOut;
    public String header;
    public String body;
    public String url;
    public HttpDnsCallback callback;

    public void setMethod(HttpRequestMethod method) {
        this.method = method;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setMultipleTimeOut(int multipleTimeOut) {
        this.multipleTimeOut = multipleTimeOut;
    }

    /** Headers as "Key:Value\n" lines. */
    public void setHeader(String header) {
        this.header = header;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(HttpDnsCallback callback) {
        this.callback = callback;
    }
}
