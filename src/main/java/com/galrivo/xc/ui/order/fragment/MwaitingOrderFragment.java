/*
 * Shows a paged, pull-to-refresh list of merchant orders, passing the value 3 both to
 * MerchantsOrderAdapter and to each getMerchantsOrderDatas request. Data flows from getDatas to
 * OrderController, then back as a message to MyHandler, which appends getZycOrderPays or shows an
 * empty-state layout. A boolean guard, isInt, lets only one request through per arming. Refresh,
 * load-more, getIndexDatas and message 4 re-arm it, and resume and visibility changes only try to
 * use it. The same handler is also handed to an OrderSubmitController.
 */
package com.galrivo.xc.ui.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderPay;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.order.MerchantsOrderAdapter;
import com.galrivo.xc.ui.order.OrderController;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.widget.MyContentLinearLayoutManager;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MwaitingOrderFragment extends BaseFragment {

    public static final int SDK_PAY_FLAG = 17;


    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private OrderController mOrderController;
    /**
     * Shared by OrderController and OrderSubmitController, so replies from both land in the one
     * switch in MyHandler.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Backing list given to the adapter; new rows come only from addRefresh calls in MyHandler.
     */
    private List<ZycOrderPay.RecordsBean> mList = new ArrayList<>();
    private MerchantsOrderAdapter mAdapter;
    private LoadService mLoadService;
    private OrderSubmitController mOrderSubmitController;
    Unbinder unbinder;

    /**
     * Starts false, so a setUserVisibleHint call that arrives before findView reaches getDatas and
     * sends nothing.
     */
    boolean isInt;


    /**
     * Left as empty strings when no user is logged in. They are captured once here and passed to
     * the adapter and to every request.
     */
    private String phone = "";
    private String token = "";


    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        // Kept so that onDestroyView can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }


    @Override
    public void findView() {
        mOrderController = new OrderController(mHandler, getBaseActivity());

        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        isInt = true;
        mOrderSubmitController = new OrderSubmitController(mHandler, getBaseActivity());
        mRecyclerView.setLayoutManager(new MyContentLinearLayoutManager(getBaseActivity()));

        // The 3 given to the adapter matches the 3 that getDatas sends to the controller.
        mAdapter = new MerchantsOrderAdapter(mList, 3, mOrderController, phone, token);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
        mAdapter.getData().clear();
        // The page index is set to 1 before any request, so the first getDatas asks for page 1.
        mOrderController.setPageIndex(1);
    }


    @Override
    public void init() {
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
                    TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
                    textView.setOnClickListener((v) -> {
                        //go去首页
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                        CommUtil.finishActivity(getBaseActivity());
                    });
                });
    }

    @Override
    public void setListener() {
        // Pull-to-refresh restarts at page 1. Shown rows are cleared and redrawn at once, before
        // the reply arrives.
        mRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInt = true;
            getDatas();
        });

        // Load-more does not reset the page index or clear rows; it only re-arms the guard so
        // getDatas goes through.
        mAdapter.setOnLoadMoreListener(() -> {
            isInt = true;
            getDatas();
        }, mRecyclerView);

    }

    /**
     * Clears the rows, moves the controller back to page 1 and arms the guard, so the getDatas
     * call that follows always sends a request.
     */
    public void getIndexDatas() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mOrderController.setPageIndex(1);
        isInt = true;
        getDatas();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page loads. After the first request the guard stays off, so a resume
        // does not fetch again.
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
     * Sends at most one request per arming. For example, a visibility change followed by a resume
     * sends only one request.
     */
    private void getDatas() {
        if (isInt) {
            isInt = false;
            mOrderController.getMerchantsOrderDatas(3, phone, token);
        }

    }

    private static class MyHandler extends Handler {
        WeakReference<MwaitingOrderFragment> mReference;

        public MyHandler(MwaitingOrderFragment ff) {
            mReference = new WeakReference<>(ff);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A weak reference lets the fragment be collected while replies are pending; such
            // replies are then ignored.
            MwaitingOrderFragment ff = mReference.get();
            if (ff == null) {
                return;
            }
            // Every message first stops the spinner and shows the normal content, before the
            // case-specific work.
            if (ff.mRefreshLayout != null && ff.mRefreshLayout.isRefreshing()) {
                ff.mRefreshLayout.setRefreshing(false);
            }
            if (ff.mLoadService != null) {
                ff.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // Appends the controller's page and keeps scroll-triggered loading enabled.
                case 1:
                    ff.mAdapter.loadMoreComplete();
                    ff.mAdapter.setEnableLoadMore(true);
                    ff.mAdapter.addRefresh(ff.mOrderController.getZycOrderPays());
                    break;
                // Appends the page but disables load-more, so scrolling to the end requests
                // nothing more.
                case 2:
                    ff.mAdapter.loadMoreComplete();
                    ff.mAdapter.setEnableLoadMore(false);
                    ff.mAdapter.addRefresh(ff.mOrderController.getZycOrderPays());
                    break;
                // Swaps the list for the empty-state layout, whose button posts a CarEvent of type
                // 3 and finishes the activity.
                case 3:
                    ff.mAdapter.loadMoreComplete();
                    ff.mAdapter.setEnableLoadMore(false);
                    ff.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                // Restarts from page 1, as getIndexDatas does, when the controller asks for it.
                case 4:
                    ff.mAdapter.getData().clear();
                    ff.mAdapter.notifyDataSetChanged();
                    ff.mOrderController.setPageIndex(1);
                    ff.isInt = true;
                    ff.getDatas();
                    break;
                default:
                    break;
            }
        }
    }


}
