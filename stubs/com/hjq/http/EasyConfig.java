// Stand-in for EasyHttp's EasyConfig: the one client, host, handler and the headers every request carries.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call EasyConfig.with(..).into()");
        }
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    /** A null value is kept out of the requests (e.g. no token yet). */
    public synchronized EasyConfig addHeader(String key, String value) {
        if (value == null) {
            mHeaders.remove(key);
        } else {
            mHeaders.put(key, value);
        }
        return this;
    }

    public void into() {
        // Only the server and handler are checked here; the library's into() also rejects a
        // missing client and a host that is not a valid URL.
        if (mServer == null || mHandler == null) {
            throw new IllegalArgumentException("EasyConfig needs a server and a handler");
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(mHeaders);
    }
}
