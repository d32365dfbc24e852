/*
 * Shows one paged list of orders, requested with status "4", with pull-to-refresh, load-more and
 * an empty state. Requests go out through OrderController and OrderSubmitController, and both
 * receive mHandler. Their results come back as Message codes, and MyHandler turns each code into a
 * list change, an empty view or a payment step. The isInit flag lets only one initial load go out
 * per findView or refresh, even though onResume and setUserVisibleHint both ask for data. Payment
 * runs on a worker thread, and its result returns to the handler as SDK_PAY_FLAG before the result
 * screen opens.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.OrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.order.OrderController;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.ui.submitobder.PayResult;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.ui.user.adapter.MyOrderAdapter;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelOrderFragment extends BaseFragment {
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rlMask)
    RelativeLayout mRlMask;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    private MyOrderAdapter mAdapter;
    private OrderController mOrderController;
    private OrderSubmitController mOrderSubmitController;
    /**
     * Created with the fragment itself so the controllers can post their results back to it.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Backing list given to MyOrderAdapter. The handler appends pages to it, and the first load
     * and refresh clear it.
     */
    private List<OrderEntity.RecordsBean> mList = new ArrayList<>();
    private String phone, token;
    /**
     * Stays false until findView runs, so a resume or visibility call that comes earlier requests
     * nothing. getDatas consumes it.
     */
    private boolean isInit;
    private LoadService mLoadService;
    View mView;
    Unbinder unbinder;

    /**
     * Static and holding only a weak reference, so pending messages do not keep the fragment
     * alive. Once the fragment is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<CancelOrderFragment> mReference;

        public MyHandler(CancelOrderFragment orderFragment) {
            mReference = new WeakReference<>(orderFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CancelOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            // Every result first stops the refresh spinner and leaves any loading or empty state,
            // so each case below starts from the content view.
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.setRefreshing(false);
            }
            if (fragment.mLoadService != null) {
                fragment.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // A page arrived and more may follow, so it is appended and load-more stays on.
                case 1:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    fragment.mList.addAll(fragment.mOrderController.getOrderRecords());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Appends the page but turns load-more off, so scrolling to the end asks for
                    // nothing more until a refresh.
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mList.addAll(fragment.mOrderController.getOrderRecords());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // No records: load-more stops and the empty view set up in init replaces the
                    // list.
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                // The map returned by PayTask.payV2 is wrapped in PayResult to read its status.
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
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
                // Starts payment with the gateway string from mOrderSubmitController. payV2 runs
                // on a new thread instead of the handler's thread. Its result map is posted back
                // to this handler as SDK_PAY_FLAG, so the toast and the result activity are
                // handled in the case above.
                case 4098:
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(fragment.getBaseActivity());
                            Map<String, String> result = alipay.payV2(fragment.mOrderSubmitController.getGeteway(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            fragment.mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
            }
        }
    }


    public static final int SDK_PAY_FLAG = 17;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        // Fills the @BindView fields from the inflated layout. unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(CancelOrderFragment.this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void findView() {
        // When nobody is logged in, phone and token stay null and are passed that way to the
        // adapter and to every order request.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }

        mOrderSubmitController = new OrderSubmitController(mHandler, getBaseActivity());


        // Arms the first load, which the next getDatas call from onResume or setUserVisibleHint
        // sends.
        isInit = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyOrderAdapter(getBaseActivity(), mList, mOrderSubmitController, phone, token, false, 2);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, getBaseActivity());
        // LoadSir wraps the refresh layout so the empty callback can take the place of the list
        // area.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout);

        mLoadService.setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView tvBtn = view.findViewById(R.id.tvBtnNull);
            TextView tvText = view.findViewById(R.id.tvTextNull);
            // The empty view's button posts a CarEvent of type 3 on RxBus and then closes the
            // hosting activity.
            tvBtn.setOnClickListener(view1 -> {
                //跳转首页
                CarEvent event = new CarEvent();
                event.setType(3);
                RxBus.getInstance().post(event);
                CommUtil.finishActivity(getBaseActivity());

            });
        });
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            // Refresh clears the shown rows, resets the controller to page 1 and re-arms isInit so
            // getDatas sends the request.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInit = true;
            getDatas();
        });
        // Load-more calls the controller directly with the same status, phone and token, without
        // going through the isInit gate.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.orderList("4", phone, token), mRecyclerView);
    }

    @Override
    public void show() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while this is the visible page, and getDatas still does nothing unless isInit
        // is set.
        if (getUserVisibleHint()) {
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

    private void getDatas() {
        // The flag is cleared before the request, so onResume and setUserVisibleHint arriving
        // together send a single request. mList is emptied so the first page is not appended after
        // old rows.
        if (isInit) {
            isInit = false;
            mList.clear();
            mOrderController.orderList("4", phone, token);
        }
    }
}
