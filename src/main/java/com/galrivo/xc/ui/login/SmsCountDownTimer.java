/*
 * Runs a resend countdown on a TextView using a java.util.Timer thread, and posts each text change
 * back through the view. initTimer disables the label, sets the count to 60 and schedules a task
 * every second. cancelTimer stops the task and the Timer and posts the restore of the label's text
 * and enabled state.
 */
package com.galrivo.xc.ui.login;

import android.content.Context;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.util.MLog;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountDownTimer {
    private static final String TAG = "SmsCountDownTimer";
    private int mDurTime;
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    private Context mContext;

    public SmsCountDownTimer(Context context) {
        mContext = context;
    }

    /**
     * 验证码倒计时
     */
    public void initTimer(final TextView btnVerCode) {
        btnVerCode.setEnabled(false);
        // Starts at 60 one-second ticks.
        mDurTime = 60;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                MLog.logD(TAG, "mDurTime=" + mDurTime);
                // The first tick runs at once and shows 59, and later ticks count down to 0. The
                // tick after that finds mDurTime at 0 and cancels, so the label is re-enabled
                // about a minute after initTimer.
                if (mDurTime < 1) {
                    cancelTimer(btnVerCode);
                } else {
                    --mDurTime;
                    // The task runs on the Timer's thread, so the text update is posted to the
                    // view instead of being set directly.
                    btnVerCode.post(new Runnable() {
                        @Override
                        public void run() {
                            btnVerCode.setText(String.format(mContext.getString(R.string.register_restart_send_djs), mDurTime));
                        }
                    });
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    public void cancelTimer(final TextView btnVerCode) {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so it is nulled and the next initTimer
            // creates a new one.
            mTimer.cancel();
            mTimer = null;
        }
        if (btnVerCode != null) {
            btnVerCode.post(new Runnable() {
                @Override
                public void run() {
                    btnVerCode.setText(R.string.register_restart_send);
                    btnVerCode.setEnabled(true);
                }
            });
        }
    }

    /**
     * Changing the count while a countdown runs shifts when it ends, because each tick reads
     * mDurTime.
     */
    public void setDurTime(int durTime) {
        this.mDurTime = durTime;
    }
}
