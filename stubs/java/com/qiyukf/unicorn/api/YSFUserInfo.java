// Stand-in for Qiyu (Unicorn) customer service: the visitor's identity shown to the service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    /** The app's own user id (e.g. the phone number); null for an anonymous visitor. */
    public String userId;
    /** JSON array of {key, value, label} items (e.g. real_name, mobile_phone). */
    public String data;
}
