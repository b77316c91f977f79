// Stand-in for the NOS upload SDK's LBS client: f asks the LBS server (a GET of its url) for the upload
// addresses and keeps the reply, once, or again when refresh is set.
package com.netease.yunxin.nos.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NosLinkLbs {
    public final String lbsUrl;
    public volatile String result;

    public NosLinkLbs(String lbsUrl) {
        this.lbsUrl = lbsUrl;
    }

    public static void f(NosLinkLbs lbs, boolean refresh) {
        if (lbs.result != null && !refresh) return;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(lbs.lbsUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            lbs.result = buf.toString("UTF-8");
        } catch (Exception e) {
            // no reply: the last one stays
        }
    }
}
