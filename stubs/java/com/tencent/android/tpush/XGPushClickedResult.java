// Stand-in for Tencent XG push: a push notification the user tapped.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushMessage {
    public XGPushClickedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
