/*
 * Sends requests through one shared OkHttpClient and hands every outcome to a ResultCallback on
 * the main thread. get builds a query and post builds a form; both end in send, which enqueues the
 * call. Every result, including a bad URL, goes through deliver, which posts to a main-looper
 * Handler, so a callback never runs inside the caller's own call. postString adapts the list-based
 * callback to a ResultCallback2 that receives the single body string.
 */
package app.weather.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import app.geo.ResultCallback;
import app.geo.ResultCallback2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous HTTP for the weather loaders, on OkHttp. GET sends the parameters as the query,
 * POST as a form; null values are left out. The body of a 2xx reply reaches onSuccess, anything
 * else (status, I/O error, a reply the loader cannot read) reaches onError, on the main thread.
 */
public class HttpClient {
    /**
     * All three static accessors return this one instance, so every caller shares one OkHttpClient
     * and its connection pool.
     */
    private static final HttpClient INSTANCE = new HttpClient();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static HttpClient getClient() {
        return INSTANCE;
    }

    public static HttpClient instance() {
        return INSTANCE;
    }

    /**
     * params must not be null, and an entry with a null value is skipped, so {q=a, x=null} gives
     * ?q=a. A URL that HttpUrl cannot parse goes to onError as an IOException instead of being
     * thrown.
     */
    public void get(String url, Map<String, String> params, ResultCallback<String> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(null, new IOException("Bad url " + url), callback);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), callback);
    }

    public void request(String url, Map<String, String> params, ResultCallback<String> callback) {
        get(url, params, callback);
    }

    public void post(String url, Map<String, String> params, ResultCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        try {
            // Request.Builder rejects an unparsable URL with IllegalArgumentException; catching it
            // here keeps post's errors on the same callback path as get's.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            deliver(null, e, callback);
            return;
        }
        send(request, callback);
    }

    public void postString(String url, Map<String, String> params, final ResultCallback2 callback) {
        post(url, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(java.util.List<String> result) {
                // deliver always wraps the body in a one-element list, so index 0 is the whole
                // reply text.
                callback.onSuccess(result.get(0));
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    private void send(Request request, final ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the body is read here and only the resulting
                // string crosses to the main thread. A non-2xx status becomes an IOException
                // naming the code, and the finally block closes the response whether or not
                // reading succeeded.
                try {
                    if (response.isSuccessful()) {
                        deliver(response.body().string(), null, callback);
                    } else {
                        deliver(null, new IOException("HTTP " + response.code()), callback);
                    }
                } catch (IOException e) {
                    deliver(null, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final String body, final Throwable error, final ResultCallback<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                    return;
                }
                // A RuntimeException thrown by onSuccess is turned into onError on the same
                // callback, so a reply the loader cannot parse is reported instead of crashing the
                // main thread.
                try {
                    callback.onSuccess(Collections.singletonList(body));
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
