/*
 * Shows the user's orders for status -1 in a pull-to-refresh, load-more RecyclerView, and handles
 * Alipay payment started from its rows. findView reads the login phone and token and builds the
 * adapter over mList. init creates the OrderController and the empty-state view, and setListener
 * wires refresh and load-more, so the adapter and controller must both exist before setListener
 * runs. Both controllers report back by sending messages to MyHandler, which appends each page to
 * mList. The isInt flag lets only one first-page request start until a refresh or a reset sets it
 * again.
 */
package com.galrivo.xc.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.order.MyOrderActivity;
import com.galrivo.xc.ui.order.OrderAdapter;
import com.galrivo.xc.ui.order.OrderController;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.ui.submitobder.PayResult;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所有订单
 */
public class AllOrderFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is usable only after that call.
     */
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    public OrderAdapter mAdapter;
    private MyOrderActivity mActivity;
    private OrderController mOrderController;
    private OrderSubmitController mOrderSubmitController;

    /**
     * Created with the fragment and given to both controllers, so every list result and payment
     * result is handled in one switch.
     */
    private MyHandler mHandler = new MyHandler(this);
    public static final int SDK_PAY_FLAG = 17;
    /**
     * Passed to OrderAdapter in findView; MyHandler appends pages to it, and getDatas and refresh
     * clear it.
     */
    public List<ZycOrderEntity> mList = new ArrayList<>();

    private LoadService mLoadService;
    Unbinder unbinder;
    private String phone = "";
    private String token = "";
    /**
     * False until findView sets it, so getDatas calls from onResume or setUserVisibleHint before
     * the views exist do nothing. getDatas clears it again, so onResume and a visibility change
     * together start one request, not two.
     */
    boolean isInt;
    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind right after inflation assigns mRecyclerView and mRefreshLayout, which findView,
        // init and setListener all use.
        mView = inflater.inflate(R.layout.activity_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The cast requires the host activity to be MyOrderActivity; its margin field spaces the
        // rows in findView.
        mActivity = (MyOrderActivity) getBaseActivity();

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // When the user is not logged in, phone and token stay empty strings and are still passed
        // to the adapter and the list request.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        isInt = true;
        // Built before the adapter, which receives this controller; its messages, including 4098,
        // go to mHandler.
        mOrderSubmitController = new OrderSubmitController(mHandler, getBaseActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mActivity.margin, mActivity.margin));
        mAdapter = new OrderAdapter(mList, mOrderSubmitController, phone, token, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        // It shares mHandler with the submit controller, so list results and pay results arrive at
        // the same switch.
        mOrderController = new OrderController(mHandler, getBaseActivity());

        // The empty-state button posts a CarEvent of type 3 on RxBus and then finishes the host
        // activity.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
            textView.setOnClickListener(view1 -> {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(getBaseActivity());
            });
        });
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            // The adapter's countdown timer, if one was started, is cleared before the list it was
            // showing is emptied.
            if (mAdapter.countDownView != null) {
                mAdapter.countDownView.clearTimer();
            }
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // Resetting to page 1 and setting isInt again makes getDatas fetch the first page
            // instead of skipping.
            mOrderController.setPageIndex(1);
            isInt = true;
            getDatas();
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.zycOrderList(-1, phone, token), mRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {// 判断是否是可见状态
            getDatas();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getDatas();
        }
    }

    /**
     * Same reset as pull-to-refresh, but without touching the countdown timer.
     */
    public void getIndexDatas() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mOrderController.setPageIndex(1);
        isInt = true;
        getDatas();
    }


    /**
     * Does nothing unless isInt is set. For example, after a refresh sets it, the first call
     * clears it and requests the controller's current page; a second call from onResume before the
     * reply arrives is ignored.
     */
    public void getDatas() {
        if (isInt) {
            isInt = false;
            mList.clear();
            mOrderController.zycOrderList(-1, phone, token);
        }
    }

    /**
     * Holds the fragment only weakly, so queued results don't keep it alive; once it is collected,
     * messages are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<AllOrderFragment> mReference;

        public MyHandler(AllOrderFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            // Every message, whatever its code, stops the spinner and shows the success state
            // first, so case 3 must switch to the empty view afterwards.
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.setRefreshing(false);
            }

            if (fragment.mLoadService != null) {
                fragment.mLoadService.showSuccess();
            }

            switch (msg.what) {
                case 1://加载成功

                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    // Appends the page the controller just loaded rather than replacing the list,
                    // so later pages follow earlier ones.
                    fragment.mList.addAll(fragment.mOrderController.getOrderList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;

                case 2://没有更多

                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    // A final page may arrive with no list; then only load-more is turned off.
                    if (fragment.mOrderController.getOrderList() != null) {
                        fragment.mList.addAll(fragment.mOrderController.getOrderList());
                    }
                    fragment.mAdapter.notifyDataSetChanged();
                    break;

                case 3://空

                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                // Result posted back by the payment thread below; either outcome opens
                // ResultPayActivity with pay_status set to true or false.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        fragment.showToast("支付成功");
                        Intent intent = new Intent(fragment.getContext(), ResultPayActivity.class);
                        intent.putExtra("pay_status", true);
                        CommUtil.startActivity(fragment.getBaseActivity(), intent);
                    } else {
                        fragment.showToast("支付失败");
                        Intent intent = new Intent(fragment.getContext(), ResultPayActivity.class);
                        intent.putExtra("pay_status", false);
                        CommUtil.startActivity(fragment.getBaseActivity(), intent);
                    }
                    break;
                }
                // payV2 runs on a new thread, using the gateway string the submit controller
                // holds. Its result map returns as an SDK_PAY_FLAG message, so the toast and the
                // activity start happen on the handler's thread.
                case 4098: {//需要调用支付宝
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(fragment.getBaseActivity());
                        Map<String, String> result = alipay.payV2(fragment.mOrderSubmitController.getGeteway(), true);
                        MLog.i("msp", result.toString());

                        Message msg1 = new Message();
                        msg1.what = SDK_PAY_FLAG;
                        msg1.obj = result;
                        fragment.mHandler.sendMessage(msg1);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                }
            }
        }
    }
}
