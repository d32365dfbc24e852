/*
 * A lazily created single Gson wrapper that writes null fields as JSON null and parses text after
 * trimming surrounding whitespace.
 */
package com.galrivo.xc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GJson {

    private static GJson instance = null;
    private Gson mGson = null;
    private static final String TAG = "GJson";

    public static GJson getInstance() {
        if (instance == null) {
            instance = new GJson();
        }
        return instance;

    }

    private GJson() {
        mGson = new GsonBuilder().serializeNulls().create();
    }

    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public Object fromJson(String json, Type typeOfSrc) {
        // Callers cast the returned Object to the requested type; a null json throws at trim().
        Object test = mGson.fromJson(json.trim(), typeOfSrc);
        return test;
    }

}
