// Stand-in for UMeng common SDK: start-up configuration (no statistics are sent).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

public class UMConfigure {
    private static volatile String appKey;

    public static void init(Context context, String appKey) {
        UMConfigure.appKey = appKey;
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }
}
