// Stand-in for GsonFactory (com.hjq.gson.factory, not served): the one shared Gson the app parses replies with.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    private static Gson gson;

    private GsonFactory() {
    }

    public static synchronized Gson getSingletonGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
