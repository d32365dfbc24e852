/*
 * Builds the home screen as one vertical list. The list's header holds a banner carousel, a
 * four-column brand and price grid, four two-column car groups and several shortcut tiles, and
 * paged recommended cars follow below it. Three controllers make the requests and report back
 * through one shared MyHandler, whose message code decides which backing list is refilled and
 * which adapter is notified. Clicks open detail, type-list, web or login screens, or post CarEvent
 * objects or strings on the RxBus for others to act on. A scroll listener turns the summed scroll
 * distance into the opacity and colours of the host activity's title bar.
 */
package com.galrivo.xc.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.bidding.BiddingController;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.LoginBiddingActivity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.home.activity.CarTypeActivity;
import com.galrivo.xc.ui.home.adapter.HomeTypeAdapter;
import com.galrivo.xc.ui.home.adapter.IndexAdapter;
import com.galrivo.xc.ui.home.adapter.Tadapter;
import com.galrivo.xc.ui.home.entity.IndexEnterEntity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.ScreenUtils;
import com.galrivo.xc.util.StatusBarUtil;
import com.galrivo.xc.widget.GridSpacingItemDecoration;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */

public class IndexFragment extends BaseFragment {
    /**
     * Host activity, cast from getBaseActivity in show. Its city code, phone, token, unread flag
     * and title-bar views are read throughout this class, so show must run before init and before
     * any listener fires.
     */
    private MainActivity mMainActivity;
    /**
     * Banner height in pixels, computed in init. The scroll listener fades the title bar in over
     * this distance and switches the title colours at half of it.
     */
    public int bannarHeight = 0;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvLoadMore2, mTvLoadMore3, mTvLoadMore4, mTvLoadMore5, mTvScroll;


    /**
     * Both views are inflated once and kept when the fragment's view is rebuilt. mTopView becomes
     * the header of mIndexAdapter instead of being placed in the layout.
     */
    private View mTopView, mView;
    private LinearLayout mLayoutOne, mLayoutTwo, mLayoutThree, mLayoutFour, mLayoutA0, mLayoutA1, mLayoutA2, mLayoutA3, mLayoutIcon, mLayoutBrandPrice;
    private ImageView mIvBannar1, mIvIcon1, mIvIcon2, mIvIcon3;
    /**
     * One handler is shared by all three controllers, so every response arrives here as a message
     * code.
     */
    private MyHandler mHandler = new MyHandler(this);
    private IndexAdapter mIndexAdapter;
    private Tadapter mTadapter0, mTadapter1, mTadapter2, mTadapter3;

    private HomeController mHomeController;
    private IndexController mIndexController;
    private BiddingController mBiddingController;
    /**
     * Backs mIndexAdapter. Later pages of recommendations are appended to it with addData.
     */
    private List<HomeCarEntity.RecordsBean> mCarList = new ArrayList<>();

