/*
 * Shows the paged order list for code 4 with the same fetch cycle as NoSendOrderFragment, but its
 * handler has no payment branches. getDatas sends a request only while isInit is set. MyHandler
 * receives the controller's reply, stops the spinner, and then either appends getOrderList to
 * mList and redraws or shows the empty page. Pull-to-refresh and the public getIndexDatas both
 * restart from page 1, while load-more asks the controller for its next page without touching
 * isInit.
 */
package com.galrivo.xc.ui.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PayOrderFragment extends BaseFragment {
    View mView;
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private OrderController mOrderController;
    private MyOrderActivity mActivity;
    private OrderSubmitController mOrderSubmitController;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    /**
     * Both controllers send to this handler; it binds to the creating thread's looper and holds
     * the fragment weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    private List<ZycOrderEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    /**
     * init, refresh and getIndexDatas arm it, and getDatas clears it when it sends; this keeps
     * onResume and setUserVisibleHint from sending duplicate requests.
     */
    private boolean isInit;

    Unbinder unbinder;
    private String phone;
    private String token;
    private LoadService mLoadService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        mActivity = (MyOrderActivity) getBaseActivity();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // The submit controller is given mHandler, so any message it sends lands in MyHandler,
        // where codes other than 1 to 3 only stop the spinner and show the success layer.
        mOrderSubmitController = new OrderSubmitController(mHandler, mActivity);
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));/*设置线性布局管理器*/
        mRecyclerView.addItemDecoration(    //设置item间距
                new SpacesItemDecoration(mActivity.margin, mActivity.margin));
        // Code 4 matches every zycOrderList call in this fragment, and the adapter shares the
        // mList instance.
        mAdapter = new OrderAdapter(mList, mOrderSubmitController, phone, token, 4);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    /**
     * Reloads from page 1 exactly as pull-to-refresh does: it clears and redraws the empty list,
     * resets the page, re-arms isInit and then fetches. findView and init must have run first,
     * because it uses mAdapter and mOrderController.
     */
    public void getIndexDatas() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mOrderController.setPageIndex(1);
        isInit = true;
        getDatas();
    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, getBaseActivity());
        isInit = true;
        // The empty page's button posts a CarEvent of type 3 on RxBus and closes the host
        // activity.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, v) -> {
                    final TextView textView = (TextView) v.findViewById(R.id.tvBtnNull);
                    final TextView view = (TextView) v.findViewById(R.id.tvTextNull);
                    textView.setOnClickListener(view1 -> {
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                        CommUtil.finishActivity(getBaseActivity());
                    });
                });
    }

    /**
     * Requires mAdapter from findView and mOrderController from init, or these calls throw
     * NullPointerException.
     */
    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInit = true;
            getDatas();
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.zycOrderList(4, phone, token), mRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * If setUserVisibleHint(true) already sent a request, isInit is false here and getDatas sends
     * nothing again.
     */
    @Override
    public void onResume() {
        super.onResume();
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
     * Clears mList without notifying the adapter; the notifyDataSetChanged that follows the reply
     * redraws it.
     */
    private void getDatas() {
        if (isInit) {
            isInit = false;
            mList.clear();
            mOrderController.zycOrderList(4, phone, token);
        }


    }

    /**
     * A static class holding a WeakReference lets a pending reply outlive the fragment without
     * retaining it; a collected fragment makes handleMessage return at once.
     */
    private static class MyHandler extends Handler {
        WeakReference<PayOrderFragment> mReference;

        public MyHandler(PayOrderFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayOrderFragment activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Runs before the switch for every message code, so the spinner and the loading layer
            // are cleared even for codes the switch ignores.
            if (activity.mRefreshLayout != null) {
                activity.mRefreshLayout.setRefreshing(false);
            }
            if (activity.mLoadService != null) {
                activity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                case 1://列表有数据，有下一页
                    activity.mAdapter.loadMoreComplete();//加载完成
                    activity.mAdapter.setEnableLoadMore(true);//允许加载
                    activity.mList.addAll(activity.mOrderController.getOrderList());//添加数据
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case 2://列表有数据，无下一页
                    activity.mAdapter.loadMoreComplete();//加载完成
                    activity.mAdapter.setEnableLoadMore(false);//不允许加载
                    activity.mList.addAll(activity.mOrderController.getOrderList());//添加数据
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case 3://列表无数据，无下一页
                    activity.mAdapter.loadMoreComplete();//加载完成
                    activity.mAdapter.setEnableLoadMore(false);//不允许加载
                    // The NullBtnCallback page replaces the list area, and load-more stays
                    // disabled.
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }
}
