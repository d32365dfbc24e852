/*
 * Reads and writes single values in a named SharedPreferences file, opened in MODE_PRIVATE on each
 * call, so a write and its later read must pass the same file_name. Every write uses commit(),
 * which saves synchronously on the calling thread, and its success result is discarded.
 */
package com.galrivo.xc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    public static void putLongValue(Context context, String file_name, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }

    public static void putIntValue(Context context, String file_name, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static void putStringValue(Context context, String file_name, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    public static void putBooleanValue(Context context, String file_name, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * defValue is returned only when the key is absent. A key stored under another type, such as
     * an int read here as a long, throws ClassCastException.
     */
    public static long getLongValue(Context context, String file_name, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static int getIntValue(Context context, String file_name, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static boolean getBooleanValue(Context context, String file_name, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static String getStringValue(Context context, String file_name, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * Removes every key in the named file, then commits.
     */
    public static void clear(Context context, String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * Removing a key that is not present still commits and changes nothing.
     */
    public static void remove(Context context, String file_name, String key) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }
}
