/*
 * Lists the logged-in user's 预定 orders. getExtra builds OrderController and OrderSubmitController
 * around one weak-referencing Handler, plus an OrderAdapter over the shared mList. init requests
 * page 1, and the handler appends the results on message 7 or shows the empty-state callback on
 * message 5. An RxBus OrderStatusUpdate with a non-zero noSend clears the list and requests page 1
 * again. That subscription is created with the activity object and released in onDestroy.
 */
package com.galrivo.xc.ui.order;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class DepositOrderActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    OrderController mOrderController;
    /**
     * The adapter is built on this same list, so rows are added to or cleared from it in place and
     * then followed by notifyDataSetChanged.
     */
    public List<ZycOrderEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    private LoadService mLoadService;
    OrderSubmitController mOrderSubmitController;
    private String phone, token;
    /**
     * The weak reference lets a queued message arrive after the activity is gone without keeping
     * it alive. Such a message is dropped.
     */
    Handler mHandler = new MyHandler(this);

    static class MyHandler extends Handler {
        WeakReference<DepositOrderActivity> mWeakReference;

        public MyHandler(DepositOrderActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DepositOrderActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Any reply first clears the loading state. mLoadService stays null until init
            // registers it.
            if (activity.mLoadService != null) {
                activity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // The fetched page is appended rather than swapped in. The status-update reload
                // clears mList first, so orders are not doubled.
                case 7:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(true);
                    activity.mList.addAll(activity.mOrderController.getFirstPageOrderList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                // No data was returned: further loading is switched off and the empty-state layout
                // with its button replaces the list.
                case 5:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_order;
    }

    @Override
    public void getExtra() {
        // When the user is not logged in, phone and token stay null and are passed to the
        // controllers and adapter as null.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mOrderSubmitController = new OrderSubmitController(mHandler, this);
        mOrderController = new OrderController(mHandler, this);
        mAdapter = new OrderAdapter(mList, mOrderSubmitController, phone, token, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set MyApplication.close flag makes this screen finish as soon as it returns to the
        // foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("预定订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(CommUtil.dip2px(this, 16), CommUtil.dip2px(this, 16)));
    }

    @Override
    public void init() {
        // The request needs mOrderController, which only exists once getExtra has run.
        mOrderController.firstPageOrders(1, phone, token);

        mLoadService = LoadSir.getDefault().register(mRecyclerView)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = view.findViewById(R.id.tvBtnNull);
            textView.setOnClickListener(view1 -> {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(DepositOrderActivity.this);
            });
        });
    }

    @Override
    public void setListener() {
        // Both the header back arrow and the system back key set RESULT_OK before finishing, so
        // the caller always receives OK.
        mPageHead.setBackClick(() -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * This field initialiser subscribes when the activity object is constructed. A noSend of 0 is
     * ignored. Any other value, such as 2, empties the list and refetches page 1.
     */
    Subscription mSubscription = RxBus.getInstance().toObservable(OrderStatusUpdate.class).subscribe(orderStatusUpdate -> {
        if (orderStatusUpdate.getNoSend() != 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.firstPageOrders(1, phone, token);
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RxBus from delivering to this activity and from holding it. The
        // field is nulled so a later check skips it.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
