/*
 * Places the ticks evenly between two points set in from the padding by the thumb radius, so
 * thumbs on the end ticks stay inside the view. The tick count is the largest of 2, the number of
 * labels and one past the higher thumb index; a right index of -1 means the last tick and is
 * resolved through getRight. On touch-down the nearer thumb is chosen and the start indices are
 * saved; moves and the final up snap it to the nearest tick through moveThumb, up reports a
 * changed range and cancel puts the start back. Drawing reads only these indices, so every change
 * just invalidates.
 */
package com.galrivo.xc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrivo.xc.R;

/**
 * A horizontal bar with evenly spaced ticks, each labelled underneath, and two thumbs that snap to
 * ticks and mark a range (left thumb always before the right one). The labels come from the
 * string-array given as app:rb_tickLabels (or setTickLabels); a tick without a label is labelled
 * with its index. The listener hears about a range the user has dragged to, once the finger is
 * lifted; setRange moves the thumbs silently.
 */
public class RangeBar extends View {

    public interface OnRangeSelectedListener {
        /**
         * @param leftLabel  label of the tick under the left thumb
         * @param leftIndex  index of that tick, from 0
         * @param rightLabel label of the tick under the right thumb
         * @param rightIndex index of that tick
         */
        void onRangeSelected(String leftLabel, int leftIndex, String rightLabel, int rightIndex);
    }

    private static final int COLOR_TRACK = 0xFFDDDDDD;
    private static final int COLOR_ACTIVE = 0xFF1AAD19;
    private static final int COLOR_LABEL = 0xFF999999;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius, track height and label gap are pixels from density: 20px, 6px and 12px at
     * density 2.
     */
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mLabelGap;

    /**
     * Empty until labels come from XML or setTickLabels; ticks then take their index as label.
     */
    private CharSequence[] mLabels = new CharSequence[0];
    private int mLeftIndex;
    /**
     * -1 means the right thumb is on the last tick, however many ticks there are; getRight
     * resolves it.
     */
    private int mRightIndex = -1;
    private OnRangeSelectedListener mListener;

