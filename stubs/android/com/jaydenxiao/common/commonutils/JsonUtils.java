package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;

/** Replacement of the base library's JSON helper (the library is not served), on Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
