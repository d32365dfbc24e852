/*
 * Lists the signed-in user's unpaid orders with pull-to-refresh, paging and Alipay checkout.
 * OrderController and OrderSubmitController post results to MyHandler. Codes 1, 2 and 3 deliver a
 * page of orders or an empty state. Code 4098 starts a blocking PayTask on a worker thread, which
 * posts SDK_PAY_FLAG back so the outcome is handled on the handler's thread and opens
 * ResultPayActivity. mList is shared with OrderAdapter and each change is followed by
 * notifyDataSetChanged; findView builds the adapter and submit controller, init the order
 * controller, and setListener relies on both.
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

public class NoPayOrderActivity extends BaseActivity {
    /**
     * Set by the worker thread on its result message; it must differ from the controller codes 1,
     * 2, 3 and 4098 handled in the same switch.
     */
    public static final int SDK_PAY_FLAG = 17;

    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created with the activity, so Handler's default constructor ties it to the UI thread's
     * Looper; both controllers and the pay thread report here.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Backing list shared with OrderAdapter by reference: refresh clears it, each page is appended
     * to it.
     */
    private List<ZycOrderEntity> mList = new ArrayList<>();

    private OrderAdapter mAdapter;

    private OrderController mOrderController;

    private UserEntity mUserEntity;

    private String phone;

    private String token;

    private LoadService mLoadService;

    private OrderSubmitController mOrderSubmitController;

    @Override
    public void getExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before finishing, so one raise of MyApplication.close is consumed by
        // the first activity that checks it on resume.
        if (MyApplication.close) {
            MyApplication.close = false;
            finish();
        }
    }

    private static class MyHandler extends Handler {
        WeakReference<NoPayOrderActivity> mReference;

        public MyHandler(NoPayOrderActivity activity) {
            mReference = new WeakReference<NoPayOrderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoPayOrderActivity mActivity = mReference.get();
            if (mActivity == null) {
                return;
            }
            // Every message, payment ones included, stops the refresh spinner and shows the
            // content view first; code 3 then swaps in the empty-state view.
            mActivity.mRefreshLayout.setRefreshing(false);
            if (mActivity.mLoadService != null) {
                mActivity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // Codes 1 and 2 both end the pending load-more and append the controller's latest
                // page; 2 turns further paging off while 1 leaves it on.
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
                // Code 3 adds no rows and shows the NullBtnCallback empty view instead.
                case 3:
                    mActivity.mAdapter.loadMoreComplete();
                    mActivity.mAdapter.setEnableLoadMore(false);
                    mActivity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case 4098:
                    // payV2 blocks until Alipay returns, so it runs on a new thread; its result
                    // map is sent back as a message so the toast and navigation happen on the
                    // handler's thread.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(mActivity);
                            // The order string is read from the submit controller when the thread
                            // runs.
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
                    // PayResult parses the raw map from payV2; the branch below depends only on
                    // the status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both branches open ResultPayActivity and differ only in toast and
                        // pay_status; any other status, null included, takes the failure branch.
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
        mPageHead.setTitleText("待付款订单");
        // Without login, phone and token stay null and the adapter receives those nulls.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        // Built before the adapter because the adapter takes it as an argument; it reports to the
        // same MyHandler as the order controller.
        mOrderSubmitController = new OrderSubmitController(mHandler, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The last argument is false here and true in OrderActivity, the only difference in how
        // the two screens build their adapter.
        mAdapter = new OrderAdapter(this, mList, mOrderSubmitController, phone, token, false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, this);
        // A null user skips the first request and leaves the list empty; the refresh and load-more
        // listeners check this same field.
        mUserEntity = MyApplication.getApplication().getUserEntity();
        if (mUserEntity != null) {
            mOrderController.orderList("1", mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken());
        }
        // LoadSir wraps the refresh layout; the handler null-checks mLoadService for a result that
        // arrives before this registration.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView tvBtnNull = (TextView) view.findViewById(R.id.tvBtnNull);
            TextView tvTextNull = (TextView) view.findViewById(R.id.tvTextNull);
            tvBtnNull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty-state button posts a CarEvent of type 3 on RxBus and closes this
                    // screen; what that type triggers is up to the bus subscribers.
                    CarEvent carEvent = new CarEvent();
                    carEvent.setType(3);
                    RxBus.getInstance().post(carEvent);
                    CommUtil.finishActivity(NoPayOrderActivity.this);
                }
            });
        });
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mUserEntity == null) {
                mRefreshLayout.setRefreshing(false);
                return;
            }
            // Clears and notifies before requesting so the first page replaces the old rows
            // instead of being appended after them, and setPageIndex(1) restarts paging.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            mOrderController.orderList("1", mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken());
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // With no user, load-more is ended and switched off so the adapter stops asking for
            // pages.
            if (mUserEntity == null) {
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(false);
                return;
            }
            // Continues from the controller's current page index, which only swipe refresh resets
            // to 1.
            mOrderController.orderList("1", mUserEntity.getUserVo().getTelphone(),
                    mUserEntity.getUserToken());
        }, mRecyclerView);
    }
}