    /**
     * These lists back the two-column grids mTadapter0 to mTadapter3. The handler fills each one
     * with at most six cars, and the grid click listeners index straight into them by position.
     */
    private List<HomeCarEntity.RecordsBean> mAList0 = new ArrayList<>();
    private List<HomeCarEntity.RecordsBean> mAList1 = new ArrayList<>();
    private List<HomeCarEntity.RecordsBean> mAList2 = new ArrayList<>();
    private List<HomeCarEntity.RecordsBean> mAList3 = new ArrayList<>();
    /**
     * Copy of the controller's banner list, made in message 1 and handed to the banner widget.
     */
    private List<HomeBannerEntity> mBannarList = new ArrayList<>();
    /**
     * Backs mHomeTypeAdapter. Message 3 rebuilds it, and the grid's click listener reads it by
     * position.
     */
    private List<IndexEnterEntity> mEnterEntities = new ArrayList<>();
    private HomeTypeAdapter mHomeTypeAdapter;
    /**
     * Shared by the promo image, the four load-more labels and the first shortcut tile. Each of
     * them posts a CarEvent of type 3 with no id, name or position.
     */
    View.OnClickListener mLoadMoreListener = view -> {
        CarEvent carEvent = new CarEvent();
        carEvent.setType(3);
        RxBus.getInstance().post(carEvent);
    };
    private Banner home_banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only on first creation and reused afterwards, so the header views
        // and backing lists keep their content.
        if (mView == null) {
            mView = inflater.inflate(R.layout.index_layout, container, false);
        }
        if (mTopView == null) {
            // Inflated without a parent because it is attached later as a list header.
            mTopView = inflater.inflate(R.layout.index_top_layout, null);
        }
        // A reused mView can still be attached to the previous container. A view can have only one
        // parent, so the framework would throw when the view is added again unless it is detached
        // first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // The base class is called only after mView exists, and this method returns mView rather
        // than the base result.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        mMainActivity = (MainActivity) getBaseActivity();
    }


    /**
     * Spacing for the two-column grids, in pixels.
     */
    int spacing;

    @Override
    public void findView() {
        // Computed before initTopView because initTopView reads it for the item decorations. On
        // the first call it would still be 0 if this line came later.
        spacing = CommUtil.dip2px(getBaseActivity(), 10);
        initTopView(mTopView);
        mTvScroll = mView.findViewById(R.id.txt_scroll);
        mRecyclerView = mView.findViewById(R.id.home_ry);
        mSwipeRefreshLayout = mView.findViewById(R.id.home_refresh_layout);
        // The spinner travels from 30 px above the top to 150 px down, and the true flag makes it
        // scale as it appears.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_green);
        mSwipeRefreshLayout.setProgressViewOffset(true, -30, 150);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mIndexAdapter = new IndexAdapter(mCarList);
        mRecyclerView.setAdapter(mIndexAdapter);
        // Any header already on the adapter is removed before mTopView is added, so the header
        // appears only once.
        if (mIndexAdapter.getHeaderLayoutCount() > 0) {
            mIndexAdapter.removeHeaderView(mTopView);
        }
        mIndexAdapter.addHeaderView(mTopView);
    }

    @Override
    public void init() {
        int screenWidth = ScreenUtils.getScreenWidth(getBaseActivity());
        // Scales the banner to the screen width with a 220:375 ratio. At density 2 on a 1080 px
        // screen, 440 * 1080 / 750 gives 633 px after integer division. Multiplying before
        // dividing matters: 440 / 750 alone is 0 in int arithmetic.
        bannarHeight = CommUtil.dip2px(mMainActivity, 220) * screenWidth / CommUtil.dip2px(mMainActivity, 375);
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(screenWidth, bannarHeight);
        home_banner.setLayoutParams(bannerLayoutParams);
        // The banner advances every 3000 ms.
        home_banner.setDelayTime(3000);
        // All three controllers report to mHandler, so in handleMessage the message code, not the
        // controller, picks the branch.
        mHomeController = new HomeController(getBaseActivity(), mHandler);
        mIndexController = new IndexController(getBaseActivity(), mHandler);
        mBiddingController = new BiddingController(getBaseActivity(), mHandler);
        // The first load covers banners, brands and recommendations only. The four city-based
        // groups are requested by refreshDatas.
        initData();

    }

    private void initData() {
        mHomeController.getIndexBannar("all");//banner获取
        mHomeController.getIndexBrandList();//品牌列表
        mHomeController.getHotCarType();//首页推荐第一页
    }

    /**
     * Requests four car groups for one city code, all with the same trailing arguments 1 and 6.
     * The handler shows at most six cars per group in any case.
     */
    public void refreshDatas(String code) {
        mIndexController.getCarTypeDatas(10, code, 1, 6);//车型
        mIndexController.getCarTypeDatas(9, code, 1, 6);//车型
        mIndexController.getCarTypeDatas(2, code, 1, 6);//车型
        mIndexController.getCarTypeDatas(22, code, 1, 6);//车型
    }


    @Override
    public void setListener() {
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (CommUtil.isConnected(getBaseActivity())) {
                // The list is emptied and shown from the top again, so the summed scroll distance
                // restarts at 0 to keep the title-bar fade in step.
                mDistance = 0;
                // Both lists are cleared and notified before the new requests go out, so old
                // entries never sit beside new ones. The handler refills them when the responses
                // arrive.
                mHomeTypeAdapter.getData().clear();
                mHomeTypeAdapter.notifyDataSetChanged();
                mIndexAdapter.getData().clear();
                mIndexAdapter.notifyDataSetChanged();
                // The controller's page is set back to 1 before the recommendation request is
                // repeated, to match the emptied list.
                mHomeController.setIndexPage(1);
                mHomeController.getIndexBannar("all");//banner获取
                mHomeController.getIndexBrandList();//品牌列表
                mHomeController.getHotCarType();//首页推荐第一页
                // Unlike the first load, a refresh also requests the four city groups, using the
                // activity's current city code.
                refreshDatas(mMainActivity.cityCode);
            } else {
                // When offline, no request is made and so no message would stop the spinner; it is
                // stopped here instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        //首页4*4
        mHomeTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The handler adds every brand entry (type 0) first and then at most four price
            // entries (type 1).
            if (mEnterEntities.get(position).getType() == 0) {//热门品牌
                // Brand entry: the position, the pinyin id and the pinyin value text are posted as
                // CarEvent type 0.
                CarEvent carEvent = new CarEvent();
                carEvent.setPosition(position);
                carEvent.setId(mEnterEntities.get(position).getId());
                carEvent.setName(mEnterEntities.get(position).getValueText());
                carEvent.setType(0);
                RxBus.getInstance().post(carEvent);
            } else {//热门车型
                // Price entry: the price code and value text are posted as CarEvent type 1. The
                // position still counts the brand entries that come before it.
                CarEvent carEvent = new CarEvent();
                carEvent.setId(mEnterEntities.get(position).getId());
                carEvent.setType(1);
                carEvent.setPosition(position);
                carEvent.setName(mEnterEntities.get(position).getValueText());
                RxBus.getInstance().post(carEvent);

            }
        });

        // 首页banner
        home_banner.setOnBannerListener(position -> {
            try {
                // The banner position indexes the controller's list, which message 1 also copied
                // into mBannarList.
                String url = mHomeController.getBannarList().get(position).urlPath;
                if (url.contains("toAppType")) {//app路由跳转
                    // TextUtils.split treats its second argument as a regular expression. strs[1]
                    // is the text after the first Type= and must match a code exactly, so a value
                    // with a suffix such as 1&x falls to the last branch.
                    String strs[] = TextUtils.split(url, "Type=");
                    if (strs[1].equals("31")) {//用车顾问
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                    } else if (strs[1].equals("32")) {//二手车
                        RxBus.getInstance().post("SecondCar");
                    } else if (strs[1].equals("1")) {//新车详情
                        // For a URL ending in ?id=123&toAppType=1, strs[0] ends with id=123&toApp.
                        // Its first &-piece ends with id=123, and splitting that on id= yields
                        // 123. A URL without id= gives a one-element array, and the resulting
                        // index exception is caught below.
                        String strs2[] = TextUtils.split(strs[0], "&");
                        String id = TextUtils.split(strs2[0], "id=")[1];
                        Intent intent = new Intent(mMainActivity, CarDetailActivity.class);
                        intent.putExtra("car_id", id);
                        CommUtil.startActivity(getBaseActivity(), intent);
                    } else if (strs[1].equals("2")) {//二手车详情
                        String strs2[] = TextUtils.split(strs[0], "&");
                        String id = TextUtils.split(strs2[0], "id=")[1];
                        Intent intent = new Intent(mMainActivity, SecondCarDetailActivity.class);
                        intent.putExtra("car_id", id);
                        CommUtil.startActivity(getBaseActivity(), intent);
                    } else {
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                    }
                } else if (!url.contains("/toapp/buycar")) {//Html5网页跳转
                    // A plain web page opens in the in-app web screen, with the banner name and
                    // the phone number. URLs that contain /toapp/buycar but not toAppType do
                    // nothing.
                    Intent intent = new Intent(getBaseActivity(), CarDateilHtmlActivity.class);
                    intent.putExtra("html", mHomeController.getBannarList().get(position).urlPath);
                    intent.putExtra("acName", mHomeController.getBannarList().get(position).bannerName);
                    intent.putExtra("phone", mMainActivity.phone);
                    CommUtil.startActivity(getActivity(), intent);
                }
            } catch (Exception e) {
                // Any parse or index failure only prints the stack trace, and the tap then does
                // nothing.
                e.printStackTrace();
            }

        });

        //点击跳转车型详情
        mIndexAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens new-car detail with the sku_id of the tapped recommendation.
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            intent.putExtra("car_id", mIndexAdapter.getData().get(position).sku_id);
            CommUtil.startActivity(getBaseActivity(), intent);
        });
        //首页推荐加载更多
        mIndexAdapter.setOnLoadMoreListener(() -> mHomeController.getHotCarType(), mRecyclerView);
        //icon点击跳转车型列表
        mIvIcon1.setOnClickListener(view -> {
            // Each icon opens the car-type list with its own type code.
            setTypeIntent(20);
        });
        mIvIcon2.setOnClickListener(view -> {
            setTypeIntent(8);

        });
        mIvIcon3.setOnClickListener(view -> {
            setTypeIntent(21);

        });
        //品牌点击进入详情
        mTadapter0.setOnItemClickListener((adapter, view, position) -> {
            // Each group's listener reads its own backing list. The positions match because that
            // adapter displays that same list.
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            intent.putExtra("car_id", mAList0.get(position).sku_id);
            CommUtil.startActivity(getBaseActivity(), intent);

        });
        mTadapter1.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            intent.putExtra("car_id", mAList1.get(position).sku_id);
            CommUtil.startActivity(getBaseActivity(), intent);

        });
        mTadapter2.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            intent.putExtra("car_id", mAList2.get(position).sku_id);
            CommUtil.startActivity(getBaseActivity(), intent);

        });
        mTadapter3.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            intent.putExtra("car_id", mAList3.get(position).sku_id);
            CommUtil.startActivity(getBaseActivity(), intent);

        });
        //跳转用车指导
        mIvBannar1.setOnClickListener(mLoadMoreListener);
        mTvLoadMore2.setOnClickListener(mLoadMoreListener);
        mTvLoadMore3.setOnClickListener(mLoadMoreListener);
        mTvLoadMore4.setOnClickListener(mLoadMoreListener);
        mTvLoadMore5.setOnClickListener(mLoadMoreListener);

        //icon切换
        mLayoutOne.setOnClickListener(mLoadMoreListener);
        mLayoutTwo.setOnClickListener(view -> {
            // Posts the plain string SecondCar instead of a CarEvent, the same string that banner
            // route 32 posts.
            RxBus.getInstance().post("SecondCar");
        });
        mLayoutThree.setOnClickListener(view -> {
            String html = "http://m.autoshop.example/biddingprice/tourist";
            // Opens a fixed web page with its own title; no login check is made here.
            Intent intent = new Intent(mMainActivity, CarDateilHtmlActivity.class);
            intent.putExtra("urlTitle", "竞价购车");
            intent.putExtra("html", html);
            CommUtil.startActivity(mMainActivity, intent);
        });
        mLayoutFour.setOnClickListener(view -> {
            String html = "https://m.autoshop.example/store/join?telphone=";
            if (isLogin()) {
                // When logged in, the phone and token are appended as query values of the join
                // page.
                html = html + mMainActivity.phone + "&token=" + mMainActivity.token;
                Intent intent = new Intent(mMainActivity, CarDateilHtmlActivity.class);
                intent.putExtra("html", html);
                CommUtil.startActivity(mMainActivity, intent);
            } else {
                Intent intent = new Intent(mMainActivity, LoginActivity.class);
                // When not logged in, the login screen is started from mMainActivity with request
                // code 102, and the join page is not opened on this tap.
                CommUtil.startActivityForResult(mMainActivity, intent, 102);
            }
        });


    }

    private void setTypeIntent(int carType) {
        // Passes the type code and the activity's current city code, the latter under the key
        // LocanionCode.
        Intent intent = new Intent(getBaseActivity(), CarTypeActivity.class);
        intent.putExtra("carType", carType);
        intent.putExtra("LocanionCode", mMainActivity.cityCode);
        CommUtil.startActivity(getBaseActivity(), intent);
    }

    private void initTopView(View mTopView) {
        // Looks up every header view and binds each grid to its backing list. setListener attaches
        // click listeners to these views, so this method must run first.
        home_banner = mTopView.findViewById(R.id.home_banner);
        mLayoutIcon = mTopView.findViewById(R.id.ll_index_icon);
        mIvBannar1 = mTopView.findViewById(R.id.iv_bannar1);
        mTvLoadMore2 = mTopView.findViewById(R.id.tv_index_load_more2);
        mTvLoadMore3 = mTopView.findViewById(R.id.tv_index_load_more3);
        mTvLoadMore4 = mTopView.findViewById(R.id.tv_index_load_more4);
        mTvLoadMore5 = mTopView.findViewById(R.id.tv_index_load_more5);

        RecyclerView mRecyclerView0 = mTopView.findViewById(R.id.recycleView_0);
        RecyclerView mRecyclerView1 = mTopView.findViewById(R.id.recycleView_1);
        RecyclerView mRecyclerView2 = mTopView.findViewById(R.id.recycleView_2);
        RecyclerView mRecyclerView3 = mTopView.findViewById(R.id.recycleView_3);
        mLayoutOne = mTopView.findViewById(R.id.ll_index_1);
        mLayoutTwo = mTopView.findViewById(R.id.ll_index_2);
        mLayoutThree = mTopView.findViewById(R.id.ll_index_3);
        mLayoutFour = mTopView.findViewById(R.id.ll_index_4);
        //根据品牌
        mLayoutA0 = mTopView.findViewById(R.id.ll_a_0);
        mLayoutA1 = mTopView.findViewById(R.id.ll_a_1);
        mLayoutA2 = mTopView.findViewById(R.id.ll_a_2);
        mLayoutA3 = mTopView.findViewById(R.id.ll_a_3);

        mRecyclerView0.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mRecyclerView1.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mRecyclerView2.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mRecyclerView3.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mTadapter0 = new Tadapter(mAList0, 0);
        mTadapter1 = new Tadapter(mAList1, 1);
        mTadapter2 = new Tadapter(mAList2, 2);
        mTadapter3 = new Tadapter(mAList3, 3);
        mRecyclerView0.setAdapter(mTadapter0);
        mRecyclerView1.setAdapter(mTadapter1);
        mRecyclerView2.setAdapter(mTadapter2);
        mRecyclerView3.setAdapter(mTadapter3);

        mIvIcon1 = mTopView.findViewById(R.id.iv_index_icon1);
        mIvIcon2 = mTopView.findViewById(R.id.iv_index_icon2);
        mIvIcon3 = mTopView.findViewById(R.id.iv_index_icon3);

        mLayoutBrandPrice = mTopView.findViewById(R.id.ll_index_brand_price);


        // Banner images load through GlideImageLoader; the image list itself arrives in message 1.
        home_banner.setImageLoader(new GlideImageLoader());
        RecyclerView mTypeRecycleView = mTopView.findViewById(R.id.rclv_type_index);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 4);
        mTypeRecycleView.setLayoutManager(layoutManager);
        // The brand and price grid has four columns spaced 16 dp apart.
        mHomeTypeAdapter = new HomeTypeAdapter(mEnterEntities);
        mTypeRecycleView.setAdapter(mHomeTypeAdapter);
        mTypeRecycleView.addItemDecoration(new GridSpacingItemDecoration(4, CommUtil.dip2px(getBaseActivity(), 16), false));
        mTypeRecycleView.setHasFixedSize(true);


        // The two-column groups use the spacing computed at the start of findView.
        mRecyclerView0.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        mRecyclerView1.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        mRecyclerView2.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        mRecyclerView3.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));

        mRecyclerView0.setHasFixedSize(true);
        mRecyclerView1.setHasFixedSize(true);
        mRecyclerView2.setHasFixedSize(true);

    }

    /**
     * Static, holding the fragment only through a weak reference, so queued controller messages do
     * not keep a destroyed fragment in memory.
     */
    static class MyHandler extends Handler {
        WeakReference<IndexFragment> mReference;

        public MyHandler(IndexFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexFragment mHomeFragment = mReference.get();
            // Fragment already collected
            if (mHomeFragment == null) {
                return;
            }
            // Every message, whatever its code, stops the refresh spinner first, so any single
            // response ends a pull-to-refresh.
            mHomeFragment.mSwipeRefreshLayout.setRefreshing(false);

            switch (msg.what) {
                case 1://获取banner
                    // Clearing before copying makes a refresh replace the slides instead of adding
                    // to them. start() then applies the new images.
                    mHomeFragment.mBannarList.clear();
                    mHomeFragment.mBannarList.addAll(mHomeFragment.mHomeController.getBannarList());
                    mHomeFragment.home_banner.setImages(mHomeFragment.mBannarList);
                    mHomeFragment.home_banner.start();
                    mHomeFragment.mTvScroll.setSelected(true);
                    break;
                case 3:

                    // Rebuilds the grid from scratch. For example, 12 brands and 6 price entries
                    // give 16 items: positions 0-11 are type 0, positions 12-15 are type 1, and
                    // the last two prices are dropped. For brands, the id and the value text both
                    // hold the pinyin.
                    mHomeFragment.mEnterEntities.clear();
                    if (mHomeFragment.mHomeController.getBrandList() != null) {
                        for (int i = 0; i < mHomeFragment.mHomeController.getBrandList().size(); i++) {
                            IndexEnterEntity indexEnterEntity = new IndexEnterEntity();
                            indexEnterEntity.setId(mHomeFragment.mHomeController.getBrandList().get(i).getBrandPinyin());
                            indexEnterEntity.setImgURL(mHomeFragment.mHomeController.getBrandList().get(i).getBrandImage());
                            indexEnterEntity.setName(mHomeFragment.mHomeController.getBrandList().get(i).getBrandNameCh());
                            indexEnterEntity.setValueText(mHomeFragment.mHomeController.getBrandList().get(i).getBrandPinyin());
                            indexEnterEntity.setType(0);
                            mHomeFragment.mEnterEntities.add(indexEnterEntity);
                        }
                    }
                    if (mHomeFragment.mHomeController.getPriceList() != null) {
                        // More than four price entries are cut to the first four; four or fewer
                        // are added in full.
                        if (mHomeFragment.mHomeController.getPriceList().size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                IndexEnterEntity indexEnterEntity = new IndexEnterEntity();
                                indexEnterEntity.setId(mHomeFragment.mHomeController.getPriceList().get(i).getCode());
                                indexEnterEntity.setName(mHomeFragment.mHomeController.getPriceList().get(i).getName());
                                indexEnterEntity.setValueText(mHomeFragment.mHomeController.getPriceList().get(i).getValueText());
                                indexEnterEntity.setType(1);
                                mHomeFragment.mEnterEntities.add(indexEnterEntity);
                            }

                        } else {
                            for (int i = 0; i < mHomeFragment.mHomeController.getPriceList().size(); i++) {
                                IndexEnterEntity indexEnterEntity = new IndexEnterEntity();
                                indexEnterEntity.setId(mHomeFragment.mHomeController.getPriceList().get(i).getCode());
                                indexEnterEntity.setName(mHomeFragment.mHomeController.getPriceList().get(i).getName());
                                indexEnterEntity.setValueText(mHomeFragment.mHomeController.getPriceList().get(i).getValueText());
                                indexEnterEntity.setType(1);
                                mHomeFragment.mEnterEntities.add(indexEnterEntity);
                            }
                        }
                    }
                    // Both sections are made visible here, even when both lists are null and the
                    // grid ends up empty.
                    mHomeFragment.mLayoutBrandPrice.setVisibility(View.VISIBLE);
                    mHomeFragment.mLayoutIcon.setVisibility(View.VISIBLE);
                    mHomeFragment.mHomeTypeAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    // 获取热门车型
                    mHomeFragment.mHomeController.getPriceLists();
                    break;
                case 9://获取首页车型推荐
                    // A page arrived and more may follow: append it, end the loading state and
                    // keep load-more on.
                    mHomeFragment.mIndexAdapter.addData(mHomeFragment.mHomeController.getHotCarList());
                    mHomeFragment.mIndexAdapter.loadMoreComplete();
                    mHomeFragment.mIndexAdapter.setEnableLoadMore(true);
                    break;
                case 16:
                    // No new data: end the loading state and turn load-more off without adding
                    // anything.
                    mHomeFragment.mIndexAdapter.loadMoreComplete();
                    mHomeFragment.mIndexAdapter.setEnableLoadMore(false);
                    break;
                case 18:
                    // Last page: append it, then turn load-more off so reaching the end no longer
                    // calls getHotCarType.
                    mHomeFragment.mIndexAdapter.addData(mHomeFragment.mHomeController.getHotCarList());
                    mHomeFragment.mIndexAdapter.loadMoreComplete();
                    mHomeFragment.mIndexAdapter.setEnableLoadMore(false);
                    break;
                case 210://获取车型
                    // A null list leaves this group as it was. Otherwise the section is shown and
                    // refilled with at most the first six cars; ten results, for example, show
                    // cars 0-5.
                    if (mHomeFragment.mIndexController.getHotCarList1() != null) {
                        mHomeFragment.mLayoutA0.setVisibility(View.VISIBLE);
                        mHomeFragment.mAList0.clear();
                        if (mHomeFragment.mIndexController.getHotCarList1().size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                mHomeFragment.mAList0.add(mHomeFragment.mIndexController.getHotCarList1().get(i));
                            }
                        } else {
                            mHomeFragment.mAList0.addAll(mHomeFragment.mIndexController.getHotCarList1());
                        }
                        mHomeFragment.mTadapter0.notifyDataSetChanged();
                    }
                    break;
                case 310:
                    // Hides the first group and empties its list.
                    mHomeFragment.mLayoutA0.setVisibility(View.GONE);
                    mHomeFragment.mAList0.clear();
                    mHomeFragment.mTadapter0.notifyDataSetChanged();
                    break;
                case 209://获取车型
                    // Same handling as the first group, for the second group from getHotCarList2.
                    if (mHomeFragment.mIndexController.getHotCarList2() != null) {
                        mHomeFragment.mLayoutA1.setVisibility(View.VISIBLE);
                        mHomeFragment.mAList1.clear();
                        if (mHomeFragment.mIndexController.getHotCarList2().size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                mHomeFragment.mAList1.add(mHomeFragment.mIndexController.getHotCarList2().get(i));
                            }
                        } else {
                            mHomeFragment.mAList1.addAll(mHomeFragment.mIndexController.getHotCarList2());
                        }
                        mHomeFragment.mTadapter1.notifyDataSetChanged();
                    }
                    break;
                case 309:
                    // Hides the second group and empties its list.
                    mHomeFragment.mLayoutA1.setVisibility(View.GONE);
                    mHomeFragment.mAList1.clear();
                    mHomeFragment.mTadapter1.notifyDataSetChanged();
                    break;
                case 202://获取车型
                    // Same handling for the third group, from getHotCarList3.
                    if (mHomeFragment.mIndexController.getHotCarList3() != null) {
                        mHomeFragment.mLayoutA2.setVisibility(View.VISIBLE);
                        mHomeFragment.mAList2.clear();
                        if (mHomeFragment.mIndexController.getHotCarList3().size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                mHomeFragment.mAList2.add(mHomeFragment.mIndexController.getHotCarList3().get(i));
                            }
                        } else {
                            mHomeFragment.mAList2.addAll(mHomeFragment.mIndexController.getHotCarList3());
                        }
                        mHomeFragment.mTadapter2.notifyDataSetChanged();
                    }
                    break;
                case 302:
                    // Hides the third group and empties its list.
                    mHomeFragment.mLayoutA2.setVisibility(View.GONE);
                    mHomeFragment.mAList2.clear();
                    mHomeFragment.mTadapter2.notifyDataSetChanged();
                    break;
                case 222://获取车型
                    // Same handling for the fourth group, from getHotCarList4.
                    if (mHomeFragment.mIndexController.getHotCarList4() != null) {
                        mHomeFragment.mLayoutA3.setVisibility(View.VISIBLE);
                        mHomeFragment.mAList3.clear();
                        if (mHomeFragment.mIndexController.getHotCarList4().size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                mHomeFragment.mAList3.add(mHomeFragment.mIndexController.getHotCarList4().get(i));
                            }
                        } else {
                            mHomeFragment.mAList3.addAll(mHomeFragment.mIndexController.getHotCarList4());
                        }
                        mHomeFragment.mTadapter3.notifyDataSetChanged();
                    }
                    break;
                case 322:
                    // Hides the fourth group and empties its list.
                    mHomeFragment.mLayoutA3.setVisibility(View.GONE);
                    mHomeFragment.mAList3.clear();
                    mHomeFragment.mTadapter3.notifyDataSetChanged();
                    break;
                case 905://竞价购车
                    Intent intent;
                    // A null or empty status opens the bidding login and returns before the
                    // switch. A switch on a null String would throw a NullPointerException.
                    if (TextUtils.isEmpty(mHomeFragment.mBiddingController.getStatus())) {//未登录
                        intent = new Intent(mHomeFragment.mMainActivity, LoginBiddingActivity.class);
                        CommUtil.startActivity(mHomeFragment.mMainActivity, intent);
                        return;
                    }
                    switch (mHomeFragment.mBiddingController.getStatus()) {
                        // Statuses 0 and 1 open the process screen with isType 1, -1 opens the
                        // login screen with isType 1, and any other value opens the process screen
                        // with isType 2.
                        case "0":
                        case "1"://申请成为供应商
                            intent = new Intent(mHomeFragment.mMainActivity, BiddingProcess4Activity.class);
                            intent.putExtra("isType", 1);
                            break;
                        case "-1"://未登录/注册
                            intent = new Intent(mHomeFragment.mMainActivity, LoginBiddingActivity.class);
                            intent.putExtra("isType", 1);
                            break;
                        default://供应商跳转
                            intent = new Intent(mHomeFragment.mMainActivity, BiddingProcess4Activity.class);
                            intent.putExtra("isType", 2);
                            break;
                    }
                    CommUtil.startActivity(mHomeFragment.mMainActivity, intent);
                    break;
                case 401:
                    // 首页顶部 推荐车型浏览记录
                    mHomeFragment.mIndexController.getIndexTwoPoint(mHomeFragment.mIndexController.getTime());
                    break;
                case 402:
                    // 首页顶部 推荐车型记录
                    if (mHomeFragment.mIndexController.getPointList().size() == 2) {
                        mHomeFragment.mIndexController.statisticalApp(mHomeFragment.mMainActivity.phone, mHomeFragment.mIndexController.getPointList().get(0).buriedPointId, mHomeFragment.mIndexController.getTime());
                    }
                    break;
                case 403:
                    // 首页顶部 爆款专区记录
                    if (mHomeFragment.mIndexController.getPointList().size() == 2) {
                        mHomeFragment.mIndexController.statisticalApp(mHomeFragment.mMainActivity.phone, mHomeFragment.mIndexController.getPointList().get(1).buriedPointId, mHomeFragment.mIndexController.getTime());

                    }
                    break;

            }
        }
    }

    /**
     * Title-bar opacity from 0 to 255, last computed by the scroll listener.
     */
    public int alpha = 0;
    /**
     * Sum of every dy since the fragment started or was last refreshed; only the listener and the
     * refresh reset change it.
     */
    public int mDistance = 0;
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mDistance = mDistance + dy;
            /**
             * 滚动的距离小于等于0 则透明
             */

            if (mDistance <= 0) {
                alpha = 0;
                if (mMainActivity.getImmersionBar() != null) {
                    mMainActivity.getImmersionBar().statusBarDarkFont(false);
                }
            } else if (mDistance <= bannarHeight) {
                //根据滚动的距离计算透明度
                float scale = (float) mDistance / bannarHeight;
                // Linear fade over the banner height. With bannarHeight 600 and mDistance 300,
                // scale is 0.5, and alpha is 127 after 127.5 is truncated.
                alpha = (int) (255 * scale);
            } else {
                // Past the banner the bar is fully opaque, and the status bar switches to dark
                // text.
                alpha = 255;
                if (mMainActivity.getImmersionBar() != null) {
                    mMainActivity.getImmersionBar().statusBarDarkFont(true);
                }
            }
            //根据滚动距离判断穿透字体颜色。
            if (mDistance <= bannarHeight / 2) {
                mMainActivity.mTvAddress111.setTextColor(0xFFFFFFFF);
                if (mMainActivity.isMessage) { //有未读消息
                    mMainActivity.mIvTitleRight111.setImageResource(R.drawable.ic_msg_wred);
                } else { //无未读消息
                    mMainActivity.mIvTitleRight111.setImageResource(R.drawable.ic_msg_white);
                }
                mMainActivity.mIvHomeLine.setImageResource(R.drawable.ic_home_line);
                mMainActivity.mIvArrow.setImageResource(R.drawable.icon_arrow_down_white);
                StatusBarUtil.setDarkMode(mMainActivity);
            } else if (mDistance > bannarHeight / 2) {
                // Past the halfway point, the title text turns black and the icons switch to their
                // dark variants, with the status bar set to light mode.
                mMainActivity.mTvAddress111.setTextColor(0xFF000000);
                if (mMainActivity.isMessage) { //有未读消息
                    mMainActivity.mIvTitleRight111.setImageResource(R.drawable.ic_msg_bred);
                } else { //无未读消息
                    mMainActivity.mIvTitleRight111.setImageResource(R.drawable.ic_msg_black);
                }
                mMainActivity.mIvArrow.setImageResource(R.drawable.ic_home_arrow_black);
                mMainActivity.mIvHomeLine.setImageResource(R.drawable.ic_home_line_black);
                StatusBarUtil.setLightMode(mMainActivity);
            }
            if (mDistance >= 0) {
                // The bar is white with the computed alpha. While the distance is negative it is
                // not repainted and keeps its last colour.
                mMainActivity.mLayoutBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Autoplay starts in onStart; onPause and onStop both stop it.
        home_banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        home_banner.stopAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        home_banner.stopAutoPlay();
    }


}
