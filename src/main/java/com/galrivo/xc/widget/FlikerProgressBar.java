/*
 * Draws a grey rounded track and a green rounded fill whose width is mProgress percent of the
 * padded width, then centres the text from getProgressText over them. setProgress clamps and
 * redraws; finishLoad sets the finished flag and jumps to 100, and reset clears the flag and
 * empties the bar. The text is white once more than half the bar is filled and green before that.
 * Height defaults to 36dp unless the parent sets it.
 */
package com.galrivo.xc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Download progress bar of the update popup: a rounded bar filled to the progress (0 to 100) with
 * the text "下载中 N%" on it, and "下载完成" once finishLoad has been called.
 */
public class FlikerProgressBar extends View {
    private static final int COLOR_LOADING = 0xFF1AAD19;
    private static final int COLOR_BACKGROUND = 0xFFE5E5E5;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Reused on every draw to hold the measured text size.
     */
    private final Rect mTextBounds = new Rect();
    private float mProgress;
    private boolean mFinish;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(COLOR_BACKGROUND);
        mProgressPaint.setColor(COLOR_LOADING);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the progress in percent; values outside 0 to 100 are clamped.
     */
    public void setProgress(float progress) {
        // Example: 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Shows the bar full with the finished text.
     */
    public void finishLoad() {
        mFinish = true;
        // The flag makes getProgressText return the finished text instead of a percentage.
        setProgress(100f);
    }

    public boolean isFinish() {
        return mFinish;
    }

    /**
     * Back to an empty, unfinished bar.
     */
    public void reset() {
        mFinish = false;
        setProgress(0f);
    }

    public String getProgressText() {
        // The cast truncates, so 99.9 shows as 99 percent.
        return mFinish ? "下载完成" : String.format(Locale.getDefault(), "下载中 %d%%", (int) mProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 36dp in pixels, for example 108px at density 3; used only when the parent does not fix
        // the height.
        int defaultHeight = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // A corner radius of half the height gives both bars round ends.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // Fill width is the percentage of the inner width: 300px wide at 40 gives a fill 120px
        // wide.
        mRect.set(left, top, left + (right - left) * mProgress / 100f, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);

        String text = getProgressText();
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // The text sits at the bar's centre, which is covered by the green fill only once progress
        // passes 50, so the text turns white there.
        mTextPaint.setColor(mProgress > 50f ? Color.WHITE : COLOR_LOADING);
        float x = (left + right - mTextBounds.width()) / 2f;
        // Baseline approximately centres the measured text bounds vertically.
        float y = (top + bottom + mTextBounds.height()) / 2f;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
