// Stand-in for UMeng share: shares a web link by handing a text ACTION_SEND intent to the platform's
// app. share() reports onStart, then onError when that app is not installed (PackageManager) or
// refuses the intent, else onResult once the intent was handed over. open() shows the platforms of
// setDisplayList in a dialog and shares to the chosen one (onCancel if dismissed).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public void share() {
        if (platform == null) return;
        if (listener != null) listener.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) listener.onError(platform,
                    new IllegalStateException(platform.getShowWord() + "未安装"));
            return;
        }
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (!TextUtils.isEmpty(web.getTitle())) text.append(web.getTitle()).append('\n');
            if (!TextUtils.isEmpty(web.getDescription())) text.append(web.getDescription()).append('\n');
            if (web.toUrl() != null) text.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (web != null) send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        if (listener != null) listener.onResult(platform);
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].getShowWord();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    platform = displayList[which];
                    share();
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel(platform);
                })
                .show();
    }
}
