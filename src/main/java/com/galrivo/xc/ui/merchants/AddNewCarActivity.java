/*
 * Lets a merchant browse a paged car list, pick one car as new or used, and move on to the
 * matching plan screen. Requests to McController are started with getCurrentTime and a code; the
 * handler cases with that code then call the list or addNext endpoints, passing
 * mMcController.getTime(). The field type records which list is active (default, brand and series,
 * or keyword), so load-more asks again for the same list. Results come back as handler messages:
 * appended pages, an empty view, the last page, or the screen to open after addNext. mList backs
 * the adapter, and the selection flags stored on its items decide which path the next button
 * takes.
 */
package com.galrivo.xc.ui.merchants;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.entity.McPlanEntity;
import com.galrivo.xc.ui.home.activity.CarBrandActivity;
import com.galrivo.xc.ui.home.activity.SearchActivity;
import com.galrivo.xc.ui.merchants.adapter.McPlanAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddNewCarActivity extends BaseActivity {


    @BindView(R.id.iv_mc_back)
    ImageView mIvMcBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_car;
    }

    @Override
    public void getExtra() {
        hideTitleBar();

    }

    @BindView(R.id.iv_mv_add_car_search)
    ImageView mIvMvAddCarSearch;
    @BindView(R.id.iv_mv_add_car_brand)
    ImageView mIvMvAddCarBrand;

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    private View mViewEmpty;
    private String phone;
    /**
     * Created with the activity and handed to McController in init, so all request results and
     * follow-up steps arrive on this handler.
     */
    MyHandler mHandler = new MyHandler(this);
    McController mMcController;
    @BindView(R.id.tl_title_bar)
    RelativeLayout mTlTitleBar;

    /**
     * A static class holding only a weak reference, so queued messages do not keep a finished
     * activity in memory; messages that arrive after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<AddNewCarActivity> mWeakReference;

        public MyHandler(AddNewCarActivity activity) {
            mWeakReference = new WeakReference<AddNewCarActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddNewCarActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Codes 101, 102 and 103 load the default, brand-and-series and keyword lists,
                // reading the filter fields saved in onActivityResult.
                case 101:
                    activity.mMcController.mcAddProductList(activity.phone, activity.token, activity.businessId, activity.mMcController.getTime());
                    break;
                // Cases 1 to 3 use results held by the controller: 1 appends a page and ends the
                // load-more spinner, 2 shows the empty view, and 3 appends the last page and turns
                // load-more off.
                case 1:
                    activity.mAdapter.loadMoreComplete();
                    activity.mAdapter.addData(activity.mMcController.getMcPlanEntityList());
                    break;
                case 2:
                    activity.mAdapter.setEmptyView(activity.mViewEmpty);
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    activity.mAdapter.setEnableLoadMore(false);
                    activity.mAdapter.addData(activity.mMcController.getMcPlanEntityList());
                    break;
                case 102:
                    activity.mMcController.mcAddProductBrandList(activity.phone, activity.token, activity.businessId,
                            activity.brandId, activity.seriesId, activity.mMcController.getTime());
                    break;
                case 103:
                    activity.mMcController.mcAddProductKeyList(activity.phone, activity.token, activity.businessId, activity.brandNameKey, activity.mMcController.getTime());
                    break;
                // addNext gets 1 for a new car or 2 for a used one, and the code to send back when
                // done: 106 or 107.
                case 104:
                    activity.mMcController.addNext(activity.phone, activity.token, activity.businessId, activity.mMcPlanEntity.carId, 1, activity.mMcController.getTime(),
                            106);
                    break;
                case 105:
                    activity.mMcController.addNext(activity.phone, activity.token, activity.businessId, activity.mMcPlanEntity.carId, 2, activity.mMcController.getTime(),
                            107);
                    break;
                // Both next screens read mMcPlanEntity, which the next button has already checked
                // is non-null.
                case 106:
                    Intent intent1 = new Intent(activity, McPlanActivity.class);

                    intent1.putExtra("carTitle", activity.mMcPlanEntity.carNameCn);
                    intent1.putExtra("carId", activity.mMcPlanEntity.carId);
                    intent1.putExtra("skuId", activity.mMcController.getSkuId());
                    CommUtil.startActivity(activity, intent1);
                    break;
                case 107:
                    Intent intent2 = new Intent(activity, McSecondCarPlanDetialActivity.class);

                    intent2.putExtra("carId", activity.mMcPlanEntity.carId);

                    intent2.putExtra("carOldId", activity.mMcController.getCarOldId());
                    intent2.putExtra("skuId",activity.mMcController.getSkuId());
                    intent2.putExtra("isAdd", true);

                    CommUtil.startActivity(activity, intent2);
                    break;
                // Posted by a double tap on the title bar.
                case 901:
                    activity.mRecyclerView.scrollToPosition(0);
                    break;
            }
        }
    }

    private String token;
    private String businessId;

    McPlanAdapter mAdapter;

    @Override
    public void findView() {
        // The empty view is inflated against the RecyclerView's parent for layout params but not
        // attached; case 2 hands it to the adapter.
        mViewEmpty = getLayoutInflater().inflate(R.layout.layout_null, (ViewGroup) mRecyclerView.getParent(), false);
        // These values come from the application's user entity, so a logged-in user must already
        // be set when the activity starts.
        phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        token = MyApplication.getApplication().mUserEntity.getUserToken();
        businessId = MyApplication.getApplication().businessId;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this, 10)));

        // The adapter is built on mList itself; clearing mList and calling notifyDataSetChanged
        // empties the screen, and positions in click callbacks index into mList.
        mAdapter = new McPlanAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        mMcController = new McController(this, mHandler);
        // The first page of the unfiltered list is requested as soon as the controller exists.
        mMcController.getCurrentTime(101);


    }

    @Override
    public void setListener() {

        // Each load-more asks again for the list chosen by type: 0 sends 101, 1 sends 102 and 2
        // sends 103.
        mAdapter.setOnLoadMoreListener(() -> {
            switch (type) {
                case 0:
                    mMcController.getCurrentTime(101);
                    break;
                case 1:
                    mMcController.getCurrentTime(102);
                    break;
                case 2:
                    mMcController.getCurrentTime(103);

                    break;
            }

        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rb_mc_plan_rb1:
                    reSetAdapter1(position);
                    break;
                case R.id.rb_mc_plan_rb2:
                    reSetAdapter2(position);
                    break;
            }
            // The tapped item becomes the selection for the next button after its flags are reset.
            mMcPlanEntity = mList.get(position);
        });

        //双击标题栏滑到第一位
        mTlTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous tap time moves into mLastTime before the new one is read. Taps at
                // 1000 and 1200 ms differ by 200, under 300, so the list scrolls to the top; both
                // times then reset to 0 so a third quick tap starts over.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();

                if (mCurTime - mLastTime < 300) {
                    mCurTime = 0;
                    mLastTime = 0;
                    mHandler.sendEmptyMessage(901);
                }
            }
        });

    }

    /**
     * Clearing both flags on every item first keeps at most one item marked, and reSetAdapter1
     * marks it as new while reSetAdapter2 marks it as used, so an item never has both flags.
     */
    private void reSetAdapter1(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isNewCar = false;
            mList.get(i).isOldCar = false;
        }
        mList.get(position).isNewCar = true;

        mAdapter.notifyDataSetChanged();
    }

    private void reSetAdapter2(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isNewCar = false;
            mList.get(i).isOldCar = false;
        }
        mList.get(position).isOldCar = true;
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_mc_back, R.id.iv_mv_add_car_search, R.id.iv_mv_add_car_brand, R.id.tv_add_new_car_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mc_back:
                CommUtil.finishActivity(AddNewCarActivity.this);
                break;
            case R.id.iv_mv_add_car_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("isNewCar", true);
                CommUtil.startActivityForResult(AddNewCarActivity.this, intent, 199);
                break;
            case R.id.iv_mv_add_car_brand:
                Intent intent1 = new Intent(this, CarBrandActivity.class);
                CommUtil.startActivityForResult(AddNewCarActivity.this, intent1, 200);

                break;
            case R.id.tv_add_new_car_next:

                // Nothing happens until an item has been tapped; a selected item not marked new
                // takes the used-car path through 105.
                if (mMcPlanEntity != null) {

                    if (mMcPlanEntity.isNewCar) {
                        mMcController.getCurrentTime(104);
                    } else {
                        mMcController.getCurrentTime(105);
                    }
                }
                break;
        }
    }

    int type = 0;//判断是从哪里回来的  判断是走哪个接口  默认不传  品牌+车系 关键字

    private String brandId;
    private String seriesId;
    private String brandNameKey;
    //0:默认不传  1:品牌+车系  2关键字
    //点击加载更多传相对应的带过去

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // A brand result switches to brand-and-series mode, clears the list, turns
                // load-more back on and resets the page to 1 before requesting, so the filtered
                // list starts from its first page.
                if (resultCode == RESULT_OK) {
                    brandId = data.getStringExtra("brandId");
                    seriesId = data.getStringExtra("seriesId");

                    MLog.e(brandId);
                    MLog.e(seriesId);

                    type = 1;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(true);

                    mMcController.setIndexPage(1);

                    mMcController.getCurrentTime(102);

                }
                break;
            case 199:
                if (resultCode == RESULT_OK) {

                    // The search screen returns the keyword under the "BrandId" extra, and it is
                    // stored as brandNameKey for keyword mode.
                    brandNameKey = data.getStringExtra("BrandId");
                    type = 2;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(true);
                    mMcController.setIndexPage(1);
                    mMcController.getCurrentTime(103);
                }

                break;
        }
    }

    /**
     * Shared with mAdapter as its data list; the reset methods change the flags on these items
     * directly before refreshing.
     */
    List<McPlanEntity> mList = new ArrayList<>();
    McPlanEntity mMcPlanEntity;
    long mLastTime = 0;
    long mCurTime = 0;
}
