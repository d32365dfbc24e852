// Stand-in for Hyphenate EaseUI: the UI kit entry point (init and in-app notifier).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (notifier == null) notifier = new EaseNotifier(context.getApplicationContext());
        return true;
    }

    /** Null until {@link #init(Context, EMOptions)} ran. */
    public EaseNotifier getNotifier() {
        return notifier;
    }
}
