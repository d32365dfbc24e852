// Stand-in for UMeng share: platform app ids (kept only; no platform SDK is called).
package com.umeng.socialize;

public class PlatformConfig {
    static volatile String weixinId, weixinSecret, qqId, qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
