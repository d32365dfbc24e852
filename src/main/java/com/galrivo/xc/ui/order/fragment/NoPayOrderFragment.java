/*
 * Shows an order list with a count header that opens DepositOrderActivity, and can run a payment
 * through the Alipay PayTask. The root view and header view are kept across view recreations and
 * detached from any old parent before reuse. getDatas, guarded by isInit, asks for the first-page
 * list. MyHandler answers message 5 or 7 by setting the header and calling zycOrderList, and
 * answers message 1 or 2 by appending getOrderList to the rows. Load-more calls zycOrderList
 * directly, without the guard. Message 4098 runs payV2 on a new thread, which posts the result
 * back to the same handler.
 */
package com.galrivo.xc.ui.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.galrivo.xc.ui.order.DepositOrderActivity;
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

/**
 * Shows a two-step order list. firstPageOrders with type 1 fills the header count. zycOrderList
 * with type 2 then fills the rows. Message 4098 starts an Alipay payment, and SDK_PAY_FLAG reports
 * its outcome.
 */
public class NoPayOrderFragment extends BaseFragment {

    public static final int SDK_PAY_FLAG = 17;


    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;

    /**
     * Passed to both OrderController and OrderSubmitController, so data replies and payment
     * messages share one switch in MyHandler.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Created in init rather than findView. setListener, getDatas and MyHandler all dereference
     * it.
     */
    public OrderController mOrderController;
    public List<ZycOrderEntity> mList = new ArrayList<>();
    public OrderAdapter mAdapter;

    /**
     * The host must be a MyOrderActivity, or the cast in onCreateView fails. Its margin sets the
     * item spacing, and it starts DepositOrderActivity.
     */
    private MyOrderActivity mActivity;
    private OrderSubmitController mOrderSubmitController;
    /**
     * Request guard for getDatas: true lets the next call send firstPageOrders, and the call then
     * clears it.
     */
    public boolean isInit;
    View topView;
    private TextView mTvOrderNum;
    private LoadService mLoadService;
    private SpacesItemDecoration mItemDecoration;

    /**
     * Stay null when no user is logged in, and are passed unchanged to the adapter and to both
     * controller requests.
     */
    private String phone;
    private String token;
    Unbinder unbinder;

    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       // The root and header views are inflated only once and reused when the view is recreated.
       // Binding runs each time, so the fields point at the reused root's children.
       if(mView == null) mView = inflater.inflate(R.layout.activity_order, container, false);
        if(topView == null)
        topView = inflater.inflate(R.layout.item_order_ding, null);
        unbinder = ButterKnife.bind(this, mView);
        mActivity = (MyOrderActivity) getBaseActivity();

        // A view can have only one parent. The reused root is removed from its previous container,
        // because returning it while still attached would make adding it again throw.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null ) parent.removeView(mView);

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
        mOrderSubmitController = new OrderSubmitController(mHandler, getBaseActivity());
        isInit = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The reused root keeps the same RecyclerView, so the decoration is added only the first
        // time to stop the spacing from stacking.
        if (mItemDecoration == null) {
            mItemDecoration = new SpacesItemDecoration(mActivity.margin, mActivity.margin);
            mRecyclerView.addItemDecoration(mItemDecoration);
        }

