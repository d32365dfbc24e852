package com.galrivo.xc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts down to a stop time given in epoch milliseconds, showing the time left as
 * HH:mm:ss once a second. At or after the stop time it shows 00:00:00 and stops.
 */
public class CountDownView extends TextView {
    private long mStopTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - System.currentTimeMillis();
            setText(format(left));
            if (left > 0 && mRunning) {
                // Wake up on the next whole second of the remaining time.
                long delay = left % 1000;
                postDelayed(this, delay == 0 ? 1000 : delay);
            } else {
                mRunning = false;
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts, or restarts, the countdown towards stopTime (epoch milliseconds).
     */
    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
        removeCallbacks(mTick);
        mRunning = true;
        mTick.run();
    }

    /**
     * Stops the countdown; the text keeps its last value.
     */
    public void clearTimer() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private static String format(long millis) {
        long seconds = Math.max(0, (millis + 999) / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
