/*
 * Lists all of the signed-in user's orders with pull-to-refresh, paging and Alipay checkout.
 * Results from OrderController.orderAllList arrive in MyHandler as codes 1, 2 or 3.
 * OrderSubmitController's code 4098 starts PayTask on a worker thread, which returns SDK_PAY_FLAG
 * to the handler, and that opens ResultPayActivity. An RxBus subscription on String events reloads
 * from page 1 on "fillinfosuccess" and is released in onDestroy. findView builds the adapter and
 * submit controller, init the order controller and load service, and setListener and the bus
 * handler use them.
 */
package com.galrivo.xc.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.ui.submitobder.PayResult;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class OrderActivity extends BaseActivity {
    /**
     * Set by the pay thread on its result message and kept apart from the controller codes 1, 2, 3
     * and 4098 in the same switch.
     */
    public static final int SDK_PAY_FLAG = 17;

    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Built with the activity object, so it is tied to the UI thread's Looper; both controllers
     * and the pay thread report here.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Shared with OrderAdapter by reference; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ZycOrderEntity> mList = new ArrayList<>();

    private OrderAdapter mAdapter;

    private OrderController mOrderController;

    private UserEntity mUserEntity;

    private String phone;

    private String token;

    private LoadService mLoadService;

    private OrderSubmitController mOrderSubmitController;

    /**
     * Subscribed as the object is constructed and kept until onDestroy unsubscribes it; the
     * callback uses mOrderController and mUserEntity, which init assigns.
     */
    Subscription mSubscr = RxBus.getInstance().toObservable(String.class)
            .subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Any other String on the bus is ignored; a match reloads from page 1 with the
                    // same arguments as swipe refresh.
                    if (s.equals("fillinfosuccess")) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        mOrderController.setPageIndex(1);
                        mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(),
                                mUserEntity.getUserToken(), -1);
                    }
                }
            });

    @Override
    public void getExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    private static class MyHandler extends Handler {
        WeakReference<OrderActivity> mReference;

        public MyHandler(OrderActivity activity) {
            mReference = new WeakReference<OrderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderActivity mActivity = mReference.get();
            if (mActivity == null) {
                return;
            }
            // Each message first stops the spinner and shows the content view; code 3 then
            // replaces it with the empty-state view.
            mActivity.mRefreshLayout.setRefreshing(false);
            if (mActivity.mLoadService != null) {
                mActivity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // Codes 1 and 2 both end the pending load-more and append the controller's latest
                // page; 2 turns further paging off, 1 leaves it on.
                case 2:
                    mActivity.mAdapter.loadMoreComplete();
                    mActivity.mAdapter.setEnableLoadMore(false);
                    mActivity.mList.addAll(mActivity.mOrderController.getOrderList());
                    mActivity.mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mActivity.mAdapter.loadMoreComplete();
                    mActivity.mAdapter.setEnableLoadMore(true);
                    mActivity.mList.addAll(mActivity.mOrderController.getOrderList());
                    mActivity.mAdapter.notifyDataSetChanged();
                    break;
                // Code 3 adds no rows and shows the NullBtnCallback empty view.
                case 3:
                    mActivity.mAdapter.loadMoreComplete();
                    mActivity.mAdapter.setEnableLoadMore(false);
                    mActivity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case 4098:
                    // PayTask.payV2 blocks, so it runs on a new thread and hands its result map
                    // back as a message, keeping the UI work in the handler.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(mActivity);
                            // The order string is read from the submit controller at the moment
                            // the thread runs.
                            Map<String, String> result = alipay.payV2(mActivity.mOrderSubmitController.getGeteway(), true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mActivity.mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case SDK_PAY_FLAG:
                    // PayResult parses the raw map; the branch below depends only on the status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both branches open ResultPayActivity and differ only in toast text and
                        // pay_status; any other status, null included, counts as failure.
                        mActivity.showToast("支付成功");
                        Intent intent = new Intent(mActivity, ResultPayActivity.class);
                        intent.putExtra("pay_status", true);
                        CommUtil.startActivity(mActivity, intent);
                    } else {
                        mActivity.showToast("支付失败");
                        Intent intent = new Intent(mActivity, ResultPayActivity.class);
                        intent.putExtra("pay_status", false);
                        CommUtil.startActivity(mActivity, intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("全部订单");
        // Signed-out users leave phone and token null, and the adapter receives those nulls.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        // Must exist before the adapter, which takes it as an argument; it reports to the same
        // MyHandler as the order controller.
        mOrderSubmitController = new OrderSubmitController(mHandler, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The last argument is true here and false in NoPayOrderActivity.
        mAdapter = new OrderAdapter(this, mList, mOrderSubmitController, phone, token, true);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, this);
        mUserEntity = MyApplication.getApplication().getUserEntity();
        // No user means no first request; the listeners and the bus callback read this same field.
        if (mUserEntity != null) {
            // Every orderAllList call in this class passes -1 as the last argument.
            mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken(), -1);
        }
        // The handler null-checks mLoadService for results that arrive before this registration.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView tvBtnNull = (TextView) view.findViewById(R.id.tvBtnNull);
            TextView tvTextNull = (TextView) view.findViewById(R.id.tvTextNull);
            tvBtnNull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty-state button posts a CarEvent of type 3 on RxBus and closes this
                    // screen.
                    CarEvent carEvent = new CarEvent();
                    carEvent.setType(3);
                    RxBus.getInstance().post(carEvent);
                    CommUtil.finishActivity(OrderActivity.this);
                }
            });
        });
    }

    @Override
    public void setListener() {
        // Swipe refresh and the bus event reload from page 1; load-more asks for the next page.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mUserEntity == null) {
                mRefreshLayout.setRefreshing(false);
                return;
            }
            // Rows are cleared and paging is reset before the request, so page 1 replaces them
            // instead of being appended.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken(), -1);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Without a user, load-more is only completed and stays enabled, whereas
            // NoPayOrderActivity also disables it.
            if (mUserEntity == null) {
                mAdapter.loadMoreComplete();
                return;
            }
            // Continues from the controller's current page index, which swipe refresh and the bus
            // event reset to 1.
            mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken(), -1);
        }, mRecyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus callback, which references this activity's fields, stops
        // receiving events after destroy.
        if (!mSubscr.isUnsubscribed()) {
            mSubscr.unsubscribe();
        }
    }
}
