/*
 * Shows the cars for the type id passed in the intent under CAR_TYPE, with a header image,
 * pull-to-refresh and a LoadSir empty state. init and each refresh ask IndexController for the
 * first page of 20. Results return through the weakly held MyHandler, which stops the spinner,
 * shows the content, and then either replaces the adapter data or switches to the empty callback.
 * The empty state's button posts a CarEvent on RxBus and closes the screen; tapping a row opens
 * CarDetailActivity for that car's sku_id.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.home.adapter.IndexAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BuyCarTypeActivity extends BaseActivity {
    @BindView(R.id.srfl_car_type)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rcl_car_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_car_type)
    RelativeLayout mLayoutType;
    IndexAdapter mAdapter;
    MyHandler mMyHandler = new MyHandler(this);
    /**
     * Intent key that callers use to pass the int type read in getExtra.
     */
    public static final String CAR_TYPE = "carType";
    private View mTop;
    IndexController mIndexController;
    List<HomeCarEntity.RecordsBean> mList = new ArrayList<>();
    /**
     * -1 when the extra is missing; then neither the first load nor a refresh requests anything,
     * and the list stays empty.
     */
    int type;
    String phone;
    String token;
    private LoadService mLoadService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type;
    }

    @Override
    public void getExtra() {
        type = getIntent().getIntExtra(CAR_TYPE, -1);
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // The header is inflated only once and reused if findView runs again.
        if (mTop == null) {
            mTop = LayoutInflater.from(this).inflate(R.layout.layout_img1, null);
        }
        // phone and token are read only for a logged-in user; otherwise both stay null.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this, 5)));
        mRefreshLayout.setColorSchemeResources(R.color.main_green);

        // The adapter is built over mList, so the later clear and addData calls act on the list it
        // displays.
        mAdapter = new IndexAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Any existing header is removed before adding, so the list carries exactly one copy of
        // mTop.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeAllHeaderView();
        }
        mAdapter.addHeaderView(mTop);
        mIndexController = new IndexController(this, mMyHandler);
        // LoadSir wraps the refresh layout; showSuccess and showCallback switch what is drawn in
        // its place.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout);
        mLoadService.setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
            textView.setOnClickListener(v -> {
                CarEvent carEvent = new CarEvent();
                // Posts a CarEvent with type 3 for other subscribers, then closes this screen.
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(BuyCarTypeActivity.this);

            });
        });

    }

    @Override
    public void init() {
        // Requests with the type, "all", page 1 and size 20; the results arrive as message 275 or
        // 1.
        if (type != -1)
            mIndexController.getCarTypeDatas(type, "all", 1, 20);

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            // A refresh repeats the initial request, so the list is replaced rather than extended
            // with another page.
            if (type != -1)
                mIndexController.getCarTypeDatas(type, "all", 1, 20);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(BuyCarTypeActivity.this, CarDetailActivity.class);
            // The car id is taken from the adapter's data at the clicked position.
            intent.putExtra("car_id", mAdapter.getData().get(position).sku_id);
            CommUtil.startActivity(BuyCarTypeActivity.this, intent);
        });
    }

    static class MyHandler extends Handler {
        WeakReference<BuyCarTypeActivity> mWeakReference;

        public MyHandler(BuyCarTypeActivity activity) {
            mWeakReference = new WeakReference<BuyCarTypeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyCarTypeActivity activity = mWeakReference.get();
            // Also returns when the layout field is null, so a late message does nothing once the
            // views are gone.
            if (activity == null || activity.mRefreshLayout == null) {
                return;
            }
            // The spinner stops and the content shows for every message before the switch, so even
            // an unrecognized code ends the loading state.
            activity.mRefreshLayout.setRefreshing(false);
            if (activity.mLoadService != null) {
                activity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                case 275: // hot car list loaded
                    // Clear and then add replace the whole list with the controller's current hot
                    // car list.
                    activity.mAdapter.getData().clear();
                    activity.mAdapter.addData(activity.mIndexController.getHotCarList());
                    break;
                case 1: // no cars
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }

}
