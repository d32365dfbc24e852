/*
 * Builds its list in code and wraps it in a PopupWindow. The adapter's mSelect is the only
 * selection state, and a row tap updates it and calls the FinishClick before dismissing. Every way
 * of closing the list runs the dismiss listener, which hides the mask again.
 */
package com.galrivo.xc.ui.merchants;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.ArrayList;

/**
 * A drop-down list shown under an anchor (e.g. the sort choices of the offer list). Tapping a row
 * reports its label and position, marks it as chosen and closes the list; the mask is shown while
 * the list is open.
 */
public class PeriodsPopBid extends PopupWindow {
    private final Activity mActivity;
    private final View mMask;
    private final ItemsAdapter mAdapter;
    private FinishClick mFinishClick;

    public PeriodsPopBid(Activity activity, ArrayList<String> items, View mask) {
        mActivity = activity;
        mMask = mask;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mAdapter = new ItemsAdapter(activity, items);
        listView.setAdapter(mAdapter);
        // The tap marks and redraws the chosen row before reporting it, so the highlight is right
        // the next time the list opens. Without a FinishClick, the tap still selects the row and
        // closes the list.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            mAdapter.mSelect = position;
            mAdapter.notifyDataSetChanged();
            if (mFinishClick != null) {
                mFinishClick.finishListener(items.get(position), position);
            }
            dismiss();
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside the list or the back key close it, and
        // that also runs the dismiss listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (mMask != null) {
                mMask.setVisibility(View.GONE);
            }
        });
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
        if (mMask != null) {
            mMask.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku));
            mMask.setVisibility(View.VISIBLE);
        }
    }

    public void setFinishClick(FinishClick finishClick) {
        mFinishClick = finishClick;
    }

    public interface FinishClick {
        void finishListener(String label, int position);
    }

    class ItemsAdapter extends QuickAdapter<String> {
        /**
         * This starts at 0, so the first row shows as chosen before any tap.
         */
        int mSelect = 0;

        ItemsAdapter(Context context, ArrayList<String> items) {
            super(context, R.layout.layout_pop_icom, items);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item, int position) {
            // Both colours are set on every bind because rows are reused: the chosen row is
            // main_green and every other row is gray2.
            helper.setText(R.id.tvName, item);
            ((TextView) helper.getView(R.id.tvName)).setTextColor(ContextCompat.getColor(mActivity,
                    position == mSelect ? R.color.main_green : R.color.gray2));
        }
    }
}
