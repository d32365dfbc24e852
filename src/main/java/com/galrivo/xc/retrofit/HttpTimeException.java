/*
 * Runtime exception for API error codes. Its message passes through getApiExceptionMessage, which
 * also has side effects for some codes. Code -30001 resets the stored session and opens the login
 * screen, and code -10006 opens the certification screen. The resulting message may be blanked,
 * and BaseSubscriber.onError then shows no toast.
 */
package com.galrivo.xc.retrofit;

import android.content.Intent;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.activity.CertificationActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SimpleConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.android.tpush.XGPushManager;

/**
 * @描述 自定义异常处理
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String code,String msg) {
        // The code-based constructor rewrites the message before handing it to the one-argument
        // constructor.
        this(getApiExceptionMessage(code,msg));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(String code,String msg) {
        MLog.e(code);
        // A code that is not an integer string makes parseInt throw NumberFormatException from the
        // constructor. Codes with no case return msg unchanged.
        switch (Integer.parseInt(code)){
            case -30001:
                // Without braces, the null check covers only the push account removal; the
                // remaining steps run whether or not a user entity is set.
                if (MyApplication.getApplication().getUserEntity() != null)
                XGPushManager.delAccount(MyApplication.getApplication(),MyApplication.getApplication().getUserEntity().getUserVo().getTelphone());
                msg = "登录失效,请重新登录";
                MyApplication.close = true;
                MyApplication.getApplication().mUserEntity = null;
                MyApplication.getApplication().businessId = null;
                try {
                    // Stored settings are overwritten and the Unicorn session is logged out. A
                    // failure here is printed, and the notification clearing and login jump below
                    // still run.
                    SimpleConfig.setParam(MyApplication.getApplication(), "com.koolcar.KEY_USRE", DES.encryptDES("~!@#$%^&", ""));
                    SimpleConfig.setParam(MyApplication.getApplication(), "mc_id2","");
                    Unicorn.logout();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                CommUtil.clearNotification(MyApplication.getApplication());
                CommUtil.startActivity(MyApplication.getApplication(),new Intent(MyApplication.getApplication(), LoginActivity.class));
                break;
            case -10006:
                MyApplication.close = true;
                Intent intent = new Intent(MyApplication.getApplication().getApplicationContext(), CertificationActivity.class);
                // Needed because the activity is started from the application context rather than
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommUtil.startActivity(MyApplication.getApplication().getApplicationContext(), intent);
                break;
            case -1:
                // Messages containing this word are emptied, so no toast is shown for them.
                if (msg.contains("收藏")){
                    msg = "";
                }
                break;
            case -5006:
                // This code always yields an empty message and so never produces a toast.
                msg = "";
                break;
        }
        return msg;
    }
}