    /** The thumb being dragged: 0 none, 1 left, 2 right. */
    private int mDragging;
    /**
     * Indices at touch-down: up compares against them to decide on notifying, and cancel restores
     * them.
     */
    private int mDownLeft;
    private int mDownRight;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mTrackHeight = 3 * density;
        mLabelGap = 6 * density;
        mTrackPaint.setColor(COLOR_TRACK);
        mTrackPaint.setStrokeWidth(mTrackHeight);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mActivePaint.setColor(COLOR_ACTIVE);
        mActivePaint.setStrokeWidth(mTrackHeight);
        mActivePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mLabelPaint.setColor(COLOR_LABEL);
        mLabelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Labels are read from XML only when the view is inflated with attributes.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            CharSequence[] labels = a.getTextArray(R.styleable.RangeBar_rb_tickLabels);
            a.recycle();
            if (labels != null) {
                mLabels = labels;
            }
        }
    }

    public void setTickLabels(CharSequence[] labels) {
        // null becomes an empty array, so the count falls back to 2 or to the thumb indices.
        mLabels = labels == null ? new CharSequence[0] : labels;
        requestLayout();
        invalidate();
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Puts the thumbs on the ticks left and right (clamped to the bar) without notifying the
     * listener.
     */
    public void setRange(int left, int right) {
        // Example: setRange(-2, -5) gives 0 and 0, and setRange(3, 1) gives 3 and 3. The right
        // index is never set to -1 here, and an index beyond the labels adds ticks, which are
        // labelled with their index.
        mLeftIndex = Math.max(0, left);
        mRightIndex = Math.max(mLeftIndex, right);
        invalidate();
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        // Returns the resolved index, so the last tick's index is given instead of -1.
        return getRight(getTickCount());
    }

    public String getTickLabel(int index) {
        if (index >= 0 && index < mLabels.length && mLabels[index] != null) {
            return mLabels[index].toString();
        }
        return String.valueOf(index);
    }

    private int getTickCount() {
        // Example: 5 labels, left 0, right -1 gives max(2, 5, 1) = 5; no labels gives 2.
        return Math.max(2, Math.max(mLabels.length, Math.max(mLeftIndex, mRightIndex) + 1));
    }

    private int getRight(int count) {
        return mRightIndex < 0 ? count - 1 : mRightIndex;
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float tickX(int index, int count) {
        // The count is at least 2, so the divisor is never 0. Start 20, end 220, count 5 puts
        // index 1 at 70.
        return trackStart() + (trackEnd() - trackStart()) * index / (count - 1);
    }

    private int nearestTick(float x, int count) {
        float span = trackEnd() - trackStart();
        // Span is zero or less when the view is too narrow, for example before layout at width 0.
        if (span <= 0) {
            return 0;
        }
        // Example: start 20, span 200, count 5, x 100 gives 80 / 200 × 4 = 1.6, rounded to tick 2.
        int index = Math.round((x - trackStart()) / span * (count - 1));
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        // Height is a thumb's diameter, the gap and one line of label text, plus padding.
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mThumbRadius
                + mLabelGap + (fm.descent - fm.ascent));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getTickCount();
        int right = getRight(count);
        // Track, ticks and thumbs share one row, one thumb radius below the top padding.
        float cy = getPaddingTop() + mThumbRadius;
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, mTrackPaint);
        float leftX = tickX(mLeftIndex, count);
        float rightX = tickX(right, count);
        canvas.drawLine(leftX, cy, rightX, cy, mActivePaint);

        // Font ascent is negative, so subtracting it puts the top of the labels one gap below the
        // thumbs.
        float labelY = cy + mThumbRadius + mLabelGap - mLabelPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            float x = tickX(i, count);
            // Tick dots have the track's height as radius and are green when they lie between the
            // thumbs, both ends included.
            canvas.drawCircle(x, cy, mTrackHeight, i >= mLeftIndex && i <= right ? mActivePaint : mTrackPaint);
            canvas.drawText(getTickLabel(i), x, labelY, mLabelPaint);
        }
        drawThumb(canvas, leftX, cy);
        drawThumb(canvas, rightX, cy);
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, mThumbRadius, mThumbPaint);
        // The active paint is borrowed for the thumb's ring and set back to FILL, which the tick
        // dots drawn with it rely on in the next draw.
        mActivePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, mThumbRadius, mActivePaint);
        mActivePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled bar pass the touch on.
            return false;
        }
        int count = getTickCount();
        int right = getRight(count);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                // Distances from the finger to each thumb's tick decide which thumb is dragged.
                float dLeft = Math.abs(x - tickX(mLeftIndex, count));
                float dRight = Math.abs(x - tickX(right, count));
                // With both thumbs on one spot, a touch on its right side takes the right thumb.
                mDragging = dLeft < dRight || (dLeft == dRight && x < tickX(mLeftIndex, count)) ? 1 : 2;
                mDownLeft = mLeftIndex;
                mDownRight = right;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Moving on touch-down makes a plain tap jump the chosen thumb to the tapped tick.
                moveThumb(x, count);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragging != 0) {
                    moveThumb(event.getX(), count);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging != 0) {
                    moveThumb(event.getX(), count);
                    mDragging = 0;
                    int newRight = getRight(count);
                    // Both sides are resolved indices, so a thumb that was on the last tick as -1
                    // and ends there does not count as a change.
                    if ((mLeftIndex != mDownLeft || newRight != mDownRight) && mListener != null) {
                        mListener.onRangeSelected(getTickLabel(mLeftIndex), mLeftIndex,
                                getTickLabel(newRight), newRight);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    mDragging = 0;
                    mLeftIndex = mDownLeft;
                    // Restores the resolved index, so a -1 right index becomes the explicit last
                    // tick.
                    mRightIndex = mDownRight;
                    invalidate();
                }
                return true;
            default:
                // Other actions, such as extra pointers, get View's default handling.
                return super.onTouchEvent(event);
        }
    }

    /** Snaps the dragged thumb to the tick nearest x, keeping it on its own side of the other. */
    private void moveThumb(float x, int count) {
        int index = nearestTick(x, count);
        int right = getRight(count);
        if (mDragging == 1) {
            // The left thumb stays at least one tick before the right: right on 3 and finger on
            // tick 4 gives 2; the max keeps it at 0 when right is 0.
            mLeftIndex = Math.min(index, right - 1);
            mLeftIndex = Math.max(0, mLeftIndex);
        } else if (mDragging == 2) {
            // The right thumb stays at least one tick after the left and no further than the last
            // tick.
            mRightIndex = Math.max(index, mLeftIndex + 1);
            mRightIndex = Math.min(count - 1, mRightIndex);
        }
        invalidate();
    }
}
