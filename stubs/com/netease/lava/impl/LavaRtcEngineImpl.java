// Stand-in for the NERTC native engine's httpdns and HTTP/3 requests: no native library, so both are
// sent with HttpStack (system DNS, HTTP/1.1) on a thread of their own and answered through the callbacks.
package com.netease.lava.impl;

import android.net.Uri;

import com.netease.lava.api.http3.Http3Request;
import com.netease.lava.api.httpdns.HttpDnsRequest;
import com.netease.lava.base.http.HttpStack;
import com.netease.lava.base.http.HttpStackResponse;

import java.util.HashMap;

public class LavaRtcEngineImpl {
    private static final int TIME_OUT = 10 * 1000;

    public static boolean nativeHttpDnsRequest(final HttpDnsRequest request) {
        new Thread(() -> {
            HashMap<String, String> headers = new HashMap<>();
            for (String line : request.header.split("\n")) {
                int i = line.indexOf(':');
                if (i > 0) headers.put(line.substring(0, i), line.substring(i + 1));
            }
            HttpStackResponse r = HttpStack.doPost(request.url, headers, request.body.getBytes(), request.timeOut);
            int code = r == null ? -1 : r.code;
            String resp = r == null ? null : r.result;
            String host = Uri.parse(request.url).getHost();
            boolean ok = request.callback.checkCallback(0, code, "", resp);
            request.callback.completeCallback(ok ? code : -1, host, host, resp);
        }).start();
        return true;
    }

    public static void nativeHttp3Request(final Http3Request request, Object sessResumeInfo, int quicResumeCount) {
        new Thread(() -> {
            HttpStackResponse r = HttpStack.doPostSNI(request.scheme + "://" + request.ip + request.path, request.headers,
                    request.body.getBytes(), TIME_OUT, request.ip, request.host);
            request.callback.callback(r == null ? -1 : r.code, "", r == null ? null : r.result);
        }).start();
    }
}
