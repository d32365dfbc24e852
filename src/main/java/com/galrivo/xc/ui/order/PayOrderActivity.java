/*
 * Shows the logged-in user's order list, always requested from OrderController with the argument
 * 2, in a RecyclerView with pull-to-refresh and load-more. The controller answers through
 * MyHandler, which stops the spinner and appends the controller's current order list to mList, the
 * list given to OrderAdapter. It then keeps load-more on or turns it off, or shows the empty-state
 * callback, depending on the message code. A refresh, or a "fillinfosuccess" string posted on
 * RxBus, clears mList and resets the controller to page 1 before requesting again. Resuming while
 * MyApplication.close is set clears the flag and closes the screen.
 */
package com.galrivo.xc.ui.order;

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
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.user.activity.MyLoanActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 已付费订单
 */

public class PayOrderActivity extends BaseActivity {
    /**
     * Set only when isLogin() is true in findView; otherwise both stay null and are handed to the
     * adapter that way.
     */
    private String token,phone;
    private UserEntity mUserEntity;
    /**
     * Created with the field so it already exists when init builds the controller that posts
     * replies to it.
     */
    private MyHandler mHandler = new MyHandler(this);
    private OrderController mOrderController;

    /**
     * The same list object is passed to OrderAdapter; every change here is followed by an adapter
     * notify.
     */
    private List<ZycOrderEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private LoadService mLoadService;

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
        // The flag is reset before finishing so that only the next resume after it was set reacts
        // to it.
        if(MyApplication.close){
            MyApplication.close = false;
            finish();
        }
    }

    @Override
    public void findView() {
        // The header's right image opens MyLoanActivity.
        mPageHead = new PageHead(this, () -> CommUtil.startActivity(PayOrderActivity.this, new Intent(PayOrderActivity.this, MyLoanActivity.class)));
        mPageHead.setTitleText("已付款订单");
        mPageHead.setRightImageResource(R.drawable.icon_loan);
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter(this, mList, null, phone, token, true);

        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        // Request results come back as messages on mHandler, not as return values.
        mOrderController = new OrderController(mHandler, this);

        mUserEntity = MyApplication.getApplication().getUserEntity();
        // With no user entity no request is made, so the list stays empty until a refresh.
        if (mUserEntity != null) {
            mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken(), 2);
        }
        // The empty-state view's button posts a CarEvent of type 3 on RxBus and closes this
        // screen.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView tvBtnNull = view.findViewById(R.id.tvBtnNull);
            TextView tvTextNull = view.findViewById(R.id.tvTextNull);
            tvBtnNull.setOnClickListener(v -> {
                CarEvent event = new CarEvent();
                event.setType(3);
                RxBus.getInstance().post(event);
                CommUtil.finishActivity(PayOrderActivity.this);
            });
        });
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            // Without a user there is nothing to load, so only the spinner is stopped.
            if (mUserEntity == null) {
                mRefreshLayout.setRefreshing(false);
                return;
            }
            // Old rows are dropped before page 1 is requested, because the reply is appended to
            // mList, not swapped in.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken(), 2);
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken(), 2), mRecyclerView);
    }

    /**
     * Subscribed when the activity object is built and kept until onDestroy, so it also fires
     * while the screen is in the background.
     */
    Subscription mSubscr = RxBus.getInstance().toObservable(String.class)
            .subscribe(str -> {
                if (str.equals("fillinfosuccess")) {
                    mList.clear();
                    mOrderController.setPageIndex(1);
                    mOrderController.orderAllList(mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken(), 2);
                }

            });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so it no longer fires after the activity is destroyed.
        if (!mSubscr.isUnsubscribed()) {
            mSubscr.unsubscribe();
        }
    }

    /**
     * Holds the activity weakly so a late reply after the screen is gone is dropped instead of
     * keeping it in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<PayOrderActivity> mReference;

        public MyHandler(PayOrderActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PayOrderActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Every reply, whatever its code, stops the refresh spinner and shows the content
            // view.
            activity.mRefreshLayout.setRefreshing(false);
            if (activity.mLoadService != null) {
                activity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // Code 1 appends the new rows and leaves load-more enabled for another page.
                case 1:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(true);
                    activity.mList.addAll(activity.mOrderController.getOrderList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                // Code 2 appends the rows like code 1 but turns load-more off.
                case 2:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mList.addAll(activity.mOrderController.getOrderList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                // Code 3 appends nothing, turns load-more off and swaps in the empty-state view.
                case 3:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }
}
