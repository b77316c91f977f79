// Stand-in for EasyHttp's request base: builds the call from the api object, sends it on OkHttp and reports on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    protected BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        mRequestApi = api;
        return (R) this;
    }

    protected abstract Request.Builder createRequest(String url, Map<String, Object> params);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestApi api = mRequestApi;
        Request.Builder builder = createRequest(config.getServer().getHost() + api.getApi(), params(api));
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        EasyLog.print(request.method() + " " + request.url());
        Type type = resultType(listener.getClass());
        Call call = config.getClient().newCall(request);
        listener.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(call, listener, () -> listener.onFail(config.getHandler().requestFail(mLifecycleOwner, api, e)));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    Object result = config.getHandler().requestSucceed(mLifecycleOwner, api, response, type);
                    post(call, listener, () -> listener.onSucceed(result));
                } catch (Exception e) {
                    post(call, listener, () -> listener.onFail(config.getHandler().requestFail(mLifecycleOwner, api, e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Nothing is reported to a screen that has been destroyed meanwhile. */
    private void post(Call call, OnHttpListener<?> listener, Runnable report) {
        MAIN.post(() -> {
            // Once the owner is destroyed, the call here still runs to its end, and only the
            // report and onEnd are dropped; the library cancels the owner's calls on destroy.
            if (mLifecycleOwner != null
                    && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            report.run();
            listener.onEnd(call);
        });
    }

    /** The api object's fields, except @HttpIgnore, null, and empty lists or maps. */
    private static Map<String, Object> params(IRequestApi api) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(api);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null || value instanceof Collection && ((Collection<?>) value).isEmpty()
                        || value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
                    continue;
                }
                params.put(field.getName(), value);
            }
        }
        return params;
    }

    /** T of the listener's OnHttpListener<T> / HttpCallback<T>, as written in its class declaration. */
    private static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) superType).getRawType())) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                        return arg;
                    }
                }
            }
        }
        return Object.class;
    }
}
