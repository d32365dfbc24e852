/*
 * Shows finished orders by requesting the list with status 5 into a pull-to-refresh, load-more
 * RecyclerView. findView builds the adapter over mList, init creates the OrderController that
 * sends results to MyHandler, and setListener wires refresh and load-more. The isInt flag lets one
 * first-page request start until a refresh or getIndexDatas sets it again. No payment is handled
 * here: the adapter gets no submit controller, and the handler has only list cases.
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
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class FinishOrderFragment extends BaseFragment {

    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private OrderAdapter mAdapter;
    MyOrderActivity mActivity;
    private OrderController mOrderController;

    private MyHandler mHandler = new MyHandler(this);
    /**
     * This same list object is handed to OrderAdapter; the handler appends to it and getDatas
     * clears it.
     */
    private List<ZycOrderEntity> mList = new ArrayList<>();

    private LoadService mLoadService;
    Unbinder unbinder;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    View mView;
    /**
     * These have no initializer, so both stay null when the user is not logged in and are passed
     * as null to the adapter and to each request.
     */
    private String phone;
    private String token;
    /**
     * Starts false, so getDatas calls that arrive before findView runs do nothing.
     */
    private boolean isInt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The host must be a MyOrderActivity; its margin field spaces the rows in findView.
        mActivity = (MyOrderActivity) getBaseActivity();

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        isInt = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mActivity.margin, mActivity.margin));
        // Null takes the place of the submit controller that the all-orders list passes.
        mAdapter = new OrderAdapter(mList, null, phone, token, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
    }

    @Override
    public void init() {
        // Created in init, after findView, so setListener and the handler reach it only through
        // this field.
        mOrderController = new OrderController(mHandler, getBaseActivity());

        // The empty-state button posts a CarEvent of type 3 on RxBus and finishes the host
        // activity.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
            TextView textView1 = (TextView) view.findViewById(R.id.tvTextNull);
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
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // Page 1 plus isInt set again means getDatas starts a fresh first-page request.
            mOrderController.setPageIndex(1);
            isInt = true;
            getDatas();
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.zycOrderList(5, phone, token), mRecyclerView);
    }

    /**
     * Same reset as the pull-to-refresh listener, without the spinner.
     */
    public void getIndexDatas() {
        mList.clear();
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
     * Runs at most once per reset: with isInt true it clears the flag, empties mList and requests
     * status 5. Later calls from onResume or a visibility change are ignored until the next reset.
     */
    private void getDatas() {
        if (isInt) {
            isInt = false;
            mList.clear();
            mOrderController.zycOrderList(5, phone, token);
        }
    }

    /**
     * Holds the fragment weakly, so queued results don't keep it alive; messages for a collected
     * fragment are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<FinishOrderFragment> mReference;

        public MyHandler(FinishOrderFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FinishOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            // Every result first stops the spinner and shows the success state, so case 3 has to
            // switch to the empty view afterwards.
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
                    // Each page is appended to the rows already shown.
                    fragment.mList.addAll(fragment.mOrderController.getOrderList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;

                case 2://没有更多

                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    // The last page is still appended; load-more is then turned off so no further
                    // page is requested.
                    fragment.mList.addAll(fragment.mOrderController.getOrderList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;

                case 3://空

                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;

            }
        }
    }

}
