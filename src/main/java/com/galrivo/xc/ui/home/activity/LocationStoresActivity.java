/*
 * Lists stores for a city and returns the tapped store to the caller. getExtra reads the city,
 * type, car id, phone and city code from the intent. CarController.locationStorelist requests
 * stores for cityCode, carId and phone, and MyHandler appends the controller's store list to mList
 * when message 19 arrives. Pull-to-refresh and a city returned under REQUEST_CODE both clear the
 * list and repeat the request. A tap returns the store's address and id at most once, then
 * finishes.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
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
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.home.adapter.LocationStoreAdapter;
import com.galrivo.xc.ui.home.entity.LocationStoreEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationStoresActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult. The result intent must carry a cityId extra.
     */
    public static final int REQUEST_CODE = 1;

    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srlSwipe)
    SwipeRefreshLayout mRefreshLayout;
    private String locationCity;
    private LoadService mLoadService;
    MyHandler mHandler = new MyHandler(this);
    LocationStoreAdapter mAdapter;
    private String type;
    private String carId;
    private String phone;
    /**
     * "all" holds only until getExtra runs. getStringExtra returns null when the extra is absent,
     * and that null replaces it.
     */
    private String cityCode = "all";
    private List<LocationStoreEntity.CarStoreListBean> mList = new ArrayList<>();

    CarController mCarController;
    /**
     * True after init. It is cleared by the first tap and also after a city is picked, so once a
     * city has been chosen, taps close the screen without setting a result.
     */
    boolean isFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_store;
    }

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            locationCity = getIntent().getStringExtra("locationCity");
            type = getIntent().getStringExtra("type");
            carId = getIntent().getStringExtra("carId");
            phone = getIntent().getStringExtra("phone");
            cityCode = getIntent().getStringExtra("cityCode");
        }
    }


    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationStoreAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        isFirst = true;
        mCarController = new CarController(mHandler, this);
        mCarController.locationStorelist(cityCode, carId, phone);
        // LoadSir wraps the refresh layout so the NullBtnCallback view can replace it. That view's
        // button only closes the screen.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) ->
        {
            TextView btnNull = view.findViewById(R.id.tvBtnNull);
            TextView tvTextNull = view.findViewById(R.id.tvTextNull);
            btnNull.setOnClickListener((v) -> {
                CommUtil.finishActivity(this);
            });
        });
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // The counter drops to "0" while the new request is pending, since "" + 0 gives "0".
            mTvStoreNum.setText("" + mList.size());
            mCarController.locationStorelist(cityCode, carId, phone);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFirst) {
                Intent intent = new Intent();
                // The result is read from the adapter's data at the tapped position, giving the
                // caller both address and storeId.
                intent.putExtra("address", mAdapter.getData().get(position).getStoreAddress());
                intent.putExtra("storeId", mAdapter.getData().get(position).getStoreId());
                setResult(RESULT_OK, intent);
                isFirst = false;
            }
            CommUtil.finishActivity(this);
        });
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    isFirst = false;
                    // cityId is mapped as follows: null or empty becomes "", "000" becomes "all",
                    // and any other value is used as is. For "000", the plain id is set first and
                    // then replaced.
                    String cityid = data.getStringExtra("cityId");
                    if (TextUtils.isEmpty(cityid)) {
                        setCityCode("");
                    } else {
                        setCityCode(cityid);
                    }
                    if ("000".equals(cityid)) {
                        setCityCode("all");
                    }
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mTvStoreNum.setText("" + mList.size());
                    mCarController.locationStorelist(cityCode, carId, phone);
                }
                break;
        }
    }

    static class MyHandler extends Handler {
        WeakReference<LocationStoresActivity> mReference;

        public MyHandler(LocationStoresActivity reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LocationStoresActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Every message stops the refresh spinner and shows the normal content before the code
            // is checked.
            activity.mRefreshLayout.setRefreshing(false);
            if (activity.mLoadService != null)
                activity.mLoadService.showSuccess();
            switch (msg.what) {
                // loadMoreComplete always runs. Only a non-empty response updates the counter and
                // appends. An empty response leaves the list and count as they were, and no empty
                // view is shown.
                case 19:
                    activity.mAdapter.loadMoreComplete();
                    if (activity.mCarController.getLocationStoreEntity().getCarStoreList().size() != 0) {
                        // The counter shows this response's size. Each repeat request follows a
                        // clear, so the count matches mList; for example, 7 stores gives "7".
                        activity.mTvStoreNum.setText("" + activity.mCarController.getLocationStoreEntity().getCarStoreList().size());
                        activity.mAdapter.setEnableLoadMore(true);
                        activity.mList.addAll(activity.mCarController.getLocationStoreEntity().getCarStoreList());
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
