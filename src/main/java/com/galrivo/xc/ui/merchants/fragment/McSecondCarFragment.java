/*
 * Shows the merchant's second-hand car listings in a paged list with pull-to-refresh, with delete
 * and plan-detail actions on each row. A request begins with mMcController.getCurrentTime(code),
 * and the MyHandler case for that code calls getOldCarInfo, getOldCarInfoSearch or delCarPlan with
 * getTime(). Result codes 1, 2 and 3 fill the adapter or show the empty view. isRefresh makes the
 * first result after a refresh or search replace the rows, and pos passes the row chosen for
 * deletion from the dialog to the handler.
 */
package com.galrivo.xc.ui.merchants.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.merchants.AddNewCarActivity;
import com.galrivo.xc.ui.merchants.McController;
import com.galrivo.xc.ui.merchants.McSecondCarPlanDetialActivity;
import com.galrivo.xc.ui.merchants.adapter.McNewCarAdapter;
import com.galrivo.xc.util.CommUtil;

import java.lang.ref.WeakReference;

/**
 * 商家 二手车
 */

public class McSecondCarFragment extends LazyLoadFragment {
    /**
     * Empty view with the add-car button, shown after an error result or after the row at index 0
     * is deleted.
     */
    private View mViewEmpty;
    private McNewCarAdapter mAdapter;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String phone;
    private String token;
    private String businessId;
    /**
     * Raised by refreshDatas and refreshSeachDatas; clearDatas lowers it when it wipes the list
     * for the first result.
     */
    private boolean isRefresh;
    private TextView tvBtnNull;
    /**
     * Sent with code 101; set to null by refreshDatas and left as it is by refreshSeachDatas.
     */
    private String keyWord;

    private MyHandler mHandler = new MyHandler(this);
    private McController mMcController;

    public McSecondCarFragment() {
    }

