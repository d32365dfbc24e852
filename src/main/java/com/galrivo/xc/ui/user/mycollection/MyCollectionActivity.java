/*
 * Shows the signed-in user's favourites in a pull-to-refresh list with load-more paging. findView
 * reads the phone and token and builds the controller and adapter around one shared list. init
 * requests the first page and registers the empty-state layer, and setListener wires up refresh
 * and load-more. Results arrive as messages to MyHandler, which appends the controller's latest
 * page to the shared list and switches between the list, the load-more footer and the empty state.
 */
package com.galrivo.xc.ui.user.mycollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.error.NullBtnCallback;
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

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * These stay empty when no user is signed in, and then init sends no request.
     */
    public String phone = "";
    public String token = "";
    private MyCollectionAdapter mAdapter;
    private CollectionController mCollectionController;
    /**
     * Created along with the activity on the main thread, so its messages are handled there and
     * may touch views.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * The same list object is passed to the adapter, so rows appended here or removed by the
     * adapter show after a notify call.
     */
    private List<CollectionEntity.RecordsBean> mList = new ArrayList<>();
    private LoadService mLoadService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_colletion;
    }

    @Override
    public void getExtra() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A global flag makes this screen close itself whenever it comes back to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("我的收藏");
        mCollectionController = new CollectionController(mHandler, this);
        UserEntity userEntity = MyApplication.getApplication().getUserEntity();
        if (userEntity != null) {
            phone = userEntity.getUserVo().getTelphone();
            token = userEntity.getUserToken();
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // phone and token are copied into the adapter here, so they must be read before this line.
        mAdapter = new MyCollectionAdapter(mList, mCollectionController, phone, token);
        mRecycleView.setAdapter(mAdapter);

    }

    /**
     * 收藏列表
     */
    @Override
    public void init() {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(phone)) {
            mCollectionController.collectionList(phone, token);
        }
        // Wraps the refresh layout so the empty-state callback can replace it; the button in that
        // state posts a CarEvent of type 3 on RxBus and closes this activity.
        mLoadService = LoadSir.getDefault().register(mSwipeRefreshLayout).setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = (TextView) view.findViewById(R.id.tvBtnNull);
            TextView tvTextNull = (TextView) view.findViewById(R.id.tvTextNull);
            textView.setOnClickListener(v -> {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(this);

            });
        });
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh starts again from page 1; the list is cleared and shown empty first, so the
            // returned page is not appended after old rows.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mCollectionController.setIndexPage(1);
            mCollectionController.collectionList(phone, token);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Load-more uses the controller's current indexPage, which the previous response
            // already advanced.
            mCollectionController.collectionList(phone, token);
        }, mRecycleView);
    }

    static class MyHandler extends Handler {
        /**
         * Held weakly so that a message still queued after the activity is gone does not keep it
         * reachable; such messages are dropped at the null check.
         */
        WeakReference<MyCollectionActivity> mReference;

        public MyHandler(MyCollectionActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyCollectionActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Every message first stops the refresh spinner and shows the list layer; the case
            // below may then switch back to the empty state.
            activity.mSwipeRefreshLayout.setRefreshing(false);
            if (activity.mLoadService != null) {
                activity.mLoadService.showSuccess();
            }
            switch (msg.what) {
                case CollectionController.MSG_ACOLLECTION_LIST_NULL:
                    // Empty result: the load-more footer is closed and turned off, and the
                    // empty-state layer is shown.
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
                case CollectionController.MSG_COLLECTION_LIST_NO_MORE:
                    // Last page: its rows are appended and load-more is turned off, so no further
                    // page is requested.
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mList.addAll(activity.mCollectionController.getList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case CollectionController.MSG_COLLECTION_LIST_SUCCESS:
                    // Full page: its rows are appended and load-more stays on for the next page.
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.setEnableLoadMore(true);
                    activity.mList.addAll(activity.mCollectionController.getList());
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case CollectionController.MSG_DEL_COLLECTION_CAR:
                    // The adapter removed the row when delete was tapped, so here the empty state
                    // is only shown once no rows are left.
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    if (activity.mAdapter.getData().size() == 0) {
                        activity.mLoadService.showCallback(NullBtnCallback.class);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 6 is the one the adapter uses to open car details. On RESULT_OK (the
            // favourite was toggled) the list is reloaded from page 1.
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mCollectionController.setIndexPage(1);
                    mCollectionController.collectionList(phone, token);
                }
                break;

            default:
                break;
        }
    }
}
