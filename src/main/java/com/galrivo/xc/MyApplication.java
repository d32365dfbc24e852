package com.galrivo.xc;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.McEntity;
import com.galrivo.xc.service.LocationService;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.Constants;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.kingja.loadsir.core.LoadSir;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: holds the logged-in user (kept DES-encrypted in SimpleConfig), the merchant
 * business id, the location service and the server address, and sets up the SDKs at start.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /** SimpleConfig key of the encrypted user and the DES key every writer uses. */
    public static final String KEY_USER = "com.koolcar.KEY_USRE";
    public static final String USER_DES_KEY = "~!@#$%^&";
    /** Where the server address is set: System property, else this SharedPreferences file/key. */
    public static final String SERVER_PROPERTY = "xc.server";
    public static final String SETTINGS_FILE = "xc_settings";
    public static final String SETTINGS_SERVER = "server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private static MyApplication sApplication;

    /** Set by the pay-result screens; screens that see it on resume finish themselves. */
    public static boolean close;

    public UserEntity mUserEntity;
    public String businessId;
    public LocationService locationService;

    public static MyApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        restoreLogin();
        initSdks();
        locationService = new LocationService(getApplicationContext());
        LoadSir.beginBuilder()
                .addCallback(new NullBtnCallback())
                .commit();
    }

    /** The user saved by setUserEntity; "" or anything that does not decrypt means logged out. */
    private void restoreLogin() {
        try {
            String saved = (String) SimpleConfig.getParam(this, KEY_USER, "");
            if (!TextUtils.isEmpty(saved)) {
                String json = DES.decryptDES(USER_DES_KEY, saved);
                if (!TextUtils.isEmpty(json)) {
                    mUserEntity = new Gson().fromJson(json, UserEntity.class);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "saved user unreadable, logged out: " + e);
            mUserEntity = null;
        }
        String savedBusinessId = (String) SimpleConfig.getParam(this, McEntity.MC_KEY2, "");
        if (mUserEntity != null && !TextUtils.isEmpty(savedBusinessId)) {
            businessId = savedBusinessId;
        }
    }

    private void initSdks() {
        Context context = getApplicationContext();
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EaseUI.getInstance().init(context, options);
        Unicorn.init(context, Constants.QIYU_APP_KEY, new YSFOptions());
        XGPushConfig.enableDebug(context, false);
        XGPushConfig.setAccessId(context, Constants.TENCENT_XG_ACCESS_ID);
        XGPushConfig.setAccessKey(context, Constants.TENCENT_XG_ACCESS_KEY);
        UMConfigure.init(context, Constants.U_MENG_KEY);
        PlatformConfig.setWeixin(Constants.WEIXIN_APPID, Constants.WEIXIN_SECRET);
        PlatformConfig.setQQZone(Constants.QQ_APPID, Constants.QQ_SECRET);
        NoHttp.initialize(context);
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    /** Sets the logged-in user and saves it, DES-encrypted, for the next start. */
    public void setUserEntity(UserEntity userEntity) {
        mUserEntity = userEntity;
        try {
            String json = userEntity == null ? "" : new Gson().toJson(userEntity);
            SimpleConfig.setParam(this, KEY_USER, DES.encryptDES(USER_DES_KEY, json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Callers store it under McEntity.MC_KEY2 themselves. */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Base URL of CoolcarService: System property xc.server, else SharedPreferences xc_settings
     * key server, else http://127.0.0.1:8080/; always ends with "/".
     */
    public String getRequestURL() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = getSharedPreferences(SETTINGS_FILE, MODE_PRIVATE).getString(SETTINGS_SERVER, null);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_SERVER;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