    private View mView;
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated earlier and removes it from any previous parent before
        // returning it again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.layout_mc_new_car, container, false);
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        // Bound fields are assigned here, before the superclass call; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        // Cached credentials are read by every handler case that makes a request.
        phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        token = MyApplication.getApplication().mUserEntity.getUserToken();
        businessId = MyApplication.getApplication().businessId;
    }

    @Override
    public void findView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green1);
        // Inflated without being attached so that the adapter can use it as its empty view.
        mViewEmpty = getBaseActivity().getLayoutInflater().inflate(R.layout.layout_null, (ViewGroup) mRecycleView.getParent(), false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecycleView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(getBaseActivity(), 10)));
        mAdapter = new McNewCarAdapter();
        mRecycleView.setAdapter(mAdapter);

        tvBtnNull = (TextView) mViewEmpty.findViewById(R.id.tvBtnNull);
        tvBtnNull.setVisibility(View.VISIBLE);
        tvBtnNull.setText("新增车辆");
    }

    @Override
    public void init() {
        // Ties the controller to mHandler; each request code passed to getCurrentTime is handled
        // by the matching case below.
        mMcController = new McController(getBaseActivity(), mHandler);
    }

    @Override
    public void setListener() {
        tvBtnNull.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseActivity(), AddNewCarActivity.class);
            // The add button in the empty view uses request code 104 here, while the new-car
            // fragment uses 103.
            CommUtil.startActivityForResult(getBaseActivity(), intent, 104);
        });

        // Load-more reuses code 100 (or 101 while a keyword is set) without resetting the page or
        // isRefresh, so its result is appended.
        mAdapter.setOnLoadMoreListener(() -> mMcController.getCurrentTime(keyWord == null || keyWord.isEmpty() ? 100 : 101), mRecycleView);
        // Pull-to-refresh reloads from page 1 without a keyword and replaces the rows.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshDatas);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows whose putawayType is "1" open the detail screen, which gets the skuId and
            // the city.
            if (mAdapter.getData().get(position).putawayType.equals("1")) {
                Intent intent = new Intent(getActivity(), SecondCarDetailActivity.class);
                intent.putExtra("car_id", mAdapter.getData().get(position).skuId);
                intent.putExtra("city", mAdapter.getData().get(position).city);
                CommUtil.startActivity(getActivity(), intent);
            } else {
                showToast("商品上架之后才能查看商品详情");
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_del:
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    builder.setMessage("确定删除该条商品信息？");
                    builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
                    // The chosen row is kept in pos only on confirmation, and code 701 then leads
                    // to the delete request.
                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                        pos = position;
                        mMcController.getCurrentTime(701);
                    });
                    builder.show();
                    break;
                case R.id.tv_look:
                    Intent intent = new Intent(getActivity(), McSecondCarPlanDetialActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the whole row as a Parcelable together with its id and skuId.
                    bundle.putParcelable("itemBean", mAdapter.getData().get(position));
                    intent.putExtras(bundle);
                    intent.putExtra("carOldId", mAdapter.getData().get(position).id);
                    intent.putExtra("skuId", mAdapter.getData().get(position).skuId);
                    CommUtil.startActivityForResult(getActivity(), intent, 101);
                    break;
            }
        });
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void refreshDatas() {
        isRefresh = true;
        keyWord = null;
        mMcController.setIndexPage(1);
        mMcController.getCurrentTime(100);
    }

    /**
     * Keeps the current keyWord, so setKeyWord must come first; page 1 of the search then replaces
     * the list.
     */
    public void refreshSeachDatas() {
        isRefresh = true;
        mMcController.setIndexPage(1);
        mMcController.getCurrentTime(101);
    }

    @Override
    protected void loadData() {
        // isRefresh is still false here, so the first page is added to the empty adapter.
        mMcController.getCurrentTime(100);
    }

    /**
     * Holds the fragment weakly; once the fragment is collected, incoming messages are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<McSecondCarFragment> mWeakReference;

        public MyHandler(McSecondCarFragment fragment) {
            mWeakReference = new WeakReference<McSecondCarFragment>(fragment);
        }

        // 1/3: page loaded (more / no more), 2: error, 100: load list, 101: search, 701: delete, 662: deleted
        @Override
        public void handleMessage(Message msg) {
            McSecondCarFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            // The spinner is stopped on every message, whether it is a result or a request code.
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            switch (msg.what) {
                case 1:
                    // Example: refreshDatas sets isRefresh, so this page replaces the old rows;
                    // the next load-more result finds the flag false and extends the list.
                    fragment.clearDatas();
                    fragment.mAdapter.loadMoreComplete();
                    fragment.mAdapter.setEnableLoadMore(true);
                    fragment.mAdapter.addData(fragment.mMcController.getMcNewCarEntityList());
                    break;
                case 2:
                    // Clears a pending refresh's rows before showing the empty view.
                    fragment.clearDatas();
                    fragment.mAdapter.setEmptyView(fragment.mViewEmpty);
                    fragment.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    fragment.clearDatas();
                    fragment.mAdapter.loadMoreComplete();
                    // Turns load-more off; a later code 1 result enables it again.
                    fragment.mAdapter.setEnableLoadMore(false);
                    fragment.mAdapter.addData(fragment.mMcController.getMcNewCarEntityList());
                    break;

                case 100:
                    fragment.mMcController.getOldCarInfo(fragment.phone, fragment.token, fragment.businessId, fragment.mMcController.getTime());
                    break;
                case 101:
                    fragment.mMcController.getOldCarInfoSearch(fragment.phone, fragment.token, fragment.businessId, fragment.getKeyWord(), fragment.mMcController.getTime());
                    break;
                case 701:
                    // Deletes by the skuId of the row at pos, with "2" as the type argument, where
                    // the new-car fragment uses "1".
                    fragment.mMcController.delCarPlan(fragment.phone, fragment.token, fragment.mAdapter.getData().get(fragment.pos).skuId, fragment.businessId, "2", fragment.mMcController.getTime());
                    break;
                case 662:
                    // Removes the row chosen in the dialog from the adapter.
                    fragment.mAdapter.remove(fragment.pos);
                    if (fragment.pos == 0) {
                        fragment.mAdapter.setEmptyView(fragment.mViewEmpty);
                        fragment.mAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }

    /**
     * The flag check lets only the first result after a refresh or search wipe the list.
     */
    private void clearDatas() {
        if (isRefresh) {
            isRefresh = false;
            mAdapter.getData().clear();
        }
    }

    /**
     * Index of the row awaiting deletion, written by the dialog and read by cases 701 and 662.
     */
    int pos;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
