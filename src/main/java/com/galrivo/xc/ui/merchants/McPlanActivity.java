/*
 * Lists the purchase plans saved for one car sku and opens McPlanDetialActivity or
 * BatchPlanActivity from them. init creates an McController wired to MyHandler and asks it for the
 * current time with what 101. The handler then requests the plan list with that time, and messages
 * 1 and 2 fill the adapter or show the empty view. A swipe, or a 102 result from any screen
 * started with request 101, sets isRefresh and repeats the same time-then-list sequence, so
 * clearDatas drops old rows only on reloads.
 */
package com.galrivo.xc.ui.merchants;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.entity.McNewCarPlanEntity;
import com.galrivo.xc.ui.merchants.adapter.McNewCarPlanAdapter;
import com.galrivo.xc.util.CommUtil;

import java.lang.ref.WeakReference;

public class McPlanActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_mc_plan_title)
    TextView mTvMcPlanTitle;
    /**
     * A second read of the "skuId" extra; when it is non-empty, getExtra copies it into skuId.
     */
    String itemSkuId;


    private View mViewEmpty;

    /**
     * Set by each reload trigger and cleared by clearDatas when the new result arrives, so a
     * reload replaces rows instead of appending to them.
     */
    boolean isRefresh;
    private String phone;
    private String token;
    private String carTitle;
    private String carId;
    private String businessId;
    /**
     * 设置购车方案 skuid
     */
    private String skuId;
    private McController mMcController;
    McNewCarPlanAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_plan;
    }


    @Override
    public void getExtra() {
        // Requires MyApplication to hold a user entity with a user vo; phone, token and businessId
        // go with every plan-list request.
        phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        token = MyApplication.getApplication().mUserEntity.getUserToken();
        businessId = MyApplication.getApplication().businessId;
        carTitle = getIntent().getStringExtra("carTitle");
        carId = getIntent().getStringExtra("carId");
        skuId = getIntent().getStringExtra("skuId");
        itemSkuId = getIntent().getStringExtra("skuId");
        // Writes to a bound view, so the views must already be bound when getExtra runs.
        mTvMcPlanTitle.setText(carTitle);

        if (!TextUtils.isEmpty(itemSkuId)){
            skuId = itemSkuId;
        }
    }


    @Override
    public void findView() {
        // The page head's right button opens McPlanDetialActivity without isView, to add a new
        // plan for carId and skuId.
        mPageHead = getPageHead(this, () -> {
            Intent intent = new Intent(this, McPlanDetialActivity.class);
            intent.putExtra("carTitle", carTitle);
            intent.putExtra("carId", carId);
            intent.putExtra("skuId",skuId);
            CommUtil.startActivityForResult(this, intent, 101);

        });
        mPageHead.setTitleText("设置购车方案");
        mPageHead.setRightBtnName("新增方案", 0, 0);
        // The empty view is inflated with the list's parent for layout params but not attached;
        // the adapter shows it only for message 2.
        mViewEmpty = getLayoutInflater().inflate(R.layout.layout_car_null,
                (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) mViewEmpty.findViewById(R.id.tvBtnNull)).setText("新增方案");
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(0,
                CommUtil.dip2px(this, 10)));
        mAdapter = new McNewCarPlanAdapter();
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        // MyHandler is built on the thread that calls init, so messages sent to it run on that
        // thread's looper; every later reload reuses this controller.
        mMcController = new McController(this, new MyHandler(this));
        mMcController.getCurrentTime(101);
    }


    @Override
    public void setListener() {

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            mMcController.getCurrentTime(101);
        });

        mViewEmpty.setOnClickListener(v -> {
            Intent intent = new Intent(this, McPlanDetialActivity.class);
            intent.putExtra("carTitle", carTitle);
            intent.putExtra("carId", carId);
            intent.putExtra("skuId",skuId);
            CommUtil.startActivityForResult(this, intent, 101);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, McPlanDetialActivity.class);
            // Viewing an existing plan passes isView and the clicked row's id as "newCarSkuId";
            // carId is not passed on this path.
            intent.putExtra("isView", true);
            intent.putExtra("newCarSkuId", ((McNewCarPlanEntity) mAdapter.getData().get(position)).id);
            intent.putExtra("carTitle", carTitle);
            intent.putExtra("skuId",skuId);
            CommUtil.startActivityForResult(this, intent, 101);

        });
        mTvNext.setOnClickListener(v -> {
            // BatchPlanActivity also uses request 101, so its 102 result reloads the list the same
            // way.
            Intent intent = new Intent(this, BatchPlanActivity.class);
            intent.putExtra("carTitle", carTitle);
            intent.putExtra("carId", carId);
            intent.putExtra("skuId",skuId);
            CommUtil.startActivityForResult(this, intent, 101);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == 102) {
                    // Tells the inventory list (request 102) that the plans changed.
                    setResult(102);
                    // Marks this reload so that clearDatas replaces the current rows when the new
                    // list arrives.
                    isRefresh = true;
                    mMcController.getCurrentTime(101);
                }
                break;
        }
    }

    static class MyHandler extends Handler {
        /**
         * The weak reference lets a finished activity be collected while a message is still
         * pending; handleMessage then returns without doing anything.
         */
        WeakReference<McPlanActivity> mWeakReference;

        public MyHandler(McPlanActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            McPlanActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Stops the refresh spinner on every message, including the time reply 101 that comes
            // before the list itself arrives.
            activity.mSwipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 101:
                    // Second step: the time the controller just fetched is sent with the user,
                    // business and sku ids to load the plans.
                    activity.mMcController.getMcPlanList(activity.phone, activity.token,
                            activity.businessId, activity.skuId,
                            activity.mMcController.getTime());
                    break;
                case 1: {
                    activity.clearDatas();
                    // On first load isRefresh is false, so rows go into an empty adapter. After a
                    // swipe the flag is set, 101 keeps it, and 1 clears the old rows, adds the new
                    // ones and resets the flag.
                    activity.mAdapter.addData(activity.mMcController.getMcNewCarPlanEntityList());
                }
                break;
                // Empty result: old rows are cleared after a refresh, and the empty view only shows
                // once the adapter has no data.
                case 2:
                    activity.clearDatas();
                    activity.mAdapter.setEmptyView(activity.mViewEmpty);
                    activity.mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void clearDatas() {
        // Clears once per reload trigger; resetting the flag here keeps a later message from
        // wiping the rows just added.
        if (isRefresh) {
            isRefresh = false;
            mAdapter.getData().clear();
        }
    }

}
