/*
 * Lists stores in a RecyclerView. The stores come either from a parcelable list in the
 * businessStore intent extra or, when that list is empty, from IndexController for the city.
 * Results arrive as Handler messages: 275 appends the controller's stores and shows its total, 1
 * shows an empty layout, and 900 opens a MapPop for the location stored in the adapter's public
 * fields. setListener uses the adapter built in findView, and findView parses coordinates read in
 * getExtra, so these hooks must run in that order. When the activity is started for a result,
 * tapping a store returns its name and id and finishes.
 */
package com.galrivo.xc.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.home.MapPop;
import com.galrivo.xc.ui.home.adapter.StoreAdapter;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AllstoresActivity extends BaseActivity {
    public static final int REQUEST_CODE =1;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    StoreAdapter mAdapter;
    /**
     * Holds the activity weakly, so a message that arrives after the activity is gone is dropped.
     */
    MyHandler mHandler=new MyHandler(this);
    IndexController mIndexController;
    /**
     * Shared with the adapter, because findView passes this same list and message 275 appends into
     * it before notifyDataSetChanged.
     */
    private List<StroesEntity> mList=new ArrayList<>();
    private String cityCode="";
    private String locationCity="";
    String latitude,longitude;
    private MapPop mMapPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_store;
    }

    @Override
    public void setListener() {
        // A caller waiting for a result (ApplyTableActivity) gets the tapped store back.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, new Intent().putExtra("storeName", mAdapter.getData().get(position).storeName)
                        .putExtra("storeId", mAdapter.getData().get(position).storeId));
                finish();
            }
        });
    }

    @Override
    public void getExtra() {
        if(getIntent()!=null && getIntent().hasExtra("businessStore")){
            mList.clear();
            Bundle bundle = getIntent().getExtras();
            assert bundle != null;
            // The extra's list replaces mList outright, so it becomes the list the adapter is
            // built on.
            mList = bundle.getParcelableArrayList("businessStore");
        }
        // A missing or empty cityCode falls back to 100000, so storeList never gets an empty code.
        cityCode = getIntent().getStringExtra("cityCode");
        if(TextUtils.isEmpty(cityCode)){
            cityCode = "100000";
        }
        // The coordinates are read through SimpleConfig with a default of "0". findView parses
        // them, so no stored value gives 0.0, 0.0 to the adapter.
        latitude = (String) SimpleConfig.getParam(this,"cityLat","0");
        longitude = (String) SimpleConfig.getParam(this,"cityLng","0");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("更多门店");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this, 10)));
        // Double.parseDouble throws on a non-numeric stored value, while "0" parses to 0.0.
        mAdapter = new StoreAdapter(mList,mHandler,Double.parseDouble(latitude),Double.parseDouble(longitude));
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setColorSchemeResources(R.color.green1);
        // Pull-to-refresh is disabled, yet every handled message still clears the refreshing flag.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void init() {
        mIndexController=new IndexController(this,mHandler);
        // Fetches only when no stores came in the intent, so a passed list is shown without a
        // request.
        if(mList.size()==0)
            mIndexController.storeList(cityCode);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    static class MyHandler extends Handler {
        WeakReference<AllstoresActivity> mReference;

        public MyHandler(AllstoresActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllstoresActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
           // Any message stops the refresh indicator before the switch dispatches on what.
           activity.mRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                // Stores are appended, not replaced, so repeated 275 messages add rows, and the
                // shown count comes from getTotlaNum rather than from the list size.
                case 275:
                    activity.mTvStoreNum.setText(activity.mIndexController.getTotlaNum()+"");
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(true);
                    activity.mList.addAll(activity.mIndexController.getStoreList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    activity.mTvStoreNum.setText("0");
                    // Shows layout_car_null as the adapter's empty view and sets the count to
                    // zero.
                    activity.mAdapter.setEmptyView(R.layout.layout_car_null,activity.mRecyclerView);
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case 900:
                    // The location comes from the adapter's public fields, which must be filled
                    // before it sends 900. Each 900 message builds a new MapPop that replaces the
                    // earlier reference.
                    activity.mMapPop = new MapPop(activity,
                            activity.mAdapter.mlat,
                            activity.mAdapter.mlng,
                            activity.mAdapter.name,
                            activity.mAdapter.address);
                    // Anchored at the refresh layout, with rl_update_mask as the fading mask.
                    activity.mMapPop.showPopupWindow(activity.mRefreshLayout,activity.findViewById(R.id.rl_update_mask));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing hides the mask through the popup's listener, and clearing the field lets a
        // later 900 message start fresh.
        if(mMapPop!=null){
            mMapPop.dismiss();
            mMapPop=null;
        }
    }
}
