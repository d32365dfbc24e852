// Stand-in for Hyphenate EaseUI: in-app alert for a new chat message (plays the default notification sound).
package com.hyphenate.easeui;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private final Context context;

    EaseNotifier(Context context) {
        this.context = context;
    }

    public void vibrateAndPlayTone(EMMessage message) {
        if (message == null) return;
        Ringtone tone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (tone != null) tone.play();
    }
}
