/*
 * Shows a paged order list for list code 3 and also runs payment through the Alipay SDK. Lifecycle
 * hooks and visibility changes call getDatas, which asks mOrderController for a page only while
 * isInit is set. The controller replies through MyHandler, which appends the controller's current
 * page to mList and redraws OrderAdapter, or shows the empty page. Pull-to-refresh resets the page
 * index to 1 and re-arms isInit, while load-more calls the controller directly. For payment,
 * message 4098 starts payV2 on a worker thread; its result comes back to the same handler as
 * SDK_PAY_FLAG and opens ResultPayActivity.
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
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoSendOrderFragment extends BaseFragment {
    /**
     * Message code the pay thread uses to hand its result map back to MyHandler; it has to stay
     * distinct from 1, 2, 3 and 4098, which the same switch also handles.
     */
    public static final int SDK_PAY_FLAG = 0x11;
    View mView;
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private OrderController mOrderController;
    private MyOrderActivity mActivity;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    private OrderSubmitController mOrderSubmitController;
    /**
     * Built in the field initializer with the no-argument Handler constructor, so it binds to the
     * looper of the thread that creates the fragment. Both controllers and the pay thread send to
     * it, and it holds the fragment only through a weak reference.
     */
    private MyHandler mHandler = new MyHandler(this);
    private List<ZycOrderEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    private LoadService mLoadService;
    /**
     * Gate for getDatas: true means the next call may send a request. findView and pull-to-refresh
     * set it, and getDatas clears it as soon as it sends.
     */
    private boolean isInit;

    Unbinder unbinder;
    private String phone;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The cast means only a MyOrderActivity can host this fragment; findView reads its margin
        // for item spacing.
        mActivity = (MyOrderActivity) getBaseActivity();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // Without a login, phone and token stay null and are passed as null to the adapter and to
        // every list request.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mOrderSubmitController = new OrderSubmitController(mHandler, getBaseActivity());
        isInit=true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));/*设置线性布局管理器*/
        mRecyclerView.addItemDecoration(    //设置item间距
                new SpacesItemDecoration(mActivity.margin, mActivity.margin));
        // The adapter gets the same mList instance, so any addAll or clear on mList is what it
        // shows after notifyDataSetChanged. The code 3 matches the one this fragment passes to
        // zycOrderList.
        mAdapter = new OrderAdapter(mList, mOrderSubmitController, phone, token, 3);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, getBaseActivity());
        // Wraps mRefreshLayout in a LoadSir service so the handler can switch between the list and
        // the NullBtnCallback empty page. The lambda wires the button on that page.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, v) -> {
                    final TextView textView = (TextView) v.findViewById(R.id.tvBtnNull);
                    final TextView view = (TextView) v.findViewById(R.id.tvTextNull);
                    // The empty-page button posts a CarEvent of type 3 on RxBus and then closes
                    // the host activity.
                    textView.setOnClickListener(view1 -> {
                        CarEvent carEvent =new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                        CommUtil.finishActivity(getBaseActivity());
                    });
                });

    }

    /**
     * Needs mAdapter from findView and mOrderController from init to exist already, or these calls
     * throw NullPointerException.
     */
    @Override
    public void setListener() {
        // Pull-to-refresh empties the list on screen first, resets the controller to page 1, and
        // re-arms isInit so that getDatas is allowed to send.
        mRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInit=true;
            getDatas();
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.zycOrderList(3, phone, token), mRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint both call getDatas, and the isInit gate stops the pair
        // from sending two requests. For example, a visible hint of true sends the request and
        // clears isInit, so the onResume that follows does nothing.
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

    /**
     * Sends at most one request each time isInit is armed. It clears mList without notifying the
     * adapter; the handler's notifyDataSetChanged after the reply redraws it.
     */
    private void getDatas() {
        if (isInit){
            isInit=false;
            mList.clear();
            mOrderController.zycOrderList(3, phone, token);/*获取订单列表*/
        }

    }

    /**
     * Static and holding only a WeakReference, so a queued message does not keep a destroyed
     * fragment alive. Messages that arrive after the fragment is collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<NoSendOrderFragment> mReference;

        public MyHandler(NoSendOrderFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoSendOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            // Runs before the switch for every message, payment ones included, so the spinner
            // stops and the LoadSir success layer shows. The null checks cover messages that
            // arrive after unbinding or before init.
            if (fragment.mRefreshLayout != null) {
                fragment.mRefreshLayout.setRefreshing(false);
            }
            if (fragment.mLoadService!=null){
                fragment.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // getOrderList is read when the message is handled and appended, so pages add up:
                // for example, page 1 and then page 2 of ten items each give twenty rows.
                case 1://列表有数据，有下一页
                    fragment.mAdapter.loadMoreComplete();//加载完成
                    fragment.mAdapter.setEnableLoadMore(true);//允许加载
                    fragment.mList.addAll(fragment.mOrderController.getOrderList());//添加数据
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 2://列表有数据，无下一页
                    fragment.mAdapter.loadMoreComplete();//加载完成
                    fragment.mAdapter.setEnableLoadMore(false);//不允许加载
                    fragment.mList.addAll(fragment.mOrderController.getOrderList());//添加数据
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                // With no rows, load-more stays off and the NullBtnCallback page with its button
                // replaces the list area.
                case 3://列表无数据，无下一页
                    fragment.mAdapter.loadMoreComplete();//加载完成
                    fragment.mAdapter.setEnableLoadMore(false);//不允许加载
                    //显示空页面
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned on the pay thread; PayResult splits
                    // out the status and result text.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*获取支付宝响应码信息*/
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Both branches open ResultPayActivity with the boolean extra pay_status;
                        // only the toast and that flag differ.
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
                // PayTask.payV2 blocks, so it runs on a new thread. The gateway string comes from
                // mOrderSubmitController, and the result is posted back as SDK_PAY_FLAG so that
                // the branch above runs on the handler's thread.
                case 4098: {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(fragment.getBaseActivity());
                            /*调用支付宝sdk支付*/
                            Map<String, String> result = alipay.payV2(fragment.mOrderSubmitController.getGeteway(), true);
                            // A fresh Message is built instead of reusing msg, because the looper
                            // may recycle msg once handleMessage returns.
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
    }
}
