// Stand-in for Tencent XG push: binds the device to an account locally (no push server). A
// registration succeeds for a non-empty account; the token is derived from package and account.
// Its result goes to the callback and, as XGPushBaseReceiver.ACTION_REGISTER_RESULT, to the app's receiver.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {
    private static volatile String account;

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        Intent result = new Intent(XGPushBaseReceiver.ACTION_REGISTER_RESULT).setPackage(context.getPackageName());
        if (TextUtils.isEmpty(account)) {
            result.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 10001);
            if (callback != null) callback.onFail(null, 10001, "account is empty");
        } else {
            XGPushManager.account = account;
            String token = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + account)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            XGPushConfig.token = token;
            result.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, XGPushBaseReceiver.SUCCESS)
                    .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token)
                    .putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account);
            if (callback != null) callback.onSuccess(token, 0);
        }
        context.sendBroadcast(result);
    }

    /** Unbinds the account if it is the bound one. */
    public static void delAccount(Context context, String account) {
        if (account != null && account.equals(XGPushManager.account)) {
            XGPushManager.account = null;
        }
    }

    public static void onActivityStoped(Activity activity) {
    }
}
