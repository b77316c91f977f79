// Stand-in for the NERTC SDK's HTTP reply holder.
package com.netease.lava.base.http;

public class HttpStackResponse {
    public int code;
    public String result;
}
