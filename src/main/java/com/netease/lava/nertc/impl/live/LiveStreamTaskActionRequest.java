/*
 * Sends one live-stream task action (add, update or remove) as a JSON POST and turns the server's
 * JSON reply into a Result holding a mapped code, message, round-trip time and a report for each
 * address tried. request() picks the transport: when a live-stream LBS address list is configured
 * it walks those addresses in order, each by HTTP/3, plain HTTP or HTTPS with SNI, and falls back
 * to the HTTP-DNS path once the list runs out; otherwise it uses HTTP-DNS or a plain POST.
 * Asynchronous attempts share one Result, a one-shot latch and the isTimeout flag, and callbacks
 * lock on the Result before writing it while the caller blocks on the latch up to a time limit.
 */
package com.netease.lava.nertc.impl.live;

import android.net.Uri;

import com.netease.lava.api.Trace;
import com.netease.lava.api.http3.Http3Callback;
import com.netease.lava.api.http3.Http3Request;
import com.netease.lava.api.httpdns.HttpDnsCallback;
import com.netease.lava.api.httpdns.HttpDnsRequest;
import com.netease.lava.base.http.HttpStack;
import com.netease.lava.base.http.HttpStackResponse;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.impl.LavaRtcEngineImpl;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.interact.lbs.RtcLbsConfig;
import com.netease.lava.nertc.interact.lbs.RtcLbsReportAddress;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamTaskActionRequest {
    private final static String TAG = "LiveStreamTaskActionRequest";
    /**
     * Overall wait for one request, in milliseconds.
     */
    private final static int TIME_OUT = 10 * 1000;

    /**
     * Per-attempt limit for the HTTP-DNS request: 10000 * 2 / 5 = 4000 ms, the same 4 s that the
     * SNI and domain posts use.
     */
    private final int onceTimeOut = TIME_OUT * 2 / 5;

    private final String url;
    private final String token;
    private final String body;//请求的body信息
    private long cid;
    /**
     * Cursor into the LBS address list; doLbsPostInternal reads the address at this position and
     * advances it, so each address is tried at most once per instance.
     */
    private int domainIndex = 0;
    /**
     * Set when doLbsPost stops waiting; pending callbacks and IP loops check it and then stop
     * writing to the Result or starting new attempts.
     */
    private volatile boolean isTimeout = false;

    /**
     * Code starts at 1417, and that value remains when no usable reply was parsed.
     */
    public static class Result {
        public int code = 1417;
        public String msg;
        public long rtt;
        /**
         * One entry per attempted address or IP, with status 0 on HTTP 200 and 1 otherwise.
         */
        public List<RtcLbsReportAddress> lbsLiveStreamReport = new ArrayList<>();

        @Override
        public String toString() {
            return "Result{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
        }
    }

    public LiveStreamTaskActionRequest(String domain, String token, long cid, String body, Action action) {
        this.token = token;
        this.body = body;
        this.url = domain + "/" + cid + "/" + action.path;
    }

    /**
     * Hands the POST to the native HTTP-DNS layer and blocks until its completion callback counts
     * the latch down or TIME_OUT passes.
     */
    private Result doDnsPost(HashMap<String, String> headers) {
        long timeStamp = System.currentTimeMillis();
        final Result result = new Result();
        final CountDownLatch latch = new CountDownLatch(1);
        HttpDnsRequest httpDnsRequest = new HttpDnsRequest();
        httpDnsRequest.setMethod(HttpDnsRequest.HttpRequestMethod.POST);
        httpDnsRequest.setTimeOut(onceTimeOut);
        httpDnsRequest.setMultipleTimeOut(onceTimeOut);
        // Headers are flattened into one string with one "key:value" pair per newline-terminated
        // line, so Token and Content-Type give two lines.
        StringBuilder headerBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
        }
        httpDnsRequest.setHeader(headerBuilder.toString());
        httpDnsRequest.setBody(body);
        httpDnsRequest.setUrl(url);
        httpDnsRequest.setCallback(new HttpDnsCallback() {
            // Accepts a reply only when the status is 200 and the body parses as a JSON object
            // that contains a "code" key; any other reply returns false.
            @Override
            public boolean checkCallback(int index, int code, String msg, String response) {
                Trace.i(TAG, "doDnsPost httpdns checkCallback index: " + index + " code: " + code);
                if (code == 200) {
                    try {
                        //noinspection ConstantConditions
                        JSONObject object = new JSONObject(response);
                        boolean has = object.has("code");
                        if (has) {
                            Trace.i(TAG, "doDnsPost httpdns checkCallback index: " + index + " response success");
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Trace.e(TAG, "doDnsPost httpdns checkCallback index failed, response: " + response);
                return false;
            }

            @Override
            public void completeCallback(int code, String host, String ip, String resp) {
                Trace.i(TAG, "doDnsPost httpdns completeCallback: " + code + " msg: " + host);
                // A count of zero means the caller has already stopped waiting, so a late callback
                // leaves the Result untouched.
                synchronized (result) {
                    if (latch.getCount() == 0) {
                        return;
                    }
                    if (code == 200) {
                        parseResponse(result, resp);
                    }
                    latch.countDown();
                }
            }
        });
        Trace.i(TAG, "doDnsPost httpdns");
        boolean dnsRequestResult = LavaRtcEngineImpl.nativeHttpDnsRequest(httpDnsRequest);
        if (dnsRequestResult) {
            ThreadUtils.awaitUninterruptibly(latch, TIME_OUT);
            // Counting down under the same lock after the wait closes the window: a
            // completeCallback arriving later sees count 0 and returns without writing.
            synchronized (result) {
                latch.countDown();
            }
            result.rtt = System.currentTimeMillis() - timeStamp;
            return result;
        } else {
            // If the native layer did not accept the request, this falls back to a blocking plain
            // POST with the full timeout.
            return doHttpPost(headers, TIME_OUT);
        }
    }

    /**
     * Blocking POST; the Result keeps code 1417 when the response is null or its body is empty,
     * while rtt is still recorded.
     */
    private Result doHttpPost(HashMap<String, String> headers, int timeOut) {
        Trace.i(TAG, "doHttpPost url: " + url);
        long timeStamp = System.currentTimeMillis();
        HttpStackResponse response = HttpStack.doPost(url, headers, body.getBytes(), timeOut);
        Result result = new Result();
        result.rtt = System.currentTimeMillis() - timeStamp;
        if (response != null && !StringUtils.isEmpty(response.result)) {
            parseResponse(result, response.result);
        }
        return result;
    }

    private Result doLbsPost(HashMap<String, String> headers, int timeOut) {
        long timeStamp = System.currentTimeMillis();
        // This list belongs to the shared configuration; the ipIndex cursors advanced during this
        // request are reset to 0 below, so a later request starts again from each address's first
        // IP.
        final List<RtcLbsConfig.RtcLbsAddress> lbsAddressList = GlobalRef.lbsConfig.lbsLiveStreamAddressList;
        final String path = Uri.parse(url).getPath();
        Result result = new Result();

        final CountDownLatch latch = new CountDownLatch(1);
        // SNI and plain domain attempts run synchronously on this thread, so the wait below starts
        // only after them; QUIC attempts return at once and continue from their callbacks.
        doLbsPostInternal(lbsAddressList, path, headers, body, result, latch);
        ThreadUtils.awaitUninterruptibly(latch, timeOut);
        // Releasing the latch and setting isTimeout together under the Result lock means any
        // callback that takes the lock afterwards skips its writes.
        synchronized (result) {
            latch.countDown();
            isTimeout = true;
        }
        result.rtt = System.currentTimeMillis() - timeStamp;
        for (RtcLbsConfig.RtcLbsAddress lbsAddress : lbsAddressList) {
            lbsAddress.ipIndex = 0;
        }
        return result;
    }

    private void doLbsPostInternal(List<RtcLbsConfig.RtcLbsAddress> lbsAddressList,
                                   String path, HashMap<String, String> headers, String body,
                                   Result result, final CountDownLatch latch) {
        // Addresses are tried in list order: QUIC uses HTTP/3 over https, LBS_TYPE_HTTP uses plain
        // http, and any other type uses https with SNI.
        if (domainIndex < lbsAddressList.size()) {
            RtcLbsConfig.RtcLbsAddress lbsAddress = lbsAddressList.get(domainIndex);
            domainIndex++;
            if (lbsAddress.type == RtcLbsConfig.LBS_TYPE_QUIC) {
                doLbsPostQuic(lbsAddressList, lbsAddress, path, "https", headers, body, result, latch);
            } else if (lbsAddress.type == RtcLbsConfig.LBS_TYPE_HTTP) {
                doLbsPostSni(lbsAddressList, lbsAddress, path, "http", headers, body, result, latch);
            } else {
                doLbsPostSni(lbsAddressList, lbsAddress, path, "https", headers, body, result, latch);
            }
        } else {
            // Once every address is used up, the HTTP-DNS path (or its plain-POST fallback) gets
            // one try. Its result is copied in only if doLbsPost is still waiting, and this is
            // checked again under the lock because the DNS call blocks.
            if (!isTimeout) {
                Result dnsResult = doDnsPost(headers);
                synchronized (result) {
                    if (!isTimeout) {
                        result.code = dnsResult.code;
                        result.msg = dnsResult.msg;
                        result.lbsLiveStreamReport.addAll(dnsResult.lbsLiveStreamReport);
                        latch.countDown();
                    }
                }
            }
        }
    }

    private void doLbsPostQuic(final List<RtcLbsConfig.RtcLbsAddress> lbsAddressList,
                               final RtcLbsConfig.RtcLbsAddress lbsAddress,
                               String path,
                               final String scheme,
                               HashMap<String, String> headers,
                               String body,
                               final Result result,
                               final CountDownLatch latch) {
        final List<String> ipv4List = lbsAddress.ipv4List;
        // An address without IPv4 entries is skipped in favour of the next address.
        if (ipv4List == null || ipv4List.isEmpty()) {
            Trace.e(TAG, "doLbsPostQuic iPv4 list is null");
            doLbsPostInternal(lbsAddressList, path, headers, body, result, latch);
            return;
        }
        // ipIndex is this address's cursor over its IPs; each failed callback re-enters here with
        // the next IP, and once the IPs run out the next address is tried.
        if (lbsAddress.ipIndex < ipv4List.size()) {
            if (isTimeout) {
                Trace.e(TAG, "doLbsPostQuic index: " + lbsAddress.ipIndex + ",but timeout, so return");
                return;
            }
            final int index = lbsAddress.ipIndex;
            final String ip = ipv4List.get(index);
            Trace.i(TAG, "doLbsPostQuic index: " + index + ",ip: " + ip + ", path: " + path);
            lbsAddress.ipIndex++;
            LavaRtcEngineImpl.nativeHttp3Request(new Http3Request(Http3Request.HttpRequestMethod.POST, scheme, ip, path, lbsAddress.domain, headers, body, new Http3Callback() {
                @Override
                public void sessResumeInfoCallback(ByteBuffer sessResumeInfo, int quicResumeCount) {

                }

                @Override
                public void callback(int code, String msg, String resp) {
                    Trace.i(TAG, "doLbsPostQuic index: " + index + " , response code: " + code);
                    boolean success = code == 200;
                    RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip, success ? 0 : 1);
                    // The report and the parsed reply are recorded only while doLbsPost is still
                    // waiting; on success the latch releases the caller.
                    synchronized (result) {
                        if (isTimeout) {
                            return;
                        }
                        result.lbsLiveStreamReport.add(reportAddress);
                        if (success) {
                            parseResponse(result, resp);
                            latch.countDown();
                        }
                    }
                    // A failed IP leads to the next IP of the same address, started from this
                    // callback's thread.
                    if (!success) {
                        //try the next ip of this address
                        if (isTimeout) {
                            return;
                        }
                        doLbsPostQuic(lbsAddressList, lbsAddress, path, scheme, headers, body, result, latch);
                    }
                }
            }), null, 0);
        } else {
            Trace.w(TAG, "doLbsPostQuic index >= size use other domain!");
            doLbsPostInternal(lbsAddressList, path, headers, body, result, latch);
        }
    }

    private void doLbsPostSni(final List<RtcLbsConfig.RtcLbsAddress> lbsAddressList,
                              final RtcLbsConfig.RtcLbsAddress lbsAddress,
                              String path,
                              String scheme,
                              HashMap<String, String> headers,
                              String body,
                              final Result result,
                              final CountDownLatch latch) {
        List<String> ipv4List = lbsAddress.ipv4List;
        // Without IPs the request goes to the domain name itself with a 4 s timeout; the http and
        // https branches make the same call and differ only in the type they report.
        if (ipv4List == null || ipv4List.isEmpty()) {
            String url = scheme + "://" + lbsAddress.domain + path;
            if (isTimeout) {
                Trace.e(TAG, "doLbsPostSni domain: " + url + ", but timeout so return");
                return;
            }
            Trace.i(TAG, "doLbsPostSni domain iPv4 list is null use domain: " + url);
            HttpStackResponse response;
            int type = RtcLbsConfig.LBS_TYPE_HTTPS;
            if (scheme.equals("https")) {
                response = HttpStack.doPost(url, headers, body.getBytes(), 4 * 1000);
            } else {
                type = RtcLbsConfig.LBS_TYPE_HTTP;
                response = HttpStack.doPost(url, headers, body.getBytes(), 4 * 1000);
            }
            if (response != null && response.code == 200) {
                Trace.i(TAG, "doLbsPostSni domain: " + lbsAddress.domain + ", response code: " + response.code);
                parseResponse(result, response.result);
                RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(lbsAddress.domain, type, null, 0);
                result.lbsLiveStreamReport.add(reportAddress);
                latch.countDown();
                return;
            } else {
                Trace.w(TAG, "doLbsPostSni domain" + lbsAddress.domain + ", response code: " + (response == null ? "null" : response.code));
                RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(lbsAddress.domain, type, null, 1);
                result.lbsLiveStreamReport.add(reportAddress);
                Trace.w(TAG, "doLbsPostSni domain failed use other domain!");
            }
        } else {
            // Each IP is tried in turn with a 4 s timeout; https connects to the IP but presents
            // the domain for SNI, while http posts to the IP directly.
            for (String ip : ipv4List) {
                // After the timeout, each remaining IP is skipped without sending a request.
                if (isTimeout) {
                    Trace.e(TAG, "doLbsPostSni ip: " + ip + ", path: " + path + ", but timeout so return");
                    continue;
                }
                Trace.i(TAG, "doLbsPostSni ip: " + ip + ", path: " + path);
                String url = scheme + "://" + ip + path;
                HttpStackResponse response;
                int type = RtcLbsConfig.LBS_TYPE_HTTPS;
                if (scheme.equals("https")) {
                    response = HttpStack.doPostSNI(url, headers, body.getBytes(), 4 * 1000, ip, lbsAddress.domain);
                } else {
                    type = RtcLbsConfig.LBS_TYPE_HTTP;
                    response = HttpStack.doPost(url, headers, body.getBytes(), 4 * 1000);
                }

                // The first 200 parses the reply, records a success report and releases the
                // caller; the remaining IPs and addresses are not tried.
                if (response != null && response.code == 200) {
                    Trace.i(TAG, "doLbsPostSni ip: " + ip + ", response code: " + response.code);
                    parseResponse(result, response.result);
                    RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(lbsAddress.domain, type, ip, 0);
                    result.lbsLiveStreamReport.add(reportAddress);
                    latch.countDown();
                    return;
                } else {
                    Trace.w(TAG, "doLbsPostSni ip: " + ip + ", response code: " + (response == null ? "null" : response.code));
                    RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(lbsAddress.domain, type, ip, 1);
                    result.lbsLiveStreamReport.add(reportAddress);
                }
            }
        }
        // Reached when this address produced no 200, passing control to the next address or to the
        // HTTP-DNS fallback.
        doLbsPostInternal(lbsAddressList, path, headers, body, result, latch);
    }

    /**
     * Maps the JSON "code" to a result code: 200 becomes 0, 500 becomes 1500, and 400 to 404 gain
     * 1000 (403 gives 1403). Anything else, including a missing code read as -1, becomes 1417;
     * errmsg fills msg.
     */
    private void parseResponse(Result result, String response) {
        try {
            JSONObject json = new JSONObject(response);
            result.code = json.optInt("code", -1);
            if (result.code == 200) {
                result.code = 0;
            } else if (result.code == 500) {
                result.code = 1500;
            } else if (result.code >= 400 && result.code <= 404) {
                result.code += 1000;
            } else {
                result.code = 1417;
            }
            result.msg = json.optString("errmsg");
        } catch (JSONException e) {
            e.printStackTrace();
            Trace.e(TAG, "http request error: " + e.getMessage());
        }
    }

    /**
     * Each path is appended to the URL after the cid.
     */
    public enum Action {
        ADD_TASK("tasks"),
        UPDATE_TASK("task/update"),
        REMOVE_TASK("tasks/delete");

        public String path;

        Action(String path) {
            this.path = path;
        }
    }

    /**
     * Every request carries the token and a JSON content type. A configured live-stream LBS
     * address list takes priority, then the HTTP-DNS setting, then a plain POST.
     */
    public Result request() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Token", token);
        headers.put("Content-Type", "application/json;charset=utf-8");
        if (GlobalRef.lbsConfig != null && GlobalRef.lbsConfig.lbsLiveStreamAddressList != null) {
            return doLbsPost(headers, 10 * 1000);
        } else {
            if (GlobalRef.isHttpDns) {
                return doDnsPost(headers);
            } else {
                return doHttpPost(headers, 10 * 1000);
            }
        }
    }
}
