/*
 * Shows one tab of the user's coupons in a pull-to-refresh list, loading pages through
 * CouponsController and reacting to its results in MyHandler. Loading takes two steps: getDatas or
 * load-more asks for the server time with code 901, and when that message arrives the handler
 * requests userCoupons with the host's phone and token, the tab's type and that time. The isInt
 * flag lets getDatas run once after show or a pull-to-refresh, so repeated visibility callbacks do
 * not reload the list. Each page that arrives is appended to mList, which the adapter displays.
 */
package com.galrivo.xc.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.activity.CouponsCenterActivity;
import com.galrivo.xc.ui.home.activity.MyCouponsActivity;
import com.galrivo.xc.ui.home.adapter.MyCouponAdapter;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment {

    MyCouponsActivity mActivity;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    LoadService mLoadService;
    @BindView(R.id.ll_my_coupons_title)
    LinearLayout mLlMyCouponsTitle;

    Unbinder unbinder;
    boolean isInt;
    MyCouponAdapter mAdapter;
    List<CouponsEntity> mList = new ArrayList<>();
    MyHandler mHandler = new MyHandler(this);
    CouponsController mCouponsController;
    int position, type;
    View mView;

    /**
     * The position and type stored here are read back in onCreate; without arguments both stay 0.
     */
    public static CouponsFragment newInstance(int position, int type) {
        CouponsFragment couponsFragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_position", position);
        bundle.putInt("coupon_type", type);
        couponsFragment.setArguments(bundle);
        return couponsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyCouponsActivity or this cast throws; its phone and token are used
        // for every request.
        mActivity = (MyCouponsActivity) getBaseActivity();
        if (getArguments() != null) {
            position = getArguments().getInt("coupon_position");
            type = getArguments().getInt("coupon_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused if the fragment's view is recreated, but it is
        // bound again each time because onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_coupons, container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        isInt = true;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The spacing decoration is added only while no adapter is set, so running show again on
        // the same RecyclerView does not stack extra spacing.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(mActivity, 10)));
        }
        mAdapter = new MyCouponAdapter(mList, type);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void findView() {
        mCouponsController = new CouponsController(this, mHandler);
    }

    @Override
    public void init() {
        // Registers the refresh layout with LoadSir and customises the empty state with an image,
        // a message and a hidden button; the handler shows it on NULL_DATA1.
        mLoadService = LoadSir.getDefault().register(mSwipeRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
                    TextView mTextView = ((TextView) view.findViewById(R.id.tvBtnNull));
                    TextView textView = (TextView) view.findViewById(R.id.tvTextNull);
                    ImageView imageView = (ImageView) view.findViewById(R.id.ivCarNull);
                    imageView.setImageResource(R.drawable.no_coupons);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getLayoutParams());
                    layoutParams.setMargins(0, 50, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    textView.setText("您还没有优惠券哦~");
                    mTextView.setVisibility(View.GONE);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab the user can see loads on resume.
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

    public void getDatas() {
        // The flag is consumed here, so later calls do nothing until show or a refresh sets it
        // again; the list is cleared before the first page is requested.
        if (isInt) {
            isInt = false;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mCouponsController.getCurrentTime(901);
        }
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The page is reset to 1 and the flag is re-armed before getDatas, which otherwise
            // would return without loading.
            isInt = true;
            mCouponsController.setPageIndex1(1);
            getDatas();
        });

        mLlMyCouponsTitle.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CouponsCenterActivity.class);
            startActivity(intent);
        });

        // Load-more bypasses getDatas, so the list is not cleared and the next pageIndex1 page is
        // appended; mAdapter must already exist from show.
        mAdapter.setOnLoadMoreListener(() -> mCouponsController.getCurrentTime(901), mRecycleView);

        // Tapping any coupon posts a CarEvent of type 3 on RxBus and closes the host activity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarEvent carEvent = new CarEvent();
            carEvent.setType(3);
            RxBus.getInstance().post(carEvent);
            CommUtil.finishActivity(mActivity);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Holds the fragment weakly so a pending message does not keep a destroyed fragment alive;
     * messages that arrive after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<CouponsFragment> mWeakReference;

        public MyHandler(CouponsFragment couponsFragment) {
            mWeakReference = new WeakReference<>(couponsFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CouponsFragment couponsFragment = mWeakReference.get();
            if (couponsFragment == null) {
                return;
            }
            // Every message, code 901 included, first clears the loading state, the refresh
            // spinner and any load-more in progress.
            if (couponsFragment.mLoadService != null) {
                couponsFragment.mLoadService.showSuccess();
            }

            if (couponsFragment.mSwipeRefreshLayout != null && couponsFragment.mSwipeRefreshLayout.isRefreshing())
                couponsFragment.mSwipeRefreshLayout.setRefreshing(false);
            if (couponsFragment.mAdapter.isLoading())
                couponsFragment.mAdapter.loadMoreComplete();

            switch (msg.what) {
                case CouponsController.MSG_COUPONS_SUCCESS1:
                    couponsFragment.mAdapter.setEnableLoadMore(true);
                    // Appends the latest page; NULL_DATA1 leaves the list empty and switches to
                    // the empty-state view instead.
                    couponsFragment.mList.addAll(couponsFragment.mCouponsController.getCouponsEntityListNoLogin());
                    couponsFragment.mAdapter.notifyDataSetChanged();
                    break;
                case CouponsController.MSG_COUPONS_NULL_DATA1:
                    couponsFragment.mAdapter.setEnableLoadMore(false);
                    couponsFragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case CouponsController.MSG_COUPONS_NO_MORE1:
                    couponsFragment.mAdapter.setEnableLoadMore(false);
                    couponsFragment.mList.addAll(couponsFragment.mCouponsController.getCouponsEntityListNoLogin());
                    couponsFragment.mAdapter.notifyDataSetChanged();
                    break;
                // Second step of loading: the timestamp is now stored, so the coupon page request
                // can be signed with it.
                case 901:
                    couponsFragment.mCouponsController.userCoupons(couponsFragment.mActivity.phone, couponsFragment.mActivity.token, couponsFragment.type, couponsFragment.mCouponsController.getTime());
                    break;
            }
        }
    }

}
