/*
 * Shows the result of a contract check for one order: a status title and tip line taken from the
 * launching intent, and a four-column grid of contract images fetched through
 * ApplyTableController. getExtra reads the order id and status text and builds the tip sentence.
 * findView highlights part of that sentence and attaches an adapter over the still-empty mList.
 * init sends the contract request, adding login data when signed in. The reply arrives as message
 * 25 on MyHandler, which copies the image list into mList and refreshes the grid, and tapping an
 * image opens a full-screen viewer at that position.
 */
package com.galrivo.xc.ui.user.apply;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckContractActivity extends BaseActivity {

    /**
     * Both start empty and are replaced by the intent extras orderid and title in getExtra.
     */
    String orderId = "", mString = "";
    MyAdapter mAdapter;
    List<String> mList = new ArrayList<>();
    @BindView(R.id.tv_contact_tips)
    TextView mTvContactTips;
    @BindView(R.id.recycleView1)
    RecyclerView mRecycleView1;
    ApplyTableController mApplyTableController;
    MyHandler mHandler = new MyHandler(this);
    Map<String, Object> params;
    String title;

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderid");
            mString = getIntent().getStringExtra("title");
        }

        // The status text follows an eight-character greeting prefix, so the span offsets in
        // findView depend on its length.
        title = "亲爱的客官，您的" + mString + "，快到我的订单支付首付，把爱车开回家吧~~";

        TextView mTvPtitle = (TextView) this.getViewInstance(R.id.tv_p_title);
        mTvPtitle.setText(mString);
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // Reads title and mString set in getExtra, so it must run after getExtra.
        SpannableString spannableString = new SpannableString(title);
        // The highlight uses fixed offsets. For the six-character status matched here, the status
        // ends at index 14, so 17 to 21 marks four characters starting three after it. Any other
        // status shifts the range by one, which lines up only with a status one character longer.
        if (mString.equals("合同审核通过")) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green)), 17,
                21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green)), 18,
                22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvContactTips.setText(spannableString);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecycleView1.setLayoutManager(gridLayoutManager);
        // The adapter is built on mList itself, so the handler only has to fill mList and notify.
        mAdapter = new MyAdapter(mList);
        mRecycleView1.setAdapter(mAdapter);

    }

    @Override
    public void init() {
        mApplyTableController = new ApplyTableController(CheckContractActivity.this, mHandler);
        params = new HashMap<>();
        // Without login, params stays empty and the request carries only the order id.
        if (isLogin()) {
            params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
            params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        }

        mApplyTableController.getContractDetail(orderId, params);

    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(CheckContractActivity.this, FullImgActivity.class);
                it.putExtra("position", position);
                // The viewer gets the controller's list, not mList. The tapped position matches it
                // as long as mList was filled once from that same list.
                it.putStringArrayListExtra("imgs", (ArrayList<String>) mApplyTableController.getListcontanct());
                CommUtil.startActivity(CheckContractActivity.this, it);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_contract;
    }

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive.
     * Messages that arrive after it is gone are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<CheckContractActivity> mWeakReference;

        public MyHandler(CheckContractActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CheckContractActivity mActivity = mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            int what = msg.what;
            switch (what) {
                // contract images loaded
                case 25:
                    // Appends rather than replaces, so a second message 25 would show the images
                    // twice.
                    mActivity.mList.addAll(mActivity.mApplyTableController.getListcontanct());
                    mActivity.mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_contacts_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.setImageCenter(mContext,item,(ImageView)helper.getView(R.id.iv_contract));
        }
    }
}
