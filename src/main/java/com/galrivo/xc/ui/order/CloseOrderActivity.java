/*
 * Lists the user's closed orders in a RecyclerView with pull-to-refresh and load-more, always
 * asking OrderController for status "3". The controller reports each page through MyHandler: 1
 * appends a page and keeps load-more on, 2 appends the final page, 3 shows the LoadSir empty
 * layout. Refresh clears the list and resets the controller's page index to 1 before reloading.
 */
package com.galrivo.xc.ui.order;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CloseOrderActivity extends BaseActivity {
	@BindView(R.id.order_ry)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;
	private OrderAdapter mAdapter;
	private LoadService mLoadService;
	/**
	 * Replies from OrderController reach the activity only through this weakly held handler, so a
	 * late reply after destruction is ignored.
	 */
	private MyHandler mHandler = new MyHandler(this);
	private OrderController mOrderController;
	private List<ZycOrderEntity> mList = new ArrayList<>();
	private String phone, token;
	private UserEntity mUserEntity;
	private static class MyHandler extends Handler {
		WeakReference<CloseOrderActivity> mReference;
		public MyHandler(CloseOrderActivity activity) {
			mReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CloseOrderActivity activity = mReference.get();
			if (activity == null) {
				return;
			}
			// Every reply first stops the refresh spinner and shows the content, so case 3 then
			// swaps in the empty layout on top of that.
			activity.mRefreshLayout.setRefreshing(false);
			// mLoadService is assigned in init only after the first orderList call, so this check
			// covers a reply handled before it exists.
			if (activity.mLoadService!=null){
				activity.mLoadService.showSuccess();
			}
			switch (msg.what) {
				case 1:
					activity.mAdapter.loadMoreComplete();
					activity.mAdapter.setEnableLoadMore(true);
					// Appends rather than replaces; refresh empties mList first, so page 1 never
					// stacks on old rows.
					activity.mList.addAll(activity.mOrderController.getOrderList());
					activity.mAdapter.notifyDataSetChanged();
					break;
				case 2:
					activity.mAdapter.loadMoreComplete();
					activity.mAdapter.setEnableLoadMore(false);
					activity.mList.addAll(activity.mOrderController.getOrderList());
					activity.mAdapter.notifyDataSetChanged();
					break;
				case 3:
					activity.mAdapter.loadMoreComplete();
					activity.mAdapter.setEnableLoadMore(false);
					activity.mLoadService.showCallback(NullBtnCallback.class);
					//显示错误布局
					break;
			}
		}
	}

	@Override
	public void getExtra() {

	}

	@Override
	public void findView() {
		mPageHead=new PageHead(this,null);
		mPageHead.setTitleText("已关闭订单");
		// phone and token stay null when no one is logged in, and the adapter is built with those
		// values.
		if (isLogin()) {
			phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
			token = MyApplication.getApplication().mUserEntity.getUserToken();
		}
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new OrderAdapter(this, mList, null, phone, token, false);
		mRecyclerView.setAdapter(mAdapter);
		mRefreshLayout.setColorSchemeResources(R.color.main_green);

	}

	@Override
	public void init() {
		mOrderController = new OrderController(mHandler, this);
		mUserEntity = MyApplication.getApplication().getUserEntity();
		if (mUserEntity != null) {
			mOrderController.orderList("3", mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken());
		}
		// The empty layout's button posts a CarEvent of type 3 on RxBus and closes this screen.
		mLoadService = LoadSir.getDefault().register(mRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) -> {
			TextView btnNull = (TextView) view.findViewById(R.id.tvBtnNull);
			TextView textNull = (TextView) view.findViewById(R.id.tvTextNull);
			btnNull.setOnClickListener(view1 -> {
				CarEvent event = new CarEvent();
				event.setType(3);
				RxBus.getInstance().post(event);
				CommUtil.finishActivity(this);
			});
		});
	}

	@Override
	public void setListener() {
		mRefreshLayout.setOnRefreshListener(() -> {
			if (mUserEntity == null) {
				mRefreshLayout.setRefreshing(false);
				return;
			}
			mList.clear();
			mAdapter.notifyDataSetChanged();
			// Resetting to page 1 before the request keeps refreshed data from continuing at the
			// last loaded page.
			mOrderController.setPageIndex(1);
			mOrderController.orderList("3", mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken());
		});
		mAdapter.setOnLoadMoreListener(() -> {
			// Without a user the load-more spinner is ended at once, so it does not stay stuck.
			if (mUserEntity == null) {
				mAdapter.loadMoreComplete();
				return;
			}
			mOrderController.orderList("3", mUserEntity.getUserVo().getTelphone(), mUserEntity.getUserToken());
		}, mRecyclerView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order;
	}

}
