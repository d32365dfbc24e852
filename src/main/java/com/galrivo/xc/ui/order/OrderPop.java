/*
 * Shows a titled list of strings in a popup at the bottom of the screen and reports the row the
 * user taps. The popup works with a dimming mask: showPopupWindow fades in the view the caller
 * passes, and dismissing always hides the activity's R.id.rl_mask. A tap calls ItemClick with the
 * row's text and position, closes the popup and moves the highlight to that row. With no ItemClick
 * set, taps do nothing and the popup stays open.
 */
package com.galrivo.xc.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;
import com.galrivo.xc.util.ScreenUtils;

import java.util.List;

public class OrderPop extends PopupWindow {
    /**
     * Until this is set, tapping a row does not report or dismiss.
     */
    public void setItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    public interface ItemClick {
        void itemOnClick(String str, int position);
    }

    ListView mListView;
    ItemClick mItemClick;
    MyAdapter mAdapter;
    private BaseActivity mActivity;
    private List<String> mList;
    private LayoutInflater mInflater;
    private View mView;
    String mTitle;

    /**
     * Width is the screen width less 100px. Fewer than 10 items wrap their content; 10 or more are
     * capped at half the screen height, and the list scrolls.
     */
    public OrderPop(final BaseActivity activity, List<String> mList, String mTitle) {
        this.mActivity = activity;
        this.mList = mList;
        this.mTitle = mTitle;
        mInflater = (LayoutInflater) this.mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_order_pop, null);
        this.setContentView(mView);
        this.setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        if (mList.size() < 10) {
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            this.setHeight(ScreenUtils.getScreenHeight(mActivity) / 2);
        }
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the mask found through the activity, not the view that was passed to
        // showPopupWindow.
        this.setOnDismissListener(() -> activity.getViewInstance(R.id.rl_mask).setVisibility(View.GONE));
        initView();
    }

    /**
     * Same setup, but with a fixed height h in pixels.
     */
    public OrderPop(final BaseActivity activity, List<String> mList, String mTitle, int h) {
        this.mActivity = activity;
        this.mList = mList;
        this.mTitle = mTitle;
        mInflater = (LayoutInflater) this.mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_order_pop, null);
        this.setContentView(mView);
        this.setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        this.setHeight(h);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(() -> activity.getViewInstance(R.id.rl_mask).setVisibility(View.GONE));
        initView();
    }

    /**
     * 初始化控件
     */

    private void initView() {
        TextView mTvTitle = (TextView) mView.findViewById(R.id.pop_title);

        mTvTitle.setText(mTitle);
        mListView = (ListView) mView.findViewById(R.id.listView);
        mAdapter = new MyAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mAdapter.addAll(mList);
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mItemClick != null) {
                // The text comes from mList at the tapped position. The caller is notified first,
                // then the popup closes, which also hides the mask.
                mItemClick.itemOnClick(mList.get(i), i);
                dismiss();
                // The highlight is kept for the next time this popup is shown.
                mAdapter.changeSelected(i);
            }
        });
    }

    public void showPopup(View v) {
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 带弹出和遮罩的popwindow
     *
     * @param rl_mask
     */
    @SuppressLint("Range")
    public void showPopupWindow(View v, View rl_mask) {
        v.setAlpha(255);
        showPopup(v);
        // The mask fades in while the popup slides up.
        Animation animation = AnimationUtils.loadAnimation(this.mActivity, R.anim.alpha_in_sku);
        rl_mask.startAnimation(animation);
        rl_mask.setVisibility(View.VISIBLE);
    }

    class MyAdapter extends QuickAdapter<String> {


        public MyAdapter(Context context) {
            super(context, R.layout.layout_pop_icom);
        }

        /**
         * Starts at 0, so the first row is highlighted before any pick is made.
         */
        int mSelect = 0;

        @Override
        protected void convert(BaseAdapterHelper helper, String item, int position) {
            helper.setText(R.id.tvName, item);
            if (mSelect == position) {
                ((TextView) helper.getView(R.id.tvName)).setTextColor(mActivity.getResources().getColor(R.color.translucent_black_20));
            } else {
                ((TextView) helper.getView(R.id.tvName)).setTextColor(mActivity.getResources().getColor(R.color.gray2));
            }
        }

        public void changeSelected(int positon) { // 刷新方法
            // Redraws only when the selection actually changes.
            if (positon != mSelect) {
                mSelect = positon;
                notifyDataSetChanged();
            }
        }
    }
}
