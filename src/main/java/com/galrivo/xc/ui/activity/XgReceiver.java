/*
 * Handles callbacks from the Tencent XG push SDK. Registration, unregistration and tag results are
 * only logged. A shown notification is echoed as a toast. A tapped notification clears all
 * notifications and opens SettingActivity, passing the payload's category as jump_type.
 * Pass-through text messages go to startNotification, which builds a system notification only for
 * category 1 and, on Android O and later, routes it through a channel named after the message.
 */
package com.galrivo.xc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.activity.SettingActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XgReceiver extends XGPushBaseReceiver {

    public static final String LogTag = "XgReceiver";

    /**
     * @param context        上下文
     * @param notifiShowedRlt 通知被展示之后的操作结果
     * 通知展示
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // The toast text is the notification's content, and nothing else happens when a
        // notification is displayed.
        Toast.makeText(context, notifiShowedRlt.getContent(), Toast.LENGTH_SHORT).show();
    }

    /**
     * @param context   上下文
     * @param errorCode 错误码
     * 取消注册回调
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // An errorCode of 0 means success; any other value is appended to the logged text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        MLog.d(LogTag, text);
    }

    /**
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   标签名
     * 设置标签回调
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Same rule as unregistration: 0 is success, and the tag name is quoted in the log line
        // either way.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        MLog.d(LogTag, text);
    }

    /**
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   标签名
     * 删除标签回调
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        String text = "";
        // Only logged; the quoted tag name appears whatever the outcome.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        MLog.d(LogTag, text);
    }

    /**
     * 点击通知回调
     */
    @SuppressLint("NewApi")
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;
        // Clears every notification this app has posted, not just the one tapped.
        notificationManager.cancelAll();
        if (message != null) {
            String strJSON = message.getCustomContent();
            MLog.e(LogTag, strJSON);
            try {
                JSONObject jsonObject = new JSONObject(strJSON);
                // optInt returns 0 when "category" is missing or not numeric, which falls to the
                // default branch; both branches open SettingActivity, so the category only changes
                // the jump_type extra.
                int type = jsonObject.optInt("category");
                MLog.e(LogTag, type + "");
                Intent countDownIntent;
                switch (type) {
                    case 1:
                        countDownIntent = new Intent(context, SettingActivity.class);
                        break;
                    default:
                        countDownIntent = new Intent(context, SettingActivity.class);
                        break;
                }
                // A receiver's context is not an activity, so NEW_TASK is needed to start an
                // activity from it.
                countDownIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                countDownIntent.putExtra("jump_type", type);
                CommUtil.startActivity(context, countDownIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param context   上下文
     * @param errorCode 错误码
     * @param message   信鸽推送的消息
     * 注册结果回调
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The message object is joined into the log text through its toString.
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            MLog.d(LogTag, "注册成功" + "+token:=" + token);
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        MLog.d(LogTag, text);
    }

    /**
     * @param context 上下文
     * @param message 信鸽推送的消息
     * 消息透传
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Every pass-through message goes here; the user sees it only if startNotification builds
        // a notification.
        startNotification(context, message);
    }

    /**
     * 启动通知
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void startNotification(Context context, XGPushTextMessage message) {
        if (context == null || message == null) {
            return;
        }
        String jsonStr = message.getCustomContent();
        String messageContent = message.getContent();
        MLog.e(LogTag, "pushContent is " + jsonStr);
        MLog.e(LogTag, "start activity:" + messageContent);
        Intent countDownIntent = null;
        // A missing or empty custom payload produces no notification, even when messageContent has
        // text.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int type = jsonObject.optInt("category");
                // The category doubles as the channel id and the notification id, so a new
                // category-1 message replaces the earlier category-1 notification instead of
                // stacking.
                int msgId = type;
                switch (type) {
                    case 1:
                        countDownIntent = new Intent(context, SettingActivity.class);
                        break;
                }
                // only known categories produce a notification
                if (countDownIntent == null) {
                    return;
                }
                // CLEAR_TOP with SINGLE_TOP reuses a SettingActivity already at the top instead of
                // stacking another, and NEW_TASK lets the receiver's context launch it.
                countDownIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uptime in milliseconds cast to int gives each message a different request code,
                // so each PendingIntent is separate; FLAG_UPDATE_CURRENT refreshes the extras when
                // one does match.
                int requestCode = (int) SystemClock.uptimeMillis();
                PendingIntent pit = PendingIntent.getActivity(context, requestCode,
                        countDownIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                assert notificationManager != null;
                Notification notification;
                // On Android O and later a notification needs a channel; its id is the category as
                // text, for example "1", and its user-visible name is the message content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(msgId + "", messageContent, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    MLog.e(LogTag, "NotificationChannel:" + channel.toString());
                    // Creating a channel whose id already exists does not throw, so this runs on
                    // every message.
                    notificationManager.createNotificationChannel(channel);
                    notification = new Notification.Builder(context, channel.getId())
                            .setChannelId(msgId + "")
                            .setSmallIcon(R.mipmap.app_icon)
                            .setContentText(messageContent)
                            .setContentIntent(pit)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .build();
                } else {
                    notification = new Notification.Builder(context)
                            .setSmallIcon(R.mipmap.app_icon)
                            .setContentText(messageContent)
                            .setContentIntent(pit)
                            .setVibrate(new long[]{0, 1000, 1000, 1000})
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .build();
                }
                notificationManager.notify(msgId, notification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
