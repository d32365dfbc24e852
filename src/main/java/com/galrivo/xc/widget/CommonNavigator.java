/*
 * Builds a tab strip from a CommonNavigatorAdapter and keeps it in step with the pager. build()
 * discards the old view tree and makes a new one: a FrameLayout with the adapter's indicator view
 * under a LinearLayout of title views, placed directly in this view in adjust mode and inside a
 * HorizontalScrollView otherwise. No building happens before onAttachToMagicIndicator; until then
 * setAdapter only stores the adapter. Each layout of the title row records the title bounds, hands
 * them to the indicator and scrolls to the selected title. Pager callbacks then move the
 * indicator, scroll the row and switch the titles between selected and deselected.
 */
package com.galrivo.xc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip for a MagicIndicator: the adapter's title views in a row, with its indicator drawn
 * behind them. In adjust mode the titles share the width equally; otherwise the row scrolls and
 * keeps the selected title at scrollPivotX of the visible width. Taps are handled by the click
 * listeners the callers set on the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Fraction of the visible width at which the selected title's centre is placed: 0.5 centres
     * it, 0 puts it at the left edge.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Both paddings, and adjust mode, are read only in build, so changing them afterwards needs
     * another build to show.
     */
    private int mLeftPadding;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * One rect per title child, in the title row's coordinates, refilled on every layout of the
     * row.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();
    /**
     * Set once by onAttachToMagicIndicator; before that, setAdapter does not build.
     */
    private boolean mAttached;
    private int mSelectedIndex;
    /**
     * Last scroll state from the pager; onPageSelected uses it to tell a jump from a swipe.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public boolean getAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public int getLeftPadding() {
        return mLeftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public int getRightPadding() {
        return mRightPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    private void build() {
        // Clearing the old tree and every reference to it first means an adapter of null leaves
        // the navigator empty and holding no old views.
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        mTitleBounds.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            // A title that is not a View is left out of the row.
            if (title instanceof View) {
                // In adjust mode a width of 0 with weight 1 gives every title an equal share of
                // the width; otherwise each title wraps its content.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        // Added before the title row, so the FrameLayout draws the indicator underneath the
        // titles.
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // With fillViewport, a row narrower than the view is stretched to fill it.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Title positions are only known after layout, so bounds are collected from this listener
        // rather than here.
        mTitleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onTitlesLaidOut());
        // Keeps the old selection within the new count: 5 with 3 titles becomes 2; with 0 titles
        // min gives -1 and max gives 0.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, count - 1));
        updateTitles();
    }

    private void onTitlesLaidOut() {
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) {
            // The indicator gets a copy, so clearing mTitleBounds on the next layout does not
            // empty its list.
            mIndicator.onPositionDataProvide(new ArrayList<>(mTitleBounds));
            // Places the indicator exactly under the selected title, with no scroll offset.
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
        scrollToTitle(mSelectedIndex, 0);
    }

    private void updateTitles() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because build adds only IPagerTitleView instances to this row.
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /** Scrolls the row so the point between title position and the next sits at scrollPivotX. */
    private void scrollToTitle(int position, float positionOffset) {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        Rect current = mTitleBounds.get(Math.max(0, Math.min(position, last)));
        Rect next = mTitleBounds.get(Math.max(0, Math.min(position + 1, last)));
        // Interpolates between the two centres: current centre 100, next 220, offset 0.25 gives
        // 130. On the last title both rects are the same, so the centre stays put.
        float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
        // Width 400 and pivot 0.5 give 130 − 200 = −70; HorizontalScrollView clamps scrollTo to
        // its scroll range, so this becomes 0.
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Updates selection state at once, even in the middle of a swipe.
        mSelectedIndex = position;
        updateTitles();
        // A jump without scrolling (setCurrentItem without smooth scroll) sends no scroll events.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Reuses the scroll path with offset 0 so the indicator and row snap to the new page.
            onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only stored; it gates the jump handling in onPageSelected.
        mScrollState = state;
    }
}
