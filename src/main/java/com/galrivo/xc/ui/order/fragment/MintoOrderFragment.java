/*
 * Shows one paged list of merchant orders, fetched with status code 4, in a pull-to-refresh
 * RecyclerView. A request leaves through OrderController in getDatas. The reply returns as a
 * message on MyHandler, which adds the controller's current records to MerchantsOrderAdapter,
 * switches load-more on or off and has LoadSir show the list or an empty view. The shared isInt
 * flag lets only one request out at a time: getDatas clears it, and only refresh, load-more,
 * getIndexDatas or a what=4 reply set it again.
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

public class MintoOrderFragment extends BaseFragment {

    public static final int SDK_PAY_FLAG=17;
    View mView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private MerchantsOrderAdapter mAdapter;
    private MyHandler mHandler = new MyHandler(this);
    private OrderController mOrderController;
    private List<ZycOrderPay.RecordsBean> mList=new ArrayList<>();
    /**
     * Default false keeps getDatas from calling the still-null mOrderController when visibility
     * changes before findView runs.
     */
    boolean isInt;
    /**
     * Empty when no user is logged in at findView time; captured once and handed to the adapter,
     * so later logins are not picked up.
     */
    private String phone="";
    private String token="";
    private OrderSubmitController mOrderSubmitController;
    private LoadService mLoadService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container, false);
        // Bound ahead of super.onCreateView so anything the base class does there sees
        // mRefreshLayout and mRecyclerView set.
        unbinder = ButterKnife.bind(this,mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }
    @Override
    public void findView() {
        mOrderController= new OrderController( mHandler,getBaseActivity());
        if (isLogin()) {
            phone= MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token= MyApplication.getApplication().mUserEntity.getUserToken();
        }
        isInt=true;
        mOrderSubmitController=new OrderSubmitController(mHandler,getBaseActivity());
        mRecyclerView.setLayoutManager(new MyContentLinearLayoutManager(getBaseActivity()));
        // Code 4 goes to the adapter here and to getMerchantsOrderDatas in getDatas.
        mAdapter = new MerchantsOrderAdapter(mList,4,mOrderController,phone,token);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
        mAdapter.getData().clear();

    }
    @Override
    public void init() {
        // LoadSir stands in for the refresh layout, letting showSuccess and showCallback flip
        // between the list and the empty view.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout);
        mLoadService.setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView=(TextView)view.findViewById(R.id.tvBtnNull);
            // The empty view's tvBtnNull click posts a CarEvent of type 3 through RxBus and closes
            // the host activity.
            textView.setOnClickListener(view12 -> {
                CarEvent mCarEvent=new CarEvent();
                mCarEvent.setType(3);
                RxBus.getInstance().post(mCarEvent);
                CommUtil.finishActivity(getBaseActivity());
            });


        });
    }



    @Override
    public void setListener() {
        // Empties the rows, sets page 1 and reopens the gate before fetching; the spinner is
        // stopped by handleMessage on any reply.
        mRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInt=true;
            getDatas();
        });

        // Runs only after a what=1 reply has enabled load-more; the gate reopens but the page
        // index is left to the controller.
        mAdapter.setOnLoadMoreListener(() -> {
            isInt=true;
            getDatas();
        },mRecyclerView);


    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a request only if the gate is still open, e.g. the first showing when the page was
        // visible before findView set it.
        if (getUserVisibleHint()) {
            getDatas();
        }
    }

    /**
     * Reload from page 1 with the same steps as pull-to-refresh, minus the spinner.
     */
    public void getIndexDatas() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        mOrderController.setPageIndex(1);
        isInt=true;
        getDatas();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getDatas();
        }
    }

    private void getDatas() {
        // Clearing the flag before the request stops a second trigger, such as onResume right
        // after setUserVisibleHint, from sending a duplicate.
        if(isInt){
            isInt=false;
            mOrderController.getMerchantsOrderDatas(4,phone,token);
        }
    }




    /**
     * Keeps only a weak reference, so queued messages do not hold the fragment in memory; once it
     * is gone the message is skipped.
     */
    private static class MyHandler extends Handler {
        WeakReference<com.galrivo.xc.ui.order.fragment.MintoOrderFragment> mReference;

        public MyHandler(com.galrivo.xc.ui.order.fragment.MintoOrderFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            com.galrivo.xc.ui.order.fragment.MintoOrderFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            // All replies stop the spinner and show the list layer first; case 3 then puts the
            // empty view over it.
            if (fragment.mRefreshLayout != null && fragment.mRefreshLayout.isRefreshing()) {
                fragment.mRefreshLayout.setRefreshing(false);
            }
            if (fragment.mLoadService!=null) {
                fragment.mLoadService.showSuccess();; }

            switch (msg.what) {
                // What=1 and what=2 both append the controller's records; only what=1 leaves
                // load-more on so the list can ask for another page.
                case 1:// 1 有下一页
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    fragment.mAdapter.addRefresh(fragment.mOrderController.getZycOrderPays());
                    break;
                case 2:// 2 无下一页
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mAdapter.addRefresh(fragment.mOrderController.getZycOrderPays());
                    break;
                case 3:// 3 无数据
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                // Restarts from page 1. The next reply's addRefresh updates the list.
                case 4:// 4 重新加载第一页
                    fragment.mAdapter.getData().clear();
                    fragment.mAdapter.notifyDataSetChanged();
                    fragment.mOrderController.setPageIndex(1);
                    fragment.isInt=true;
                    fragment.getDatas();
                    break;
                default:
                    break;

            }
        }
    }


}
