// Stand-in for Tencent XG push: configuration (kept in memory; there is no push server).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static volatile String accessId;
    static volatile String accessKey;
    static volatile boolean debug;
    static volatile String token;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setAccessId(Context context, String id) {
        accessId = id;
    }

    public static void setAccessKey(Context context, String key) {
        accessKey = key;
    }

    /** The device token from the last successful registerPush, or null. */
    public static String getToken(Context context) {
        return token;
    }
}
