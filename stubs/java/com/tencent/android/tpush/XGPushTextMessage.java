// Stand-in for Tencent XG push: a pass-through (text) push message.
package com.tencent.android.tpush;

public class XGPushTextMessage extends XGPushMessage {
    public XGPushTextMessage(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
