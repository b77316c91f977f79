// Stand-in for EasyHttp's PostRequest: the api object's fields go into a JSON body, or a multipart one when a field is a File.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    private static final Gson GSON = new Gson();

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Request.Builder createRequest(String url, Map<String, Object> params) {
        RequestBody body = null;
        for (Object value : params.values()) {
            if (value instanceof File) {
                body = multipart(params);
                break;
            }
        }
        if (body == null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(params));
        }
        return new Request.Builder().url(url).post(body);
    }

    private static RequestBody multipart(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // A FileContentResolver is read here from its path in the cache directory; its
                // content Uri is never used, unlike EasyHttp, which reads such a file through the
                // content resolver.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            } else {
                builder.addFormDataPart(entry.getKey(), value instanceof String ? (String) value : GSON.toJson(value));
            }
        }
        return builder.build();
    }
}
