/*
 * Shows a pull-to-refresh list of cars for one category, chosen by the "carType" extra, under a
 * header whose text and background depend on that category. Both init and refresh ask
 * IndexController for the same data, using the type, the city code and fixed arguments 1 and 20.
 * The controller reports back through MyHandler, which stops the spinner and then either replaces
 * the list with the controller's hot car list or shows an empty state. Tapping a row opens car
 * detail with that row's sku_id. The empty-state button posts a CarEvent of type 3 and closes the
 * screen.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.base.error.NullBtnCallback;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.home.adapter.CarDataAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarTypeActivity extends BaseActivity {

    /**
     * Key of the category code extra; findView handles codes 2, 3, 8, 9, 10, 11, 20 and 21.
     */
    public static final String CAR_TYPE = "carType";
    @BindView(R.id.rcl_car_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.srfl_car_type)
    SwipeRefreshLayout mRefreshLayout;
    IndexController mIndexController;
    int type;
    MyHandler mMyHandler = new MyHandler(this);
    List<HomeCarEntity.RecordsBean> mList = new ArrayList<>();
    private View mTopView;
    CarDataAdapter mAdapter;
    TextView mTvName;
    TextView mTvTitle;
    String cityCode;

    @BindView(R.id.rl_car_type)
    RelativeLayout mLayoutType;
    private LoadService mLoadService;
    String phone, token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type;
    }

    @Override
    public void getExtra() {
        // -1 means no category was passed, and both init and refresh then skip loading.
        type = getIntent().getIntExtra(CAR_TYPE, -1);
        // The header is inflated here, before findView runs, so that the switch there can set its
        // text.
        mTopView = LayoutInflater.from(this).inflate(R.layout.layout_img, null);
        mTvName = (TextView) mTopView.findViewById(R.id.tv_car_type_title_txt);
        mTvTitle = (TextView) mTopView.findViewById(R.id.tv_car_type_name_txt);
        // City code passed unchanged to every data request.
        cityCode = getIntent().getStringExtra("LocanionCode");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // An unknown type leaves the page title and header text unset. Types 9, 10 and 11 keep the
        // layout's default background.
        switch (type) {
            //超低首付
            case 2:
                mPageHead.setTitleText("超低首付");
                mTvTitle.setText("超低首付 轻松开好车");
                mLayoutType.setBackgroundColor(Color.parseColor("#20cec6"));
                break;
            //超低月供
            case 3:
                mPageHead.setTitleText("超低月供");
                mTvTitle.setText("便捷购车 还款无忧");
                mLayoutType.setBackgroundColor(Color.parseColor("#2653CF"));
                break;
            //爆款车型
            case 8:
                mPageHead.setTitleText("爆款车型");
                mTvTitle.setText("人气爆款热销中");
                mLayoutType.setBackgroundColor(Color.parseColor("#23DCC0"));
                break;
            //新车上架
            case 9:
                mPageHead.setTitleText("新车上架");
                mTvTitle.setText("新品潮车 抢先体验");
                break;
            //新车热销
            case 10:
                mPageHead.setTitleText("新车热销");
                mTvTitle.setText("时尚新宠 好车好价");
                break;
            //特价专区
            case 11:
                mPageHead.setTitleText("特价专区");
                mTvTitle.setText("好价推荐 品质尽享");
                break;
            //精选SUV
            case 20:
                mPageHead.setTitleText("精选SUV");
                mTvTitle.setText("空间大，性能好，安全性高");
                mLayoutType.setBackgroundColor(Color.parseColor("#9827D1"));
                break;
            //工薪一族
            case 21:
                mPageHead.setTitleText("工薪一族");
                mTvTitle.setText("千元月供，购车无压力");
                mLayoutType.setBackgroundColor(Color.parseColor("#2653CF"));
                break;
        }
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setColorSchemeResources(R.color.main_green);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this, 10)));
        mAdapter = new CarDataAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Any existing headers are removed so the header view is added only once.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeAllHeaderView();
        }
        mAdapter.addHeaderView(mTopView);
        mIndexController = new IndexController(this, mMyHandler);
        // The empty state is drawn over the refresh layout, and its button asks, through RxBus,
        // for a CarEvent of type 3, then finishes this activity.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout)
                .setCallBack(NullBtnCallback.class, (context, view) -> {
            TextView textView = view.findViewById(R.id.tvBtnNull);
            textView.setOnClickListener(view1 -> {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                CommUtil.finishActivity(this);
            });
        });
    }

    @Override
    public void init() {
        // Uses the same fixed arguments as the refresh listener, so a pull reloads the same
        // request rather than fetching further data.
        if (type != -1)
            mIndexController.getCarTypeDatas(type, cityCode, 1, 20);
    }

    @Override
    public void setListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(() -> {
            if (type != -1)
                mIndexController.getCarTypeDatas(type, cityCode, 1, 20);
        });
        // The item's car id is read from mList at the clicked position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("car_id", mList.get(position).sku_id);
            CommUtil.startActivity(this, intent);
        });
    }

    static class MyHandler extends Handler {
        WeakReference<CarTypeActivity> mWeakReference;

        public MyHandler(CarTypeActivity activity) {
            mWeakReference = new WeakReference<CarTypeActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            CarTypeActivity activity = mWeakReference.get();
            if (activity == null)
                return;
            // Every message stops the spinner and shows the content first, so in case 1 the
            // empty-state callback then replaces that success view.
            activity.mRefreshLayout.setRefreshing(false);
            if (activity.mLoadService != null)
                activity.mLoadService.showSuccess();
            switch (msg.what) {
                case 275:
                    // Message 275 replaces the adapter's data instead of appending, so a refresh
                    // does not duplicate rows.
                    activity.mAdapter.getData().clear();
                    activity.mAdapter.addData(activity.mIndexController.getHotCarList());
                    break;
                case 1:
                    activity.mLoadService.showCallback(NullBtnCallback.class);
                    break;
            }
        }
    }
}
