/*
 * Shows a car list screen with a banner, three filter popups (brand, price, car type) and an
 * appointment form that appears when the list runs out. A filter choice becomes chips in a grid,
 * then becomes filter strings joined into `valuse`, and `getDatas` resets paging and asks the
 * controller for a fresh list. The controllers report back through `MyHandler` with `what` codes;
 * each case appends results, toggles load-more, fills the brand popup or shows or hides the
 * banner. A chip click removes that filter from the category list, the grid and the matching
 * popup, then reloads. `show` must run before `findView`, and `findView` before `setListener`,
 * because each uses what the previous one built.
 */
package com.galrivo.xc.ui.car;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.entity.CarBrandPopEntity;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.car.adapter.CarAdapter;
import com.galrivo.xc.ui.car.adapter.CarSelectAdapter;
import com.galrivo.xc.ui.car.adapter.ContactsAdapter;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.GlideImageLoader;
import com.galrivo.xc.ui.home.HomeController;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PinyinComparator;
import com.galrivo.xc.util.ScreenUtils;
import com.galrivo.xc.util.SimpleConfig;
import com.galrivo.xc.util.StatusBarUtil;
import com.galrivo.xc.widget.CustomLoadMoreView;
import com.galrivo.xc.widget.FullDisplayGridView;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sly.pylibrary.Cn2Py;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarFragment extends BaseFragment {
    public static final String TAG = "CarFragment";

    /**
     * Sends its results to `mHandler`; its brand list, car lists and time are read back inside
     * `handleMessage`.
     */
    private CarController mCarController;
    /**
     * Set in `show`; `findView` and most handlers read it, so it must be assigned first.
     */
    private MainActivity mActivity;
    private RecyclerView mRecyclerView;
    private CarAdapter mCarAdapter;
    private AppBarLayout mAppBarLayout;
    private TextView mTvBrand, mTvPrice, mTvCarType, mTvSubmit, mTvBrandCancel;
    private ImageView mIvBrand, mIvPrice, mIvIconTop, mIvCarType;
    private LinearLayout mLayoutSelect, mLayoutSelectBrand, mLayoutSelectPrice, mLayoutSelectCarType, mLayoutGuide;
    private View mView, vMask, mViewBar, mViewMargin197, mViewMargin48;

    //预约
    private LinearLayout mLayoutAppoment;
    private EditText mEtBrand, mEtName, mEtPhone, mEtPrice;

    private TextView mTvBrandSubmit;
    private RecyclerView mBrandPoprv;
    private CarPricePop mCarPricePop;
    private CarTypePop mCarTypePop;
    private View mBrandPopView;
    private PopupWindow brandWindow;
    private ContactsAdapter mBrandPopAdapter;
    private HomeController mHomeController;

    private FullDisplayGridView mGridView;
    private CarSelectAdapter mCarSelectAdapter;
    private View mTopSelectView;
    /**
     * `isFirstCar` comes from stored config and gates the one-time guide overlay; `isHasBannar`
     * becomes true only after banner data arrives (case 49) and makes filter clicks collapse the
     * app bar first.
     */
    private boolean isFirstCar, isHasBannar;
    private Banner mBanner;
    /**
     * Holds the fragment through a weak reference, so posted callbacks and controller messages do
     * not keep a destroyed fragment alive.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Filter parts joined into `valuse`; "all", "0-*" and "20" are the unfiltered defaults that
     * `setValuse` restores whenever a part is empty.
     */
    private String brandName = "all";
    private String carPrice = "0-*";
    private String carFist = "0-*";
    private String carMonth = "0-*";
    private String carLevel = "20";
    /**
     * Request key built by `setValuse` and read by handler case 401 when the car list is fetched.
     */
    private String valuse = "";
    /**
     * Backing list of the brand popup: an "all" entry first, then the brands in pinyin order, each
     * with a selected flag toggled by taps.
     */
    private List<CarBrandPopEntity> brandPopList = new ArrayList<>();

    /**
     * Chips shown in the grid: brand entries, then price entries, then car-type entries, then one
     * trailing reset entry; chip positions depend on this order.
     */
    private List<CarSelectEntity> mListSelectAll = new ArrayList<>();
    private List<CarSelectEntity> mListSelectBrand = new ArrayList<>();
    private List<CarSelectEntity> mListSelectPrice = new ArrayList<>();
    private List<CarSelectEntity> mListSelectCarType = new ArrayList<>();
    private List<HomeBannerEntity> mBannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated root across view recreation, so the filter state and views held in
        // fields survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.car_layout1, container, false);
        }
        if (mTopSelectView == null) {
            mTopSelectView = inflater.inflate(R.layout.layout_car_select, null);
        }
        // A reused root may still be attached to the old container; detaching it first prevents
        // adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        // Must run before `findView`, which builds the list layout manager with `mActivity`.
        mActivity = (MainActivity) getBaseActivity();
        // Defaults to true when the key has never been stored, so the guide shows only until case
        // 49 or 33 writes false.
        isFirstCar = (boolean) SimpleConfig.getParam(mActivity, "isFirstCar", true);
    }

    @Override
    public void findView() {
        vMask = mView.findViewById(R.id.vMask);
        mViewBar = mView.findViewById(R.id.view_bar_car);
        // Both controllers share `mHandler`, so every network result arrives in
        // `MyHandler.handleMessage`.
        mCarController = new CarController(mHandler, getBaseActivity());
        mHomeController = new HomeController(getBaseActivity(), mHandler);
        mAppBarLayout = mView.findViewById(R.id.abl_car_ablayout);
        mLayoutSelect = mView.findViewById(R.id.ll_car_select);
        mLayoutSelectBrand = mView.findViewById(R.id.ll_car_select_brand);
        mLayoutSelectPrice = mView.findViewById(R.id.ll_car_select_price);
        mLayoutSelectCarType = mView.findViewById(R.id.ll_car_select_carType);
        mLayoutGuide = mView.findViewById(R.id.ll_car_guide);
        mViewMargin197 = mView.findViewById(R.id.vv_car_margin197);
        mViewMargin48 = mView.findViewById(R.id.vv_car_margin48);
        mBanner = mView.findViewById(R.id.car_banner);

        mBanner.setDelayTime(3000);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mRecyclerView = mView.findViewById(R.id.car_ry);
        mTvBrand = mView.findViewById(R.id.tv_car_brand);
        mTvPrice = mView.findViewById(R.id.tv_car_price);
        mTvCarType = mView.findViewById(R.id.tv_car_type);
        mIvBrand = mView.findViewById(R.id.iv_car_brand);
        mIvPrice = mView.findViewById(R.id.iv_car_price);
        mIvIconTop = mView.findViewById(R.id.iv_car_top);
        mIvCarType = mView.findViewById(R.id.iv_car_type);
        // The grid and the appointment form live in `mTopSelectView`, which becomes the list
        // header rather than part of `mView`.
        mGridView = mTopSelectView.findViewById(R.id.gridView);

        initAppomentView(mTopSelectView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        mCarAdapter = new CarAdapter();
        mRecyclerView.setAdapter(mCarAdapter);
        mCarAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCarAdapter.setEnableLoadMore(true);
        // `findView` can run again on the retained header; removing old headers first stops
        // `mTopSelectView` being added twice.
        if (mCarAdapter.getHeaderLayoutCount() > 0) {
            mCarAdapter.removeAllHeaderView();
        }
        mCarAdapter.addHeaderView(mTopSelectView);
        // Creates `mBrandPopAdapter` and the popups here, because `setListener` registers
        // callbacks on them and would fail if they were null.
        initBrandWindow();
        if (mCarPricePop == null) {
            mCarPricePop = new CarPricePop(CarFragment.this);
        }
        if (mCarTypePop == null) {
            mCarTypePop = new CarTypePop(CarFragment.this);
        }
    }

    @Override
    public void init() {
        // On newer API levels the spacer is sized to the status bar height so content starts below
        // it.
        if (Build.VERSION.SDK_INT > 21) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mActivity));
            mViewBar.setLayoutParams(params);
        }

        mCarController.getBrandInfos();
        setValuse();
        mHomeController.getCarBannar();
        // The first entry point the activity has set decides the first load: a brand keyword (with
        // a trailing comma to match the id-list format), a price keyword, a search name, or else
        // the default filtered list.
        if (!TextUtils.isEmpty(mActivity.keyWordBrandName)) {
            setBrandName(mActivity.keyWordBrandName + ",");
            getDatas();
        } else if (!TextUtils.isEmpty(mActivity.keyWordCarPrice)) {
            setCarPrice(mActivity.keyWordCarPrice);
            getDatas();
        } else if (!TextUtils.isEmpty(mActivity.carNameKey)) {
            getSearchDatas();
        } else {
            mCarController.getCurrentTime(401);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * Switches to name search: it drops every filter back to its default, clears the list and asks
     * for the first search page for the activity's city and name.
     */
    public void getSearchDatas() {
        clearSelectAdapter();
        setBrandName("all");
        setCarPrice("0-*");
        setCarFist("0-*");
        setCarMonth("0-*");
        setCarLevel("20");
        mCarController.setPageIndexSearch(1);
        mCarAdapter.getData().clear();
        mCarAdapter.notifyDataSetChanged();
        mCarController.getSearchCarList(mActivity.cityCode, mActivity.carNameKey, "1");
    }

    private void initAppomentView(View view) {
        mLayoutAppoment = view.findViewById(R.id.ll_appoment_car_info);
        mEtBrand = view.findViewById(R.id.et_appoment_brand);
        mEtName = view.findViewById(R.id.et_appoment_name);
        mEtPhone = view.findViewById(R.id.et_appoment_phone);
        mEtPrice = view.findViewById(R.id.et_appoment_price);
        mTvSubmit = view.findViewById(R.id.tv_appoment_submit);
        // Builds the appointment request; user id and token are added only for a logged-in user,
        // and the request goes out only if the required fields pass `isString`.
        mTvSubmit.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            if (isLogin()) {
                params.put("userId", mActivity.phone);
                params.put("token", mActivity.token);
            }
            if (isString(mEtBrand.getText().toString(), mEtName.getText().toString(), mEtPhone.getText().toString(), mEtPrice.getText().toString())) {
                params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                params.put("carType", "1");
                params.put("buycarCity", mActivity.cityCode);
                params.put("orderType", "6");
                params.put("title", mEtBrand.getText().toString());
                params.put("linkTelphone", mEtPhone.getText().toString());
                mCarController.addAppointment(params, 102);
            }
        });
    }

    /**
     * Requires the brand and then the phone; because of the else-if, at most one toast is shown
     * per tap, and the brand message takes priority.
     */
    private boolean isString(String brand, String name, String phone, String price) {
        boolean isTrue = true;
        if (TextUtils.isEmpty(brand)) {
            isTrue = false;
            showToast("请填写意向车辆品牌");
        }
        else if (TextUtils.isEmpty(phone)) {
            isTrue = false;
            showToast("请填写联系人电话");
        }
        return isTrue;
    }

    /**
     * Every filter setter only stores its value; nothing reloads until `getDatas` or a load-more
     * rebuilds `valuse`.
     */
    public void setBrandName(String bName) {
        brandName = bName;
        MLog.e(brandName);
    }

    public void setCarPrice(String cPrice) {
        this.carPrice = cPrice;
    }

    public void setCarFist(String carFist) {
        this.carFist = carFist;
    }

    public void setCarMonth(String carMonth) {
        this.carMonth = carMonth;
    }

    public void setCarLevel(String cLevel) {
        carLevel = cLevel;
        MLog.e(carLevel);
    }

    /**
     * Fills empty parts with defaults, then joins the city (or "all") and the five filters with
     * "、". With no city and no filters the result is "all、all、0-*、0-*、0-*、20"; a chip removal that
     * sets "" therefore falls back to the default here.
     */
    public void setValuse() {
        if (TextUtils.isEmpty(brandName)) {
            brandName = "all";
        }
        if (TextUtils.isEmpty(carPrice)) {
            carPrice = "0-*";
        }
        if (TextUtils.isEmpty(carFist)) {
            carFist = "0-*";
        }
        if (TextUtils.isEmpty(carMonth)) {
            carMonth = "0-*";
        }
        if (TextUtils.isEmpty(carLevel)) {
            carLevel = "20";
        }
        if (!TextUtils.isEmpty(mActivity.cityCode)) {
            valuse = mActivity.cityCode +
                    "、" + brandName + "、" +
                    carPrice + "、" + carFist + "、" +
                    carMonth + "、" + carLevel;
        } else {
            valuse = "all、" + brandName + "、" +
                    carPrice + "、" + carFist + "、" +
                    carMonth + "、" + carLevel;
        }

        MLog.e(TAG, valuse);
    }


    @Override
    public void setListener() {

        // When a banner is shown, the app bar is collapsed first, and the 300 ms delay lets the
        // collapse finish before the popup is anchored under `mLayoutSelect`. Without a banner the
        // popup toggles at once. Nothing opens until the brand list has been loaded.
        mLayoutSelectBrand.setOnClickListener(v -> {
            if (isHasBannar) {
                mAppBarLayout.setExpanded(false);
            }
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    if (mCarController.getBrandList() != null) {
                        if (!brandWindow.isShowing()) {
                            showBrandWindows();
                        } else {
                            dimssBrandWindwos();
                        }
                    }
                }, 300);
            } else {
                if (mCarController.getBrandList() != null) {
                    if (!brandWindow.isShowing()) {
                        showBrandWindows();
                    } else {
                        dimssBrandWindwos();
                    }
                }
            }
        });

        // Same collapse-then-toggle pattern as the brand filter, applied to the price popup.
        mLayoutSelectPrice.setOnClickListener(view -> {
            if (isHasBannar) {
                mAppBarLayout.setExpanded(false);
            }
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    if (mCarPricePop != null) {
                        if (mCarPricePop.isShowing()) {
                            dissPriceWindows();
                        } else {
                            showPriceWindows();
                        }
                    }
                }, 300);

            } else {
                if (mCarPricePop != null) {
                    if (mCarPricePop.isShowing()) {
                        dissPriceWindows();
                    } else {
                        showPriceWindows();
                    }
                }
            }
        });
        // Same collapse-then-toggle pattern, applied to the car-type popup.
        mLayoutSelectCarType.setOnClickListener(view -> {
            if (isHasBannar) {
                mAppBarLayout.setExpanded(false);
            }
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    if (mCarTypePop != null) {
                        if (mCarTypePop.isShowing()) {
                            dissTypeWindows();
                        } else {
                            showTypeWindows();
                        }
                    }
                }, 300);

            } else {
                if (mCarTypePop != null) {
                    if (mCarTypePop.isShowing()) {
                        dissTypeWindows();
                    } else {
                        showTypeWindows();
                    }
                }
            }
        });

        // Toggles only the tapped brand's flag; the selection becomes a filter only when submit
        // copies it into `mListSelectBrand`.
        mBrandPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (brandPopList.get(position).isSelect()) {
                brandPopList.get(position).setSelect(false);
            } else {
                brandPopList.get(position).setSelect(true);
            }
            mBrandPopAdapter.notifyItemChanged(position);
        });

        // Without a search name, paging uses the filtered path by rebuilding `valuse` and
        // requesting the time; with one, it asks for more search results instead.
        mCarAdapter.setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(mActivity.carNameKey)) {
                setValuse();
                mCarController.getCurrentTime(401);
            } else {
                mCarController.getSearchCarList(mActivity.cityCode, mActivity.carNameKey, "1");
            }
        }, mRecyclerView);
        //跳转车辆详情
        mCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), CarDetailActivity.class);
            // Index 0 is the header, so `position` here is taken as the data index into the
            // adapter's records.
            intent.putExtra("car_id", ((CarListEntity.DataBean.RecordsBean) mCarAdapter.getData().get(position)).getSkuId());
            CommUtil.startActivity(getBaseActivity(), intent);
        });

        // Level is reset to "20" first, so when no car type is selected `setSelectAdapter` leaves
        // the default instead of the previous ids.
        mCarTypePop.setOnSumbitClick(list -> {
            mListSelectCarType.clear();
            mListSelectCarType.addAll(list);
            setCarLevel("20");
            setSelectAdapter(mListSelectBrand, mListSelectPrice, mListSelectCarType);
        });

        mCarPricePop.setOnSumbitClick(list -> {
            mListSelectPrice.clear();
            mListSelectPrice.addAll(list);
            setSelectAdapter(mListSelectBrand, mListSelectPrice, mListSelectCarType);
        });
        // The back-to-top button shows while the finger scrolls content downward (dy > 0) and
        // hides on any upward or zero move.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mIvIconTop.setVisibility(View.VISIBLE);
                } else {
                    mIvIconTop.setVisibility(View.GONE);
                }
            }
        });
        // Expands the app bar as well, so the banner and filter bar come back into view with the
        // first item.
        mIvIconTop.setOnClickListener(v -> {
            mAppBarLayout.setExpanded(true);
            mRecyclerView.scrollToPosition(0);
        });

        //设置轮播的点击事件
        mBanner.setOnBannerListener(position -> {
            try {
                // App links carry "toAppType": the part after "Type=" picks the action. For
                // "x?id=123&toAppType=1", `s` is ["x?id=123&toApp", "1"], `s1[0]` is "x?id=123"
                // and `s2[1]` is "123". Any other URL opens in the HTML page.
                String urlPath = mHomeController.getBannarList().get(position).urlPath;
                if (urlPath.contains("toAppType")) {
                    String[] s = TextUtils.split(urlPath, "Type=");
                    switch (s[1]) {
                        case "31":
                            CarEvent carEvent = new CarEvent();
                            carEvent.setType(3);
                            RxBus.getInstance().post(carEvent);
                            break;
                        case "32":
                            RxBus.getInstance().post("SecondCar");
                            break;
                        case "1": {
                            String[] s1 = TextUtils.split(s[0], "&");
                            String[] s2 = TextUtils.split(s1[0], "id=");
                            Intent intent = new Intent(mActivity, CarDetailActivity.class);
                            intent.putExtra("car_id", s2[1]);
                            CommUtil.startActivity(getBaseActivity(), intent);
                            break;
                        }
                        case "2": {
                            String[] s1 = TextUtils.split(s[0], "&");
                            String[] s2 = TextUtils.split(s1[0], "id=");
                            Intent intent1 = new Intent(mActivity, SecondCarDetailActivity.class);
                            intent1.putExtra("car_id", s2[1]);
                            CommUtil.startActivity(getBaseActivity(), intent1);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    Intent intent = new Intent(getBaseActivity(), CarDateilHtmlActivity.class);
                    intent.putExtra("html", mHomeController.getBannarList().get(position).urlPath);
                    intent.putExtra("acName", mHomeController.getBannarList().get(position).bannerName);
                    intent.putExtra("phone", mActivity.phone);
                    CommUtil.startActivity(getActivity(), intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        mLayoutGuide.setOnClickListener(view -> {
            mLayoutGuide.setVisibility(View.GONE);
        });
    }

    /**
     * Clearing `carNameKey` makes later load-mores use the filter path. The list and page index
     * are reset before `valuse` is rebuilt and the time-stamped list request is sent.
     */
    public void getDatas() {
        mActivity.carNameKey = "";
        if (mCarAdapter != null) {
            mCarAdapter.getData().clear();
            mCarAdapter.notifyDataSetChanged();
        }
        mCarController.setPageIndex(1);
        setValuse();
        mCarController.getCurrentTime(401);
    }

    /**
     * @方法描述 initBrandWindow 品牌筛选 初始化
     */
    private void initBrandWindow() {
        if (mBrandPopView == null) {
            mBrandPopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_brand_pop, null);
        }
        // Popup height keeps a 375:438 ratio to the screen width; for a 1080 px wide screen, 1080
        // * 438 / 375 = 1261 px after integer division.
        int w = ScreenUtils.getScreenWidth(getActivity());
        int h = w * 438 / 375;
        brandWindow = new PopupWindow(mBrandPopView, w, h);
        brandWindow.setFocusable(true);
        brandWindow.setTouchable(true);
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        brandWindow.setBackgroundDrawable(cd);
        // Outside touches also run `dimssBrandWindwos`, so the label colour, arrow and mask are
        // reset however the popup closes.
        brandWindow.setOnDismissListener(() -> {
            dimssBrandWindwos();
        });

        mBrandPoprv = mBrandPopView.findViewById(R.id.rv_contacts);
        mTvBrandSubmit = mBrandPopView.findViewById(R.id.tv_car_brand_submit);
        mTvBrandCancel = mBrandPopView.findViewById(R.id.tv_car_brand_cancel);
        mBrandPoprv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBrandPopAdapter = new ContactsAdapter(brandPopList, 0);
        mBrandPoprv.setAdapter(mBrandPopAdapter);

        WaveSideBar sideBar = mBrandPopView.findViewById(R.id.side_bar);
        // Scrolls to the first entry whose letter index matches the tapped letter; the "all" entry
        // has an empty index and is never a target.
        sideBar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < brandPopList.size(); i++) {
                if (brandPopList.get(i).getIndex().equals(index)) {
                    ((LinearLayoutManager) mBrandPoprv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        // Cancel clears the check marks in the popup only; filters already applied through chips
        // stay until submit or a chip change.
        mTvBrandCancel.setOnClickListener(view -> {
            for (int i = 0; i < brandPopList.size(); i++) {
                brandPopList.get(i).setSelect(false);
            }
            mBrandPopAdapter.notifyDataSetChanged();
        });

        // Rebuilds `mListSelectBrand` from the checked entries with type 1. The brand name is
        // reset to "all" first, so `setSelectAdapter` overwrites it only when at least one brand
        // is checked.
        mTvBrandSubmit.setOnClickListener(view -> {
            if (mListSelectBrand.size() > 0) {
                mListSelectBrand.clear();
            }
            for (int i = 0; i < brandPopList.size(); i++) {
                if (brandPopList.get(i).isSelect()) {
                    CarSelectEntity entity = new CarSelectEntity();
                    entity.id = brandPopList.get(i).getId();
                    entity.name = brandPopList.get(i).getName();
                    entity.type = 1;
                    mListSelectBrand.add(entity);
                }
            }
            setBrandName("all");
            setSelectAdapter(mListSelectBrand, mListSelectPrice, mListSelectCarType);
            dimssBrandWindwos();
        });
    }

    /**
     * Clears selections in all three popups, the chip list and the three category lists. The
     * filter strings are left alone, so callers reset them afterwards.
     */
    public void clearSelectAdapter() {
        setCarBrandFalse();
        if (mCarTypePop != null) {
            mCarTypePop.setCarTypeFalse();
        }
        if (mCarPricePop != null) {
            mCarPricePop.setsetRangeReset();
        }
        mListSelectAll.clear();
        if (mCarSelectAdapter != null) {
            mCarSelectAdapter.notifyDataSetChanged();
        }
        mListSelectCarType.clear();
        mListSelectBrand.clear();
        mListSelectPrice.clear();

    }

    /**
     * Rebuilds the chip grid from the three lists plus a reset entry and turns each list into
     * filter strings. Brand and car-type ids are joined with trailing commas, and each price entry
     * sets down payment, monthly payment or price by its type (2, 3, 4). It then reloads and
     * installs the chip click handler.
     */
    public void setSelectAdapter(List<CarSelectEntity> listBrand, List<CarSelectEntity> listPrice, List<CarSelectEntity> listCarType) {
        mListSelectAll.clear();
        mListSelectAll.addAll(listBrand);
        mListSelectAll.addAll(listPrice);
        mListSelectAll.addAll(listCarType);
        CarSelectEntity entity = new CarSelectEntity();
        entity.name = "重置";
        mListSelectAll.add(entity);

        mCarSelectAdapter = new CarSelectAdapter(mActivity, mListSelectAll);
        mGridView.setAdapter(mCarSelectAdapter);
        String brandId = "";
        String carTypeId = "";
        if (listBrand.size() > 0) {
            for (int i = 0; i < listBrand.size(); i++) {
                brandId += listBrand.get(i).id + ",";
            }
            setBrandName(brandId);
        }
        if (listCarType.size() > 0) {
            for (int i = 0; i < listCarType.size(); i++) {
                carTypeId += listCarType.get(i).id + ",";
            }
            setCarLevel(carTypeId);
        }
        if (listPrice.size() > 0) {
            for (int i = 0; i < listPrice.size(); i++) {
                switch (listPrice.get(i).type) {
                    case 2:
                        setCarFist(listPrice.get(i).id);
                        break;
                    case 3:
                        setCarMonth(listPrice.get(i).id);
                        break;
                    case 4:
                        setCarPrice(listPrice.get(i).id);
                        break;
                }
            }
        }
        getDatas();
        // The handler closes over the lists passed in, so removing a chip also shrinks those
        // category lists.
        mGridView.setOnItemClickListener((adapterView, view, position, id) -> {

            // the last item is the reset entry
            if (position == mListSelectAll.size() - 1) {
                clearSelectAdapter();
                setBrandName("all");
                setCarPrice("0-*");
                setCarFist("0-*");
                setCarMonth("0-*");
                setCarLevel("20");
                getDatas();
            } else {
                String brandIdStr;
                String carTypeIdStr;
                // Positions map back through the chip order. With 2 brands, 1 price and 1 car
                // type, positions 0–1 are brands, 2 is the price (index 2 - 2 = 0), 3 is the car
                // type (index 3 - 2 - 1 = 0) and 4 is reset.
                switch (mListSelectAll.get(position).type) {
                    case 1:
                        if (listBrand.size() > 0) {
                            brandIdStr = "";

                            // Brand chips come first, so the chip position equals the index in
                            // `listBrand`. The popup entry with the same id is also unchecked, so
                            // the popup matches the chips.
                            String removedId = listBrand.remove(position).id;
                            for (CarBrandPopEntity popEntity : brandPopList) {
                                if (TextUtils.equals(popEntity.getId(), removedId)) {
                                    popEntity.setSelect(false);
                                }
                            }
                            mBrandPopAdapter.notifyDataSetChanged();
                            for (int i = 0; i < listBrand.size(); i++) {
                                brandIdStr += listBrand.get(i).id + ",";
                            }
                            setBrandName(brandIdStr);
                        }
                        break;
                    case 2:
                        // Setting the value to "" is enough, because `setValuse` in the later
                        // `getDatas` turns it back into the default "0-*".
                        listPrice.remove(position - listBrand.size());
                        setCarFist("");

                        if (mCarPricePop != null) {
                            mCarPricePop.setShoufuReset();
                        }
                        break;
                    case 3:
                        listPrice.remove(position - listBrand.size());
                        setCarMonth("");
                        if (mCarPricePop != null) {
                            mCarPricePop.setYuegongReset();
                        }
                        break;
                    case 4:
                        listPrice.remove(position - listBrand.size());
                        setCarPrice("");

                        if (mCarPricePop != null) {
                            mCarPricePop.setCarpriceReset();
                        }
                        break;
                    case 5:
                        if (listCarType.size() > 0) {
                            listCarType.remove(position - listBrand.size() - listPrice.size());
                            carTypeIdStr = "";
                            for (int i = 0; i < listCarType.size(); i++) {
                                carTypeIdStr += listCarType.get(i).id + ",";
                            }
                            setCarLevel(carTypeIdStr);
                        }
                        break;
                }
                // After the chip is removed, if `mListSelectAll` holds a single entry, that entry
                // is also removed and every popup is reset.
                mCarSelectAdapter.remove(position);
                if (mListSelectAll.size() == 1) {
                    mCarSelectAdapter.remove(0);
                    setCarBrandFalse();
                    if (mCarTypePop != null) {
                        mCarTypePop.setCarTypeFalse();
                    }
                    if (mCarPricePop != null) {
                        mCarPricePop.setsetRangeReset();
                    }
                }
                getDatas();
            }
        });
    }

    /**
     * @方法描述 setCarBrandFalse 品牌重置逻辑
     */
    public void setCarBrandFalse() {
        // Notifies only the rows that change, and does nothing before the popup adapter exists.
        if (brandPopList != null && mBrandPopAdapter != null) {
            for (int i = 0; i < brandPopList.size(); i++) {
                if (brandPopList.get(i).isSelect()) {
                    brandPopList.get(i).setSelect(false);
                    mBrandPopAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * @方法描述 dimssBrandWindwos  关闭品牌筛选
     */
    private void dimssBrandWindwos() {
        // Restores the idle label colour and down arrow and hides the dimming mask shown by
        // `showBrandWindows`.
        mTvBrand.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
        mIvBrand.setImageResource(R.drawable.icon_down_car);
        brandWindow.dismiss();
        vMask.setVisibility(View.GONE);
    }

    /**
     * @方法描述 showBrandWindows 展示品牌筛选框
     */
    private void showBrandWindows() {
        // Highlights the brand label, drops the popup below the filter bar and shows the mask
        // behind it.
        mTvBrand.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
        mIvBrand.setImageResource(R.drawable.icon_down_car_black);
        brandWindow.showAsDropDown(mLayoutSelect);
        brandWindow.setOutsideTouchable(true);
        brandWindow.update();
        vMask.setVisibility(View.VISIBLE);
    }

    /**
     * @方法描述 showPriceWindows 展示价格筛选框
     */
    private void showPriceWindows() {
        if (mCarPricePop != null) {
            // The price popup receives the mask view, so it shows and hides the mask itself.
            mCarPricePop.showPopupWindow(mLayoutSelect, vMask);
            mTvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
            mIvPrice.setImageResource(R.drawable.icon_down_car_black);
        }
    }

    /**
     * @方法描述 dissPriceWindows 关闭价格筛选框
     */
    public void dissPriceWindows() {
        if (mCarPricePop != null) {
            // Resets the price label and arrow, then closes the popup.
            mTvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
            mIvPrice.setImageResource(R.drawable.icon_down_car);
            mCarPricePop.dismiss();

        }
    }

    /**
     * @方法描述 showTypeWindows 展示车辆级别筛选框
     */
    private void showTypeWindows() {
        if (mCarTypePop != null) {
            // The car-type popup also receives the mask, like the price popup.
            mCarTypePop.showPopupWindow(mLayoutSelect, vMask);
            mTvCarType.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
            mIvCarType.setImageResource(R.drawable.icon_down_car_black);
        }

    }

    /**
     * @方法描述 dissTypeWindows 关闭车辆级别筛选
     */
    public void dissTypeWindows() {
        if (mCarTypePop != null) {
            // Resets the car-type label and arrow, then closes the popup.
            mTvCarType.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
            mIvCarType.setImageResource(R.drawable.icon_down_car);
            mCarTypePop.dismiss();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All three popups are closed when the fragment pauses, so none is left open over another
        // screen.
        if (mCarPricePop != null) {
            mCarPricePop.dismiss();
        }
        if (brandWindow != null) {
            brandWindow.dismiss();
        }
        if (mCarTypePop != null) {
            mCarTypePop.dismiss();
        }
    }

    static class MyHandler extends Handler {
        WeakReference<CarFragment> mReference;

        public MyHandler(CarFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been collected are dropped.
            CarFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Sorts the controller's brand list in place by pinyin and appends the "all"
                    // entry plus one entry per brand, with the pinyin as id. Entries are appended
                    // without clearing, so each delivery of this case adds to `brandPopList`.
                    PinyinComparator comparator = new PinyinComparator();
                    if (fragment.mCarController.getBrandList() != null) {
                        Collections.sort(fragment.mCarController.getBrandList(), comparator);
                        List<HomeBrandEntity.DataBean> brandData = fragment.mCarController.getBrandList();
                        CarBrandPopEntity allEntity = new CarBrandPopEntity();
                        allEntity.setId("all");
                        allEntity.setIndex("");
                        allEntity.setShow(false);
                        allEntity.setShowImg(false);
                        allEntity.setName("不限品牌");
                        fragment.brandPopList.add(allEntity);
                        for (int i = 0; i < brandData.size(); i++) {
                            CarBrandPopEntity entity = new CarBrandPopEntity();
                            entity.setImageUrl(brandData.get(i).getBrandImage());
                            entity.setName(brandData.get(i).getBrandNameCh());
                            entity.setIndex(Cn2Py.getRootChar(brandData.get(i).getBrandNameCh()));
                            entity.setId(brandData.get(i).getBrandPinyin());
                            entity.setShowImg(true);
                            entity.setShow(true);
                            // `show` marks the first brand of each letter group. For i = 0, `get(i
                            // - 1)` throws, the exception is caught, and the first brand keeps
                            // `show` true.
                            try {
                                if (!Cn2Py.getRootChar(brandData.get(i - 1).getBrandNameCh()).equals(Cn2Py.getRootChar(brandData.get(i).getBrandNameCh()))) {
                                    entity.setShow(true);
                                } else {
                                    entity.setShow(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            fragment.brandPopList.add(entity);
                        }
                        fragment.mBrandPopAdapter.notifyDataSetChanged();
                    }
                    break;
                case 49:
                    // The guide appears once; with a banner the 197 spacer is used, and case 33
                    // (no banner) uses the 48 spacer.
                    if (fragment.isFirstCar) {
                        SimpleConfig.setParam(fragment.mActivity, "isFirstCar", false);
                        fragment.mViewMargin197.setVisibility(View.VISIBLE);
                        fragment.mViewMargin48.setVisibility(View.GONE);
                        fragment.mLayoutGuide.setVisibility(View.VISIBLE);
                    }
                    // From here on, filter clicks collapse the app bar and wait 300 ms before
                    // opening a popup.
                    fragment.isHasBannar = true;
                    fragment.mBanner.setVisibility(View.VISIBLE);
                    fragment.mBanner.setVisibility(View.VISIBLE);
                    fragment.mBannerList = fragment.mHomeController.getBannarList();
                    fragment.mBanner.setImages(fragment.mBannerList);

                    fragment.mBanner.start();
                    break;
                case 9:
                    // Cases 9 and 265 append a page and keep load-more enabled. Cases 17 and 273
                    // append and disable it. Cases 16 and 257 only disable it and show the
                    // appointment form.
                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(true);
                    fragment.mCarAdapter.addData(fragment.mCarController.getCarList());
                    break;
                case 16:
                case 257:
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(false);
                    fragment.mLayoutAppoment.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(false);
                    fragment.mCarAdapter.addData(fragment.mCarController.getCarList());
                    break;
                case 24:
                    // Clears the appointment form once the booking has been accepted.
                    fragment.mEtBrand.setText("");
                    fragment.mEtName.setText("");
                    fragment.mEtPhone.setText("");
                    fragment.mEtPrice.setText("");
                    fragment.showToast("预约成功");
                    break;
                case 33:
                    if (fragment.isFirstCar) {
                        SimpleConfig.setParam(fragment.mActivity, "isFirstCar", false);
                        fragment.mViewMargin197.setVisibility(View.GONE);
                        fragment.mViewMargin48.setVisibility(View.VISIBLE);
                        fragment.mLayoutGuide.setVisibility(View.VISIBLE);
                    }
                    // `isHasBannar` is not set here, so filter popups open without collapsing the
                    // app bar.
                    fragment.mBanner.setVisibility(View.GONE);
                    break;
                case 265:

                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(true);
                    fragment.mCarAdapter.addData(fragment.mCarController.getSearchCarList());
                    break;
                case 273:
                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(false);
                    fragment.mCarAdapter.addData(fragment.mCarController.getSearchCarList());
                    break;
                case 401:
                    // Sends the list request with the current `valuse` and the controller's stored
                    // time; load-more and `getDatas` reach this case through
                    // `getCurrentTime(401)`.
                    fragment.mCarController.getCarListNew(fragment.valuse, fragment.mCarController.getTime());
                    break;
            }
        }
    }
}
