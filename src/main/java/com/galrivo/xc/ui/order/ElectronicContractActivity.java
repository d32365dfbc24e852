/*
 * Shows an order's two electronic contracts as a list of titles that open full-screen image
 * viewers. init sends getContractDetail with the order id from the intent and the user's login
 * name and token. ApplyTableController reports back through MyHandler, which fills the shared
 * mList with two fixed titles and refreshes ApplyImgAdapter. Tapping a row reads that row's image
 * list from the same controller and passes it to FullImgActivity. getExtra must run before init so
 * orderId is set, and findView must build mAdapter before setListener attaches the click listener.
 */
package com.galrivo.xc.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.ui.user.apply.ApplyImgAdapter;
import com.galrivo.xc.ui.user.apply.ApplyTableController;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicContractActivity extends BaseActivity {
    /**
     * Also used as an intent extra key when this screen opens FullImgActivity.
     */
    public static final String TAG = "ElectronicContractActivity";
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Holds the fetched contract images; the click handler reads them later, so it must be the
     * same instance the request went through.
     */
    ApplyTableController mApplyTableController;
    MyHandler mHandler = new MyHandler(this);
    Map<String, Object> params = new HashMap<>();
    /**
     * Row titles shown by the adapter; the handler changes this list in place, so the adapter sees
     * the change only after notifyDataSetChanged.
     */
    List<String> mList = new ArrayList<>();
    ApplyImgAdapter mAdapter;
    String orderId;

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            // Stays null when there is no intent or the extra is absent, and that null id is then
            // handed to getContractDetail as it is.
            orderId = getIntent().getStringExtra("orderid");
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("电子合同");

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApplyImgAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        mApplyTableController = new ApplyTableController(ElectronicContractActivity.this, mHandler);
        // Credentials come from the application's user entity; the phone number is sent under the
        // loginName key.
        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        mApplyTableController.getContractDetail(orderId, params);
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 opens the images from getListDaigou and row 1 those from getListJieKuan;
                // any other position does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ElectronicContractActivity.this, FullImgActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra(TAG, "tag");
                        // The cast needs the returned list to be an ArrayList at run time,
                        // otherwise it throws ClassCastException.
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) mApplyTableController.getListDaigou());
                        CommUtil.startActivity(ElectronicContractActivity.this, intent);
                        break;
                    case 1:
                        Intent intentJk = new Intent(ElectronicContractActivity.this, FullImgActivity.class);
                        intentJk.putExtra("position", position);
                        intentJk.putExtra(TAG, "tag");
                        intentJk.putStringArrayListExtra("imgs", (ArrayList<String>) mApplyTableController.getListJieKuan());
                        CommUtil.startActivity(ElectronicContractActivity.this, intentJk);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_contract;
    }

    static class MyHandler extends Handler {
        /**
         * Weak so a queued message does not keep a finished activity alive; once it is collected,
         * get returns null and the message is dropped.
         */
        WeakReference<ElectronicContractActivity> mWeakReference;

        public MyHandler(ElectronicContractActivity activity) {
            mWeakReference = new WeakReference<ElectronicContractActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ElectronicContractActivity mActivity = mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                // 32 (loan images) or 33 (purchase images) shows both titles; the list is
                // cleared first, so both arriving still shows each title once.
                case 32:
                case 33:
                    mActivity.mList.clear();
                    List<String> list = new ArrayList<>();
                    list.add("以租代购合同");
                    list.add("借款合同");
                    // The titles are fixed text, not taken from the response; the images
                    // themselves stay in the controller.
                    mActivity.mList.addAll(list);
                    mActivity.mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
