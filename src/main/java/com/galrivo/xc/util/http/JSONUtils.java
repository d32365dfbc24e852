/*
 * Converts between JSON text and Java objects through the shared GJson instance, and reads typed
 * values from org.json objects and arrays. The readers return a default value or null instead of
 * throwing when the container is null, the key is absent, or the value has the wrong type.
 */
package com.galrivo.xc.util.http;

import com.galrivo.xc.util.GJson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    private static final String TAG = "JSONUtils";

    public static Object getObject(String jsonString, Type type) {
        // Leading and trailing whitespace is removed before parsing; a null string throws
        // NullPointerException here, because nothing checks for it.
        jsonString = jsonString.trim();
        return GJson.getInstance().fromJson(jsonString, type);
    }

    public static String getGsonString(Object src) {
        return GJson.getInstance().toJson(src);
    }

    public static int getInt(String key, JSONObject jSONObject) {
        // Delegates with 0 as the default, so a missing key and a stored 0 look the same to the
        // caller.
        return getInt(key, jSONObject, 0);
    }

    public static int getInt(String key, JSONObject jSONObject, int defaultValue) {
        if (jSONObject == null) {
            return defaultValue;
        }
        try {
            if (jSONObject.has(key)) {
                return jSONObject.getInt(key);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONArray getJSONArray(String key, JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        try {
            if (jSONObject.has(key)) {
                return jSONObject.getJSONArray(key);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(int index, JSONArray jSONArray) {
        JSONObject tempJsonObject = null;
        if (jSONArray != null) {
            try {
                // Throws JSONException when the index is out of range or the element is not an
                // object, and both cases end in null.
                tempJsonObject = jSONArray.getJSONObject(index);
            } catch (JSONException e) {
                // not an object at this index: fall back to null
            }
        }
        return tempJsonObject;
    }

    public static JSONObject getJSONObject(String key, JSONObject jSONObject) {
        JSONObject tempJsonObject = null;
        if (jSONObject != null) {
            try {
                if (jSONObject.has(key)) {
                    tempJsonObject = jSONObject.getJSONObject(key);
                }
            } catch (JSONException e) {
                // value is not an object: fall back to null
            }
        }
        return tempJsonObject;
    }

    public static long getLong(String key, JSONObject jSONObject, long defaultValue) {
        long result = defaultValue;
        try {
            if (jSONObject != null) {
                if (jSONObject.has(key)) {
                    result = jSONObject.getLong(key);
                }
            }
        } catch (JSONException e) {
            // value is not a long: keep the default
        }
        return result;
    }

    public static String getString(String key, JSONObject jSONObject, String defaultValue) {
        String result = defaultValue;
        try {
            if (jSONObject != null) {
                if (jSONObject.has(key)) {
                    result = jSONObject.getString(key);
                }
            }
        } catch (JSONException e) {
            // value is not a string: keep the default
        }
        return result;
    }

}
