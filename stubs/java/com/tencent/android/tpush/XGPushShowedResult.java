// Stand-in for Tencent XG push: a push notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushMessage {
    public XGPushShowedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
