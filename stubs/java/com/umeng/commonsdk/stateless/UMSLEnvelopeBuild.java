// Stand-in for UMeng common SDK: holds the application Context set by UMConfigure.init (null before).
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
