package com.welvatec.safetec.http.model;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the server's replies into the callbacks' types. A reply with a non-zero code goes to
 * onFail with the server's message; "not logged in" (a missing or refused token) opens the login
 * screen as well.
 */
public final class RequestHandler implements IRequestHandler {

    /** The server's code for a missing or unknown X-Litemall-Token. */
    public static final int CODE_NOT_LOGGED_IN = 501;

    private static final String LOGIN_ACTIVITY = "com.welvatec.safetec.ui.activity.LoginActivity";

    private final Application mApplication;
    /** HttpData<Void>: a Void reply carries no data (and Gson cannot build a Void on Java 17). */
    private final Gson mGson = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }).create();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        EasyLog.print(text);
        if (!response.isSuccessful()) {
            throw new Exception("HTTP " + response.code());
        }
        Object result = mGson.fromJson(text, type);
        if (result instanceof HttpData) {
            HttpData<?> data = (HttpData<?>) result;
            if (data.getCode() == CODE_NOT_LOGGED_IN) {
                throw new TokenException(data.getMessage());
            }
            if (data.getCode() != 0) {
                throw new Exception(data.getMessage());
            }
        }
        return result;
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        if (e instanceof TokenException) {
            Intent intent = new Intent().setComponent(new ComponentName(mApplication, LOGIN_ACTIVITY));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
        return e;
    }

    /** The server refused the request for want of a valid token. */
    public static final class TokenException extends Exception {
        public TokenException(String message) {
            super(message);
        }
    }
}
