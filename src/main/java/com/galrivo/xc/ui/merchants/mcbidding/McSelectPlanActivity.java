/*
 * Lists the plans or used cars a merchant can attach to a bidding order and sends the checked
 * ones. getExtra picks the mode and the order id, and findView creates only the adapter for that
 * mode. init creates the BiddingController with a weakly held Handler before the first loadData. A
 * row tap flips isSelect on its item; submit gathers the ids of the checked items into a JSON
 * array and calls selectPlan1 or selectPlan2. The handler puts loaded data into the adapter and,
 * on the select replies, closes the screen with RESULT_OK.
 */
package com.galrivo.xc.ui.merchants.mcbidding;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.ui.bidding.BiddingController;
import com.galrivo.xc.ui.bidding.entity.OfferDetail1;
import com.galrivo.xc.ui.merchants.mcbidding.adapter.SelectPlanAdapter1;
import com.galrivo.xc.ui.merchants.mcbidding.adapter.SelectPlanAdapter2;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks existing plans of the merchant for a quote. isType false (new car): the plans set for the
 * car sku (planList1), attached to the bidding order through selectPlan1. isType true (used car):
 * the merchant's used cars (planList2, paged), attached through selectPlan2. RESULT_OK tells the
 * quote screen to reload.
 */
public class McSelectPlanActivity extends BaseActivity {
    private boolean isType;
    private String skuId;
    private String biddingOrderId;
    private String brandNameCh;
    private String seriesName;
    private int buyCarType;
    private int localOrNot;
    private String token;
    private String businessId;
    private RecyclerView mRecyclerView;
    private TextView mTvNext;
    private BiddingController mController;
    private SelectPlanAdapter1 mAdapter1;
    private SelectPlanAdapter2 mAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_select_plan;
    }

    @Override
    public void getExtra() {
        isType = getIntent().getBooleanExtra("isType", false);
        skuId = getIntent().getStringExtra("skuId");
        // Each mode reads the order id from its own extra key, so a caller must fill the key that
        // matches isType.
        biddingOrderId = getIntent().getStringExtra(isType ? "biddingOrderId2" : "biddingOrderId1");
        brandNameCh = getIntent().getStringExtra("brandNameCh");
        seriesName = getIntent().getStringExtra("seriesName");
        // buyCarType and localOrNot default to 1 when the caller leaves them out.
        buyCarType = getIntent().getIntExtra("buyCarType", 1);
        localOrNot = getIntent().getIntExtra("localOrNot", 1);
        if (isLogin()) {
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        businessId = MyApplication.getApplication().businessId;
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText(isType ? "选择车源" : "选择方案");
        mRecyclerView = (RecyclerView) getViewInstance(R.id.recycler_view);
        mTvNext = (TextView) getViewInstance(R.id.tv_next);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only one adapter is created and the other stays null. Every later use of mAdapter1 or
        // mAdapter2 must sit behind the same isType check.
        if (isType) {
            mAdapter2 = new SelectPlanAdapter2();
            mRecyclerView.setAdapter(mAdapter2);
        } else {
            mAdapter1 = new SelectPlanAdapter1();
            mRecyclerView.setAdapter(mAdapter1);
        }
    }

    @Override
    public void init() {
        mController = new BiddingController(this, new MyHandler(this));
        loadData();
    }

    private void loadData() {
        // The params carry no page number, so a load-more call builds the same params as the first
        // load.
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("biddingOrderId", biddingOrderId);
        if (isType) {
            params.put("brandNameCh", brandNameCh);
            params.put("seriesName", seriesName);
            // The used-car list is fetched with the token and filtered by brand and series. The
            // new-car plans need only skuId and no token.
            mController.planList2(token, params);
        } else {
            params.put("skuId", skuId);
            mController.planList1(params);
        }
    }

    @Override
    public void setListener() {
        // A tap on a row toggles its check; the row's checkbox only shows the state.
        BaseQuickAdapter.OnItemClickListener toggle = (adapter, view, position) -> {
            Object item = adapter.getItem(position);
            // The item's class shows which mode the row belongs to. An item of any other class is
            // left unchanged, but its row is still redrawn.
            if (item instanceof McNewCarEntity) {
                ((McNewCarEntity) item).isSelect = !((McNewCarEntity) item).isSelect;
            } else if (item instanceof OfferDetail1.BiddingOfferAppointmentsBean) {
                OfferDetail1.BiddingOfferAppointmentsBean bean = (OfferDetail1.BiddingOfferAppointmentsBean) item;
                bean.isSelect = !bean.isSelect;
            }
            adapter.notifyItemChanged(position);
        };
        if (isType) {
            mAdapter2.setOnItemClickListener(toggle);
            // Only the used-car list pages: reaching its end calls loadData again.
            mAdapter2.setOnLoadMoreListener(this::loadData, mRecyclerView);
        } else {
            mAdapter1.setOnItemClickListener(toggle);
        }
        mTvNext.setOnClickListener(v -> submit());
    }

    private void submit() {
        List<String> ids = new ArrayList<>();
        if (isType) {
            // Used cars are sent by skuId, and new-car plans by appointment id.
            for (McNewCarEntity entity : mAdapter2.getData()) {
                if (entity.isSelect) {
                    ids.add(entity.skuId);
                }
            }
        } else {
            for (OfferDetail1.BiddingOfferAppointmentsBean bean : mAdapter1.getData()) {
                if (bean.isSelect) {
                    ids.add(bean.id);
                }
            }
        }
        // If nothing is checked, no request is sent.
        if (ids.isEmpty()) {
            showToast(isType ? "请选择车源" : "请选择方案");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("biddingOrderId", biddingOrderId);
        params.put("localOrNot", localOrNot);
        if (isType) {
            // Gson turns the list into a JSON array string; for example, ids "12" and "15" become
            // ["12","15"].
            params.put("skuIds", new Gson().toJson(ids));
            params.put("buyCarType", buyCarType);
            mController.selectPlan2(token, params);
        } else {
            params.put("appointmentIds", new Gson().toJson(ids));
            mController.selectPlan1(params);
        }
    }

    static class MyHandler extends Handler {
        /**
         * The activity is held weakly, so a reply that arrives after the screen is gone is dropped
         * instead of keeping it alive.
         */
        WeakReference<McSelectPlanActivity> mWeakReference;

        MyHandler(McSelectPlanActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            McSelectPlanActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 910:
                    // The empty view is set before the data, so an empty result shows it. A
                    // non-empty list replaces any earlier rows.
                    if (activity.mController.getOfferCaroldList1().isEmpty()) {
                        activity.mAdapter1.setEmptyView(R.layout.layout_null, activity.mRecyclerView);
                    }
                    activity.mAdapter1.setNewData(activity.mController.getOfferCaroldList1());
                    break;
                case 911:
                    // This reply adds no rows. It only sets the empty view and redraws what the
                    // adapter already holds.
                    activity.mAdapter2.setEmptyView(R.layout.layout_null, activity.mRecyclerView);
                    activity.mAdapter2.notifyDataSetChanged();
                    break;
                case 912:
                case 913:
                    // Both codes append the controller's latest page and end the loading
                    // indicator. Only 913 leaves loading enabled for another page; 912 stops
                    // paging.
                    activity.mAdapter2.addData(activity.mController.getOfferCaroldList3());
                    activity.mAdapter2.loadMoreComplete();
                    activity.mAdapter2.setEnableLoadMore(msg.what == 913);
                    break;
                case 915:
                case 916:
                    // Both select replies end the same way, whichever mode sent the request.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
            }
        }
    }
}
