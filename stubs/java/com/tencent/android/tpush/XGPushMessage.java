// Stand-in for Tencent XG push: what its shown, clicked and pass-through messages carry.
package com.tencent.android.tpush;

abstract class XGPushMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The JSON text sent along with the message (e.g. {"category":1}). */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
