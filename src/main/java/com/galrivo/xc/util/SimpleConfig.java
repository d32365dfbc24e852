/*
 * Keeps settings in the private preferences file. getBean sits on getParam and setBean on
 * setParam, with Java serialization and Base64 in between, so a bean is stored as an ordinary
 * String entry.
 */
package com.galrivo.xc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * App settings in one private preferences file. getParam/setParam pick the stored type from the
 * default or the value (String, Integer, Boolean, Float, Long). getBean/setBean keep a Serializable
 * object as Base64 text; a key later overwritten with "" reads back as null.
 */
public class SimpleConfig {
    private static final String FILE_NAME = "simple_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // The checks go by runtime type. Any other object, including Double, is stored as its
        // toString text.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // The apply call updates memory at once and writes the file in the background, so a
        // getParam right after already sees the value.
        editor.apply();
    }

    /**
     * Returns defaultObject when the key is missing or holds a value of another type.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // Reading through getAll avoids the ClassCastException that a typed getter throws on a
        // type mismatch.
        Object value = prefs(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        // A null default accepts any stored type. For example, a key holding Integer 5 read with
        // default "" returns "", because 5 is not a String.
        if (defaultObject == null || defaultObject.getClass().isInstance(value)) {
            return value;
        }
        return defaultObject;
    }

    public static void setBean(Context context, String key, Object bean) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            // If the bean is not Serializable, writeObject throws first, the error is only
            // printed, and the previously stored value stays.
            setParam(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getBean(Context context, String key) {
        // A missing key, or one holding a non-String value, comes back as "" and therefore yields
        // null.
        Object text = getParam(context, key, "");
        if (!(text instanceof String) || TextUtils.isEmpty((String) text)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode((String) text, Base64.NO_WRAP)));
            Object bean = in.readObject();
            in.close();
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64 or a class that fails to deserialize also yields null rather than an
            // exception.
            return null;
        }
    }
}
