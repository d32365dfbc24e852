// Stand-in for Qiyu (Unicorn) customer service: there is no service behind it; openServiceActivity
// opens UnicornServiceActivity, which shows the title, the source and the visitor set by setUserInfo.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {
    private static volatile String appKey;
    private static volatile YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions options) {
        Unicorn.appKey = appKey;
        return appKey != null && !appKey.isEmpty();
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, UnicornServiceActivity.class)
                .putExtra(UnicornServiceActivity.EXTRA_TITLE, title);
        if (source != null) intent.putExtra(UnicornServiceActivity.EXTRA_SOURCE, source.sourceTitle);
        YSFUserInfo info = userInfo;
        if (info != null) intent.putExtra(UnicornServiceActivity.EXTRA_USER, info.userId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Nothing is cached. */
    public static void clearCache() {
    }

    /** Forgets the visitor set by setUserInfo. */
    public static void logout() {
        userInfo = null;
    }
}
