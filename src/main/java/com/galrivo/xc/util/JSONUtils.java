/*
 * Null-tolerant readers for org.json objects and arrays, plus conversion between JSON text and
 * objects through GJson.getInstance(). Each getter checks that the container is non-null and holds
 * the key, then returns the typed value. A missing key, a null container or a failed conversion
 * returns null or the caller's default instead of throwing.
 */
package com.galrivo.xc.util;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    private static final String TAG = "JSONUtils";

    /**
     * The input is trimmed before parsing, so a null json throws NullPointerException here rather
     * than returning a default.
     */
    public static Object getObject(String json, Type type) {
        GJson j = GJson.getInstance();
        return j.fromJson(json.trim(), type);
    }

    public static String getGsonString(Object object) {
        GJson j = GJson.getInstance();
        return j.toJson(object);
    }

    public static int getInt(String value, JSONObject jsonObj) {
        return getInt(value, jsonObj, 0);
    }

    /**
     * This overload catches any Exception, not only JSONException, so a value that cannot be read
     * as an int also yields defaultValue.
     */
    public static int getInt(String value, JSONObject jsonObj, int defaultValue) {
        try {
            if (jsonObj != null && jsonObj.has(value))
                return jsonObj.getInt(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static JSONArray getJSONArray(String value, JSONObject jsonObj) {
        try {
            if (jsonObj != null && jsonObj.has(value))
                return jsonObj.getJSONArray(value);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * An index outside the array makes the org.json getter throw JSONException, which becomes a
     * null return.
     */
    public static JSONObject getJSONObject(int value, JSONArray jsonArray) {
        try {
            if (jsonArray != null)
                return jsonArray.getJSONObject(value);
        } catch (JSONException e) {
        }
        return null;
    }

    public static JSONObject getJSONObject(String value, JSONObject jsonObj) {
        try {
            if (jsonObj != null && jsonObj.has(value))
                return jsonObj.getJSONObject(value);
        } catch (JSONException e) {
        }
        return null;
    }

    public static long getLong(String value, JSONObject jsonObj, long defaultValue) {
        try {
            if (jsonObj != null && jsonObj.has(value))
                return jsonObj.getLong(value);
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    public static String getString(String value, JSONObject jsonObj, String defaultValue) {
        try {
            if (jsonObj != null && jsonObj.has(value))
                return jsonObj.getString(value);
        } catch (JSONException e) {
        }
        return defaultValue;
    }
}