        // The adapter gets the payment controller, the captured phone and token, and the value 2.
        mAdapter = new OrderAdapter(mList,mOrderSubmitController,phone,token,2);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
        mTvOrderNum = (TextView) topView.findViewById(R.id.tv_order_num);
        // topView outlives each adapter, so it is removed from any header and detached from any
        // parent before being added. This avoids a duplicate header and the single-parent error.
        if(mAdapter.getHeaderLayoutCount()>0){
           mAdapter.removeHeaderView(topView);
        }
        ViewGroup headerParent = (ViewGroup) topView.getParent();
        if (headerParent != null) headerParent.removeView(topView);
        mAdapter.addHeaderView(topView);


    }

    @Override
    public void init() {
        mOrderController = new OrderController(mHandler, getBaseActivity());
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
                    TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
                    TextView view1 = (TextView) view.findViewById(R.id.tvTextNull);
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
        // Clears rows and resets to page 1 before getDatas, which clears mList again and starts
        // over from firstPageOrders.
        mRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mOrderController.setPageIndex(1);
            isInit = true;
            getDatas();
        });
        // Load-more asks for the next page; the controller keeps the page index.
        mAdapter.setOnLoadMoreListener(() -> mOrderController.zycOrderList(2, phone, token), mRecyclerView);

        // Sends the current getFirstPageOrderList entries as parcelables under "orderList111", with
        // request code 200.
        topView.setOnClickListener((view)->{
            Intent intent = new Intent(mActivity, DepositOrderActivity.class);
            intent.putParcelableArrayListExtra("orderList111", (ArrayList) mOrderController.getFirstPageOrderList());
            CommUtil.startActivityForResult(mActivity, intent,200);
        });

    }

    /**
     * Restarts the whole two-step load: it clears rows, sets page 1 and arms the guard, so
     * getDatas always sends firstPageOrders.
     */
    public void getIndexDatas() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mOrderController.setPageIndex(1);
        isInit = true;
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
     * Only the first-page request goes out here. The row request follows later, from MyHandler,
     * once message 5 or 7 arrives.
     */
    private void getDatas() {
        if (isInit) {
            isInit = false;
            mList.clear();
            mOrderController.firstPageOrders(1, phone, token);
        }
    }


    private static class MyHandler extends Handler {
        WeakReference<NoPayOrderFragment> mReference;

        public MyHandler(NoPayOrderFragment ff) {
            mReference = new WeakReference<>(ff);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoPayOrderFragment ff = mReference.get();
            if (ff == null) {
                return;
            }
            // The spinner is stopped on every message, including 4098 and SDK_PAY_FLAG, not only
            // after data replies.
            if (ff.mRefreshLayout != null) {
                ff.mRefreshLayout.setRefreshing(false);
            }
            if (ff.mLoadService != null) {
                ff.mLoadService.showSuccess();
            }

            switch (msg.what) {
                // Cases 1 and 2 append getOrderList to mList and redraw. Only case 1 leaves
                // load-more on.
                case 1:
                    ff.mAdapter.loadMoreComplete();
                    ff.mAdapter.setEnableLoadMore(true);
                    ff.mList.addAll(ff.mOrderController.getOrderList());
                    ff.mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    ff.mAdapter.loadMoreComplete();
                    ff.mAdapter.setEnableLoadMore(false);
                    ff.mList.addAll(ff.mOrderController.getOrderList());
                    ff.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // The empty-state view is shown only when the first-page list is also empty.
                    // Otherwise the message changes nothing beyond the spinner reset above.
                    if (ff.mOrderController.getFirstPageOrderList().size() == 0) {
                        ff.mAdapter.loadMoreComplete();
                        ff.mAdapter.setEnableLoadMore(false);
                        ff.mLoadService.showCallback(NullBtnCallback.class);
                    }
                    break;
                case 5:
                case 7:
                    // zycOrderList is called whatever the count. For example, three first-page
                    // entries set the text to "3" and show the header, while zero entries hide it.
                    ff.mOrderController.zycOrderList(2, ff.phone, ff.token);
                    if (ff.mOrderController.getFirstPageOrderList().size() > 0) {
                        ff.mTvOrderNum.setText(ff.mOrderController.getFirstPageOrderList().size() + "");
                        ff.topView.setVisibility(View.VISIBLE);
                    } else {
                        ff.topView.setVisibility(View.GONE);
                    }
                    break;
                // Runs on the handler's thread with the map posted by the payment thread. Both
                // branches toast and open ResultPayActivity, and differ only in the pay_status
                // extra.
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ff.showToast("支付成功");
                        Intent intent = new Intent(ff.getContext(), ResultPayActivity.class);
                        intent.putExtra("pay_status", true);
                        CommUtil.startActivity(ff.getBaseActivity(), intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ff.showToast("支付失败");
                        Intent intent = new Intent(ff.getContext(), ResultPayActivity.class);
                        intent.putExtra("pay_status", false);
                        CommUtil.startActivity(ff.getBaseActivity(), intent);
                    }
                    break;
                case 4098:
                    // payV2 takes the gateway string from mOrderSubmitController.getGeteway(). The
                    // result map is sent back as a new message, so the toast and activity start
                    // happen in the SDK_PAY_FLAG case instead of on the worker thread.
                    Runnable payRunnable = (() -> {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ff.getBaseActivity());
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(ff.mOrderSubmitController.getGeteway(), true);
                        Log.i("msp", result.toString());
                        // Goes through the fragment's own handler, so it passes the same
                        // weak-reference check and spinner reset as any other message.
                        Message msg1 = new Message();
                        msg1.what = SDK_PAY_FLAG;
                        msg1.obj = result;
                        ff.mHandler.sendMessage(msg1);

                    });
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                default:
                    break;
            }
        }
    }
}
