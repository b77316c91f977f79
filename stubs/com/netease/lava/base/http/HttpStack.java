// Stand-in for the NERTC SDK's HTTP client: POSTs with HttpURLConnection.
package com.netease.lava.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpStack {
    /** Returns null when no reply could be had. */
    public static HttpStackResponse doPost(String url, Map<String, String> headers, byte[] body, int timeOut) {
        return doPostSNI(url, headers, body, timeOut, null, null);
    }

    /** url holds the ip; over https the certificate is checked against host instead. */
    public static HttpStackResponse doPostSNI(String url, Map<String, String> headers, byte[] body, int timeOut,
                                              String ip, final String host) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (host != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier((h, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session));
            }
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            HttpStackResponse response = new HttpStackResponse();
            response.code = conn.getResponseCode();
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] b = new byte[4096];
                    for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
                }
            }
            response.result = buf.toString("UTF-8");
            conn.disconnect();
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
