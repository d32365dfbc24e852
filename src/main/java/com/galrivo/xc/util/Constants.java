/*
 * Holds the app's string constants: identifiers and keys for third-party services, a public key
 * string, a signing key and two endpoint URLs. geocoderUrl takes the xc.geocoder system property
 * when it is set and the built-in URL otherwise. It and realNameUrl are computed once, when the
 * class is first initialized, and stay fixed after that.
 */
package com.galrivo.xc.util;

/**
 * 常量
 */

public class Constants {
    public static final String U_MENG_KEY = "YOUR_UMENG_KEY";
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";  // 微信
    public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
    public static final String QQ_APPID = "YOUR_QQ_APPID";// QQ
    public static final String QQ_SECRET = "YOUR_QQ_SECRET";
    public static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY"; //七鱼KEY
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB";
    public static final String SIGN_PRIVATE_KEY = "YOUR_SIGN_PRIVATE_KEY";

    //腾讯移动推送
    public static final String TENCENT_XG_ACCESS_ID = "YOUR_TENCENT_XG_ACCESS_ID";
    public static final String TENCENT_XG_ACCESS_KEY = "YOUR_TENCENT_XG_ACCESS_KEY";
    public static final String TENCENT_XG_SECRET_KEY = "YOUR_TENCENT_XG_SECRET_KEY";
    public static final String TENCENT_XG_APP_ID = "YOUR_TENCENT_XG_APP_ID";

    public static final String BUGLY_ID = "YOUR_BUGLY_ID";

    /** 实名认证：签名 _s 是 MD5(参数串 + Key)；接口在应用所连的服务器上。 */
    public static final String Key = "YOUR_REALNAME_KEY";
    /** Baidu's geocoder, which the store map popups ask for coordinates; the "xc.geocoder" property points it elsewhere. */
    public static final String geocoderUrl = System.getProperty("xc.geocoder", "http://api.map.baidu.com/geocoder/v2/");
    /**
     * Evaluated during class initialization by calling MyApplication.getApplication(), so
     * Constants must not be initialized before the application object exists. A later change to
     * the request URL is not reflected here.
     */
    public static final String realNameUrl = com.galrivo.xc.MyApplication.getApplication().getRequestURL() + "realname/api";
}
