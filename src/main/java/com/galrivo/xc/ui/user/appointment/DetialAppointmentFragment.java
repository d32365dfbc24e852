/*
 * Shows the user's appointment details as a pull-to-refresh, load-more list inside
 * AppointmentActivity, and opens a store map on request. Requests go through AppointmentController
 * with the activity's phone and token. MyHandler receives both the controller's replies and the
 * adapter's geocoding result. It appends rows, toggles load-more, shows the empty page, or builds
 * a MapPop from the coordinates the adapter stored. mList is shared with the adapter, and isInt
 * lets one first-page request through per init or refresh.
 */
package com.galrivo.xc.ui.user.appointment;

import android.content.Intent;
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

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.MapPop;
import com.galrivo.xc.ui.user.AppointmentActivity;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DetialAppointmentFragment extends BaseFragment {
    AppointmentActivity mActivity;
    private AppointmentController mAppointmentController;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public List<DetialAppointEntity.RecordsBean> mList = new ArrayList<>();
    public DetialAppointAdapter mAdapter;
    public LoadService mLoadService;
    /**
     * Bound to the looper of the thread that constructs the fragment, so message 900 sent from the
     * adapter's worker thread is handled there; the adapter gets this same handler in findView.
     */
    private MyHandler mHandler = new MyHandler(this);
    Unbinder unbinder;
    private View mView;
    /**
     * Starts false, so getDatas does nothing until init arms it.
     */
    private boolean isInt;
    @BindView(R.id.rlMask1)
    RelativeLayout mLayoutMask;
    /**
     * Rebuilt on each message 900 from the adapter's latest coordinates, store name and address.
     */
    private MapPop mMapPop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_base_appoint, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecycleView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(getActivity(), 10)));
         // The adapter gets mList and mHandler by reference, so rows appended by the handler show
         // in it, and its message 900 reaches this fragment.
         mAdapter = new DetialAppointAdapter(mList, mMapPop, mView, mHandler);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        // Arms the first load, which onResume or setUserVisibleHint then triggers.
        isInt = true;
        mActivity = ((AppointmentActivity) getBaseActivity());
        mAppointmentController = new AppointmentController(mHandler, getBaseActivity());
        mLoadService = LoadSir.getDefault().register(mSwipeRefreshLayout).setCallBack(NullBtnCallback.class, (context, view1) -> {
            TextView textView = (TextView) view1.findViewById(R.id.tvBtnNull);
            TextView view = (TextView) view1.findViewById(R.id.tvTextNull);
            textView.setOnClickListener(v -> {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(getBaseActivity());
            });
        });
    }

    @Override
    public void setListener() {
        // Refresh clears the rows, resets the controller's page with setIndexPage1(1) and re-arms
        // isInt before loading again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mAppointmentController.setIndexPage1(1);
            isInt = true;
            getDatas();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            // Opens car details for the tapped row, passing its appointmentSkuId as car_id.
            intent.putExtra("car_id", mAdapter.getData().get(position).appointmentSkuId);
            CommUtil.startActivity(getBaseActivity(), intent);
        });
        // Reaching the end of the list calls the controller's list request again with the same
        // credentials; the reply is appended through code 4 or 5.
        mAdapter.setOnLoadMoreListener(() -> mAppointmentController.appointmontList(mActivity.phone,
                mActivity.token), mRecycleView);
    }

    static class MyHandler extends Handler {
        WeakReference<DetialAppointmentFragment> mReference;

        public MyHandler(DetialAppointmentFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DetialAppointmentFragment fragment = mReference.get();
            if (fragment == null || fragment.mSwipeRefreshLayout == null) {
                return;
            }
            // Every message, the map result included, first stops the refresh spinner and shows
            // the loaded state.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (fragment.mLoadService != null) {
                fragment.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // 900 comes from DetialAppointAdapter after geocoding; the lat, lng, name and
                // address are read from the adapter's public fields, which that lookup has just
                // written.
                case 900:
                    fragment.mMapPop = new MapPop(fragment.getBaseActivity(), fragment.mAdapter.mlat, fragment.mAdapter.mlng, fragment.mAdapter.name, fragment.mAdapter.address);
                    fragment.mMapPop.showPopupWindow(fragment.mView, fragment.mLayoutMask);
                    break;
                // Code 4 appends the controller's records and keeps load-more on; code 5 appends
                // them and turns load-more off; code 6 turns it off and shows the empty-state
                // page.
                case 4:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    fragment.mList.addAll(fragment.mAppointmentController.getRecordsBeanList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mList.addAll(fragment.mAppointmentController.getRecordsBeanList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint both call getDatas; the isInt guard lets only the first
        // of them send a request.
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
     * Sends one request per arming of isInt, emptying mList first so the reply replaces the old
     * rows instead of adding to them.
     */
    public void getDatas() {
        if (isInt) {
            isInt = false;
            mList.clear();
            mAppointmentController.appointmontList(mActivity.phone, mActivity.token);
        }
    }
}
