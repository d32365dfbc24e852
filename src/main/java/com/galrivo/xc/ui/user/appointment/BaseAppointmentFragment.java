/*
 * Shows a pull-to-refresh list of appointment orders inside AppointmentActivity, using that
 * activity's phone and token for requests. getDatas asks AppointmentController for orders, and the
 * controller replies through MyHandler. The reply's message code decides whether rows are appended
 * with load-more on or off, or whether the empty-state page is shown. The fragment, the adapter
 * and the handler all share mList, which is cleared before each fresh request and only appended to
 * on replies. The isInt flag lets one request through per view setup or pull-to-refresh.
 */
package com.galrivo.xc.ui.user.appointment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.AppointEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.user.AppointmentActivity;
import com.galrivo.xc.util.CommUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseAppointmentFragment extends BaseFragment{
    AppointmentActivity mActivity;
    private AppointmentController mAppointmentController;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public List<AppointEntity> mList = new ArrayList<>();
    public BaseAppointAdapter mAdapter;
    public LoadService mLoadService;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; it holds
     * the fragment only weakly, so a pending reply does not keep a destroyed fragment alive.
     */
    private MyHandler mHandler = new MyHandler(this);
    Unbinder unbinder;
    private View mView;
    /**
     * Gate for getDatas that starts false, so visibility or resume callbacks arriving before
     * findView start no request; getDatas clears it again after one request.
     */
    boolean isInt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_base_appoint, container, false);
        // Bound views are assigned before the superclass call, so anything that call triggers sees
        // non-null mRecycleView and mSwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        isInt = true;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Spacing of 10dp, converted to pixels for the current display density.
        mRecycleView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(getActivity(), 10)));
        // The adapter wraps mList itself, so later clear and addAll calls on mList change what it
        // shows once it is notified.
        mAdapter = new BaseAppointAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        mActivity = ((AppointmentActivity) getBaseActivity());
        mAppointmentController = new AppointmentController(mHandler, getBaseActivity());
        // Registers the refresh layout with LoadSir so the handler can swap it for the empty-state
        // page; that page's button posts a CarEvent of type 3 on RxBus and then closes the
        // activity.
        mLoadService = LoadSir.getDefault().register(mSwipeRefreshLayout).setCallBack(NullBtnCallback.class, (context, view1) -> {
            TextView textView = (TextView) view1.findViewById(R.id.tvBtnNull);
            TextView view =(TextView) view1.findViewById(R.id.tvTextNull);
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
        // Pull-to-refresh empties the list, resets the controller's page to 1 and re-arms isInt so
        // getDatas is not blocked by the earlier request.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            isInt = true;
            mAppointmentController.setIndexPage(1);
            getDatas();
        });
    }

    /**
     * Static, so it holds no implicit reference to the fragment.
     */
    static class MyHandler extends Handler {
        WeakReference<BaseAppointmentFragment> mReference;

        public MyHandler(BaseAppointmentFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseAppointmentFragment fragment = mReference.get();
            // Drops replies once the fragment is gone or its views are unbound, since unbinding
            // sets mSwipeRefreshLayout to null.
            if (fragment == null || fragment.mSwipeRefreshLayout == null) {
                return;
            }
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (fragment.mLoadService != null) {
                fragment.mLoadService.showSuccess();
            }
            switch (msg.what) {
                // Code 1 appends the controller's list and keeps load-more on; code 2 appends it
                // and turns load-more off; code 3 shows the empty-state page without touching
                // mList.
                case 1:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    fragment.mList.addAll(fragment.mAppointmentController.getList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mList.addAll(fragment.mAppointmentController.getList());
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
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
     * Sends one order-list request each time isInt is armed, emptying mList first so the reply is
     * not appended to old rows. Example: after a refresh, onResume and setUserVisibleHint(true)
     * may each call this, but only the first passes the guard.
     */
    public void getDatas() {
        if (isInt) {
            isInt = false;
            mList.clear();
            mAppointmentController.appointmontOrderList(mActivity.phone, mActivity.token);
        }
    }
}
