/*
 * Lists the user's loan records page by page, with pull-to-refresh, load-more, a footer after the
 * final batch and an empty view that offers to apply for a loan. MyLoanController receives
 * mHandler and reports each request through Message codes. MyHandler appends the controller's
 * records to mList, switches load-more on or off, and shows the footer or the empty state. Tapping
 * a row opens ApplyTableActivity for that row's order.
 */
package com.galrivo.xc.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.ui.user.adapter.MyLoadAdapter;
import com.galrivo.xc.ui.user.apply.ApplyTableActivity;
import com.galrivo.xc.ui.user.apply.MyLoanController;
import com.galrivo.xc.ui.user.apply.data.MyLoanEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyLoanActivity extends BaseActivity {
    @BindView(R.id.loan_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_loan)
    RelativeLayout mLlLoan;
    MyLoadAdapter mAdapter;
    MyLoanController mMyLoanController;
    private LoadService mLoadService;
    View mFootView;
    //创建Handler对象
    MyHandler mHandler = new MyHandler(this);
    List<MyLoanEntity.RecordsBean> mList = new ArrayList<>();
    /**
     * Empty rather than null when nobody is logged in. findView fills them from the logged-in
     * user.
     */
    String phone = "", token = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan;
    }

    /**
     * Static and holding the activity weakly, so queued results do not keep a finished activity
     * alive. Messages that arrive after the activity is collected are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<MyLoanActivity> mWeakReference;

        public MyHandler(MyLoanActivity activity) {
            mWeakReference = new WeakReference<MyLoanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyLoanActivity activity = mWeakReference.get();
            if (activity == null) return;
            activity.mRefreshLayout.setRefreshing(false);
            // mLoadService stays null until init registers it, so it is checked before the loading
            // state is left.
            if (activity.mLoadService != null)
                activity.mLoadService.showSuccess();
            switch (msg.what) {
                // More pages may follow, so the records are appended and load-more stays enabled.
                case 1:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(true);
                    activity.mList.addAll(activity.mMyLoanController.getRecordsBeanList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                // Appends with load-more turned off, then shows mFootView. Existing footers are
                // removed first, so repeated case 2 results leave a single footer.
                case 2:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mList.addAll(activity.mMyLoanController.getRecordsBeanList());
                    activity.mAdapter.notifyDataSetChanged();
                    if (activity.mAdapter.getFooterViewsCount() > 0) {
                        activity.mAdapter.removeAllFooterView();
                    }
                    activity.mAdapter.addFooterView(activity.mFootView);
                    break;
                case 3:
                    // Nothing to show: load-more stops and the screen switches to the empty
                    // callback configured in init.
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    if (activity.mLoadService != null)
                        activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }

    @Override
    public void getExtra() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication.close is a shared flag. When it is set, this screen finishes as soon as it
        // comes back to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("我的贷款");
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyLoadAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.main_green);
        //1.初始化footerView
        if (mFootView == null) {
            mFootView = LayoutInflater.from(this).inflate(R.layout.layout_loan_footview, null);

        }

    }

    @Override
    public void init() {


        mMyLoanController = new MyLoanController(this, mHandler);

        // LoadSir wraps the ll_loan container, so its callbacks replace the list area inside it.
        mLoadService = LoadSir.getDefault().register(getViewInstance(R.id.ll_loan));

        // The empty view is relabelled for loans. Its button opens ApplyTableActivity with
        // applyloan set to true and an empty orderid.
        mLoadService.setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView tvBtn = view.findViewById(R.id.tvBtnNull);
            TextView tvText = view.findViewById(R.id.tvTextNull);
            tvBtn.setText("申请贷款");
            tvText.setText("暂无贷款记录");

            tvBtn.setOnClickListener(view1 -> {
                Intent intent = new Intent(this, ApplyTableActivity.class);
                intent.putExtra("applyloan", true);
                intent.putExtra("orderid", "");
                CommUtil.startActivity(this, intent);
            });
        });


        // Sends the first page request. Later pages come through the load-more listener.
        mMyLoanController.selectUserEntryOrderList(token, phone);
    }

    @Override
    public void setListener() {


        mRefreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // Refresh empties the list, rewinds the controller to page 1 and asks again. The
            // handler then appends the new first page.
            mMyLoanController.setIndexPage(1);
            mMyLoanController.selectUserEntryOrderList(token, phone);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            mMyLoanController.selectUserEntryOrderList(token, phone);
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyLoanActivity.this, ApplyTableActivity.class);
                // Takes the order id from the adapter's data at the tapped position, and chakan is
                // set to 2 for this view.
                intent.putExtra("orderid", mAdapter.getData().get(position).getOrderId());
                intent.putExtra("chakan", 2);
                CommUtil.startActivity(MyLoanActivity.this, intent);
            }
        });
    }
}
