/*
 * Shows the user's merchant orders in a pull-to-refresh, load-more RecyclerView backed by
 * MerchantsOrderAdapter. findView creates the OrderController first and hands it to the adapter,
 * so both report through MyHandler. init sets up the empty-state view, and setListener wires
 * refresh and load-more. Load-more here goes through getDatas, and rows are added with the
 * adapter's addRefresh rather than by editing the list directly. A refresh, getIndexDatas and
 * message 4 each reset to page 1 and fetch again.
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
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.widget.MyContentLinearLayoutManager;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单
 */
public class MallOrderFragment extends BaseFragment {

    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private MerchantsOrderAdapter mAdapter;
    private OrderController mOrderController;

    private MyHandler mHandler = new MyHandler(this);
    /**
     * Given to the adapter; resets clear it through getData() rather than through this field.
     */
    private List<ZycOrderPay.RecordsBean> mList = new ArrayList<>();

    private LoadService mLoadService;
    /**
     * False until findView sets it, so getDatas does nothing before the views exist; each request
     * clears it again.
     */
    boolean isInt;
    Unbinder unbinder;

    private String phone = "";
    private String token = "";

    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // Created before the adapter, because the adapter is built with it, along with status -1
        // and the login values.
        mOrderController = new OrderController(mHandler, getBaseActivity());

        // Without a login, phone and token stay empty strings.
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        isInt = true;

        mRecyclerView.setLayoutManager(new MyContentLinearLayoutManager(getBaseActivity()));
        mAdapter = new MerchantsOrderAdapter(mList, -1, mOrderController, phone, token);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
        // Empties the adapter's rows right after creation, so the list starts with no rows.
        mAdapter.getData().clear();
    }

    @Override
    public void init() {

        // The empty-state button posts a CarEvent of type 3 on RxBus and finishes the host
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
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInt = true;
            getDatas();
        });

        // Load-more sets isInt first because getDatas skips requests while it is false; the
        // controller keeps track of which page comes next.
        mAdapter.setOnLoadMoreListener(() -> {
            isInt = true;
            getDatas();
        }, mRecyclerView);
    }

    /**
     * Same reset as pull-to-refresh and message 4: clear the rows, go back to page 1, and fetch.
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
     * mList is not cleared here, so a load-more page adds to the rows already shown; resets clear
     * through the adapter before calling this.
     */
    private void getDatas() {
        if (isInt) {
            isInt = false;
            mOrderController.getMerchantsOrderDatas(-1, phone, token);
        }
    }

    /**
     * Weak reference, so queued results don't keep a destroyed fragment alive; such messages are
     * dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<MallOrderFragment> mReference;

        public MyHandler(MallOrderFragment myFragment) {
            mReference = new WeakReference<>(myFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MallOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            // The spinner is stopped only if it is running. The success state is shown for every
            // message, so case 3 must switch to the empty view afterwards.
            if (fragment.mRefreshLayout != null && fragment.mRefreshLayout.isRefreshing()) {
                fragment.mRefreshLayout.setRefreshing(false);
            }

            if (fragment.mLoadService != null) {
                fragment.mLoadService.showSuccess();
            }

            switch (msg.what) {
                case 1://加载成功

                    MLog.e("加载成功");
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    // Rows enter through the adapter's addRefresh with the controller's latest
                    // records, not through mList.
                    fragment.mAdapter.addRefresh(fragment.mOrderController.getZycOrderPays());
                    break;

                case 2://没有更多

                    MLog.e("没有更多");
                    fragment.mAdapter.notifyDataSetChanged();
                    fragment.mAdapter.loadMoreComplete();
                    // Load-more is turned off so nothing after this last page is requested, but
                    // its records are still added.
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mAdapter.addRefresh(fragment.mOrderController.getZycOrderPays());
                    break;

                case 3:

                    MLog.e("空");
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                // Same reset as getIndexDatas. It is sent through the controller the adapter also
                // holds.
                case 4://刷新订单

                    // Clearing the rows, resetting to page 1 and setting isInt before getDatas
                    // makes it fetch the first page again.
                    fragment.mAdapter.getData().clear();
                    fragment.mAdapter.notifyDataSetChanged();
                    fragment.mOrderController.setPageIndex(1);
                    fragment.isInt = true;

                    fragment.getDatas();
                    break;
            }
        }
    }
}
