/*
 * Shows a paged coupon list with pull-to-refresh and load-more, in two modes chosen by isLogin().
 * User actions call CouponsController.getCurrentTime with a code, and MyHandler turns message
 * codes into controller requests or merges the controller's fetched list into mList, which backs
 * the adapter. Logged-in paths send phone and token and use setPageIndex and getCouponsEntityList.
 * Logged-out paths use setPageIndex1 and getCouponsEntityListNoLogin. Empty results reach the
 * screen through the adapter's load-more state and a LoadSir service showing NullBtnCallback.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.CouponsController;
import com.galrivo.xc.ui.home.adapter.CouponsCenterAdapter;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponsCenterActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.srlSwipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CouponsCenterAdapter mAdapter;
    /**
     * Created at field initialisation, so it already exists when findView hands it to the
     * controller. It holds the activity only weakly, so queued messages do not keep a closed
     * screen alive.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * The list handed to the adapter. Every clear or addAll below is followed by
     * notifyDataSetChanged so the RecyclerView matches it.
     */
    List<CouponsEntity> mList = new ArrayList<>();
    CouponsController mCouponsController;
    //不登录
    String phone = "";
    /**
     * phone and token stay empty until init or a successful login result fills them from the
     * application's user entity. Only the logged-in requests send them.
     */
    String token = "";
    /**
     * Index of the tapped item whose coupon is being received. -1 means none has been chosen yet,
     * and the 902 branch then sends nothing.
     */
    int position = -1;
    LoadService mLoadService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_center2;
    }

    @Override
    public void getExtra() {
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("领券中心");

        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mCouponsController = new CouponsController(this, mHandler);
        mAdapter = new CouponsCenterAdapter(mList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this, 10)));
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        // Credentials are read before the first request so the logged-in list call has them. A
        // logged-out user gets the list without phone or token.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
            mCouponsController.getCurrentTime(901);
        } else {
            mCouponsController.getCurrentTime(903);
        }
        // LoadSir wraps the refresh layout, so showCallback can replace it with the
        // NullBtnCallback view and showSuccess restores it. The empty view's button posts a type-3
        // CarEvent on RxBus and closes this screen.
        mLoadService = LoadSir.getDefault().register(mSwipeRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) ->
        {
            TextView btnNull = view.findViewById(R.id.tvBtnNull);
            btnNull.setOnClickListener((v) -> {
                CarEvent carEvent7 = new CarEvent();
                carEvent7.setType(3);
                RxBus.getInstance().post(carEvent7);
                CommUtil.finishActivity(CouponsCenterActivity.this);
            });
        });
    }

    @Override
    public void setListener() {
        // A refresh empties the list and resets the page counter to 1 before asking again. The two
        // modes reset different counters, setPageIndex for logged in and setPageIndex1 for logged
        // out.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (isLogin()) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mCouponsController.setPageIndex(1);
                mCouponsController.getCurrentTime(901);
            } else {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mCouponsController.setPageIndex1(1);
                mCouponsController.getCurrentTime(903);
            }
        });
        // Load-more does not reset a page index, so the next request continues from the
        // controller's current counter.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isLogin()) {
                mCouponsController.getCurrentTime(901);
            } else {
                mCouponsController.getCurrentTime(903);
            }
        }, mRecycleView);

        // The lambda's position shadows the field, so this.position is needed to store it. Taps
        // while logged out open LoginActivity under request code 300, handled in onActivityResult.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin()) {
                // receiveState 1 remembers the item and asks for code 902, whose branch sends the
                // receive request. 2 sets MyApplication.close, posts a type-3 CarEvent and closes.
                // 3 and any other value do nothing.
                switch (mList.get(position).receiveState) {
                    case 1:
                        this.position = position;
                        mCouponsController.getCurrentTime(902);
                        break;
                    case 2:
                        MyApplication.close = true;
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                        CommUtil.finishActivity(this);
                        break;
                    case 3:
                        break;
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 300);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                // Only a successful login reloads. The credentials are re-read, and the list
                // restarts from page 1 in logged-in mode, replacing the logged-out items.
                if (resultCode == RESULT_OK) {
                    phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
                    token = MyApplication.getApplication().mUserEntity.getUserToken();
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mCouponsController.setPageIndex(1);
                    mCouponsController.getCurrentTime(901);
                }
                break;
        }
    }

    static class MyHandler extends Handler {
        WeakReference<CouponsCenterActivity> mWeakReference;

        public MyHandler(CouponsCenterActivity couponsCenterActivity) {
            mWeakReference = new WeakReference<>(couponsCenterActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity has been collected is dropped.
            CouponsCenterActivity couponsCenterActivity = mWeakReference.get();
            if (couponsCenterActivity == null) {
                return;
            }
            // Every message first stops the refresh spinner and shows the normal content. Only the
            // 258 and 261 branches then switch to the empty view.
            couponsCenterActivity.mSwipeRefreshLayout.setRefreshing(false);
            if (couponsCenterActivity.mLoadService != null) {
                couponsCenterActivity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                case 901:
                    // 901 and 903 send the list requests with the controller's time value. 903
                    // sends no phone or token.
                    couponsCenterActivity.mCouponsController.couponsCenterList(couponsCenterActivity.phone, couponsCenterActivity.mCouponsController.getTime(), couponsCenterActivity.token);
                    break;
                case 903:
                    couponsCenterActivity.mCouponsController.couponLists(couponsCenterActivity.mCouponsController.getTime());
                    break;
                // 263 restarts the logged-in list from page 1, the same steps as a logged-in
                // pull-to-refresh.
                case 263:
                    couponsCenterActivity.mList.clear();
                    couponsCenterActivity.mAdapter.notifyDataSetChanged();
                    couponsCenterActivity.mCouponsController.setPageIndex(1);
                    couponsCenterActivity.mCouponsController.getCurrentTime(901);
                    break;
                // 257 and 260 append a page and keep load-more enabled. 259 and 262 append and
                // then disable it. 258 and 261 disable it and show the empty view without
                // appending.
                case 257:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(true);
                    couponsCenterActivity.mList.addAll(couponsCenterActivity.mCouponsController.getCouponsEntityList());
                    couponsCenterActivity.mAdapter.notifyDataSetChanged();
                    break;
                case 260:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(true);
                    couponsCenterActivity.mList.addAll(couponsCenterActivity.mCouponsController.getCouponsEntityListNoLogin());
                    couponsCenterActivity.mAdapter.notifyDataSetChanged();
                    break;
                case 258:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(false);
                    couponsCenterActivity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case 261:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(false);
                    couponsCenterActivity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case 902:
                    // The coupon id is sent with a trailing comma, so id 42 is sent as "42,".
                    if (couponsCenterActivity.position != -1)
                        couponsCenterActivity.mCouponsController.couponsReceive(couponsCenterActivity.mList.get(couponsCenterActivity.position).id + "," , couponsCenterActivity.phone, couponsCenterActivity.mCouponsController.getTime(), couponsCenterActivity.token);
                    break;
                case 259:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(false);
                    couponsCenterActivity.mList.addAll(couponsCenterActivity.mCouponsController.getCouponsEntityList());
                    couponsCenterActivity.mAdapter.notifyDataSetChanged();
                    break;
                case 262:
                    couponsCenterActivity.mAdapter.loadMoreComplete();
                    couponsCenterActivity.mAdapter.setEnableLoadMore(false);
                    couponsCenterActivity.mList.addAll(couponsCenterActivity.mCouponsController.getCouponsEntityListNoLogin());
                    couponsCenterActivity.mAdapter.notifyDataSetChanged();
                    break;
            }

        }

    }
}
