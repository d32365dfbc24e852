/*
 * Shows a paged list of second-hand car listings under a collapsible banner, with three filter
 * dropdowns (brand, price, sort) and a grid of chips for the active filters. Popup choices go into
 * three per-kind lists. setSelectAdapter merges them into the chip grid, writes them into
 * brandName, carPrice, carFist and carMonth, and reloads through getDatas. Controllers answer
 * through MyHandler by message code: code 401 fetches the list with valuse and srot, and other
 * codes append pages, toggle load-more or show the appointment form. setListener uses
 * mBrandPopAdapter and mCarPricePop, so findView must run before it.
 */
package com.galrivo.xc.ui.car;

import android.content.Intent;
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
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.car.adapter.CarSelectAdapter;
import com.galrivo.xc.ui.car.adapter.ContactsAdapter;
import com.galrivo.xc.ui.car.adapter.SecondCarAdapter;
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

/**
 * @ClassName: SecondCarFragment
 * @Desription: 二手车Fragment
 */
public class SecondCarFragment extends BaseFragment {
    /**
     * Passed to both controllers so their results come back as messages on this handler; it also
     * runs the delayed popup toggles.
     */
    private MyHandler mHandler = new MyHandler(this);
    private PopupWindow brandWindow;
    /**
     * Kept in fields so repeated onCreateView and findView calls reuse the same inflated views;
     * mTopSelectView becomes the list's header.
     */
    private View mView,mBrandPopView,mTopSelectView;
    private CarSortPop mCarSortPop;
    private CarPricePop mCarPricePop;
    private HomeController mHomeController;
    private CarController mCarController;
    private LinearLayout mLayoutSelect,mLayoutSelectBrand,mLayoutSelectPrice,mLayoutSelectCarType,mLayoutAppoment,mLayoutGuide;
    private View mViewMargin48,mViewMargin197,mViewBar;
    private MainActivity mActivity;
    /**
     * Defaults restored by setValuse whenever a field is empty, and by the reset chip.
     */
    private String brandName = "all", carPrice = "0-*", carFist = "0-*", carMonth = "0-*";
    /**
     * Six fields joined with "、", built by setValuse and sent with the list request in the 401
     * handler case.
     */
    private String valuse = "";
    private List<CarBrandPopEntity> brandPopList = new ArrayList<>();//品牌列表数据
    private Banner mBanner;
    private View vMask;
    private RecyclerView mRecyclerView,mBrandPoprv;
    private ContactsAdapter mBrandPopAdapter;
    private SecondCarAdapter mCarAdapter;
    private TextView mTvBrand,mTvPrice,mTvCarType,mTvSubmit,mTvBrandSubmit,mTvBrandCancel;
    private ImageView mIvBrand,mIvPrice,mIvCarType,mIvIconTop;
    /**
     * Set to true only in the handler's case 49; it makes the dropdown taps collapse the app bar
     * and wait before toggling.
     */
    private boolean isHasBannar;
    private AppBarLayout mAppBarLayout;
    private FullDisplayGridView mGridView;
    private CarSelectAdapter mCarSelectAdapter;
    /**
     * Chip list for the grid, in the order brand chips, price chips, sort chips, then one reset
     * chip; the next three lists hold each kind separately.
     */
    private List<CarSelectEntity> mListSelectAll = new ArrayList<>();
    private List<CarSelectEntity> mListSelectBrand = new ArrayList<>();
    private List<CarSelectEntity> mListSelectPrice = new ArrayList<>();
    private List<CarSelectEntity> mListSelectCarType = new ArrayList<>();
    /**
     * Every reset sets this back to -1; it is passed unchanged to getSecondCarListNew.
     */
    private int srot = -1;
    private List<HomeBannerEntity> mBannerList = new ArrayList<>();
    private EditText mEtBrand,mEtName,mEtPhone,mEtPrice;
    /**
     * Read in show with a default of true; cleared in config by the first 49 or 33 handler case,
     * which also reveals the guide overlay.
     */
    private boolean isFirstCar;

    /**
     * Inflates both layouts only once; on later calls the cached root is first detached from its
     * old parent, because Android refuses to add a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.car_layout2, container, false);
        }
        if (mTopSelectView == null){
            // Inflated without a parent because findView adds it to the list adapter as a header.
            mTopSelectView = inflater.inflate(R.layout.layout_car_select,null);
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Every later step reads cityCode, carNameKey, phone and token from this MainActivity, so the
     * cast must succeed.
     */
    @Override
    public void show() {
        mActivity = (MainActivity) getBaseActivity();
        isFirstCar = (boolean) SimpleConfig.getParam(mActivity, "isFirstCar", true);
    }

    /**
     * Binds views, creates both controllers with mHandler, sets up the list with mTopSelectView as
     * its header, and creates the brand popup and the two other popups.
     */
    @Override
    public void findView() {
        vMask = mView.findViewById(R.id.vMask);
        mViewBar = mView.findViewById(R.id.view_bar_car);
        mCarController = new CarController(mHandler,getBaseActivity());
        mHomeController = new HomeController(getBaseActivity(), mHandler);
        mAppBarLayout = (AppBarLayout) mView.findViewById(R.id.abl_car_ablayout);
        mLayoutSelect = (LinearLayout) mView.findViewById(R.id.ll_car_select);
        mLayoutSelectBrand = (LinearLayout) mView.findViewById(R.id.ll_car_select_brand);
        mLayoutSelectPrice = (LinearLayout) mView.findViewById(R.id.ll_car_select_price);
        mLayoutSelectCarType = (LinearLayout) mView.findViewById(R.id.ll_car_select_carType);
        mLayoutGuide = (LinearLayout) mView.findViewById(R.id.ll_car_guide);
        mViewMargin197 = mView.findViewById(R.id.vv_car_margin197);
        mViewMargin48 = mView.findViewById(R.id.vv_car_margin48);
        mBanner = (Banner) mView.findViewById(R.id.car_banner);
        mBanner.setDelayTime(3000);
        mBanner.setImageLoader(new GlideImageLoader());
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycleView);
        mTvBrand = (TextView) mView.findViewById(R.id.tv_car_brand);
        mTvPrice = (TextView) mView.findViewById(R.id.tv_car_price);
        mTvCarType = (TextView) mView.findViewById(R.id.tv_car_type);
        mIvBrand = (ImageView) mView.findViewById(R.id.iv_car_brand);
        mIvPrice = (ImageView) mView.findViewById(R.id.iv_car_price);
        mIvIconTop = (ImageView) mView.findViewById(R.id.iv_car_top);
        mIvCarType = (ImageView) mView.findViewById(R.id.iv_car_type);
        mGridView = (FullDisplayGridView) mTopSelectView.findViewById(R.id.gridView);
        // Needs mTopSelectView, because the appointment form lives in the list header.
        initAppomentView(mTopSelectView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //作用:如果可以确定每个item的高度是固定的，设置这个选项可以提高性能。
        mRecyclerView.setHasFixedSize(true);
        mCarAdapter = new SecondCarAdapter();
        mRecyclerView.setAdapter(mCarAdapter);
        mCarAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCarAdapter.setEnableLoadMore(true);
        // Clearing old headers and detaching mTopSelectView from any earlier parent lets findView
        // run again without stacking headers or adding a view that already has a parent.
        if (mCarAdapter.getHeaderLayoutCount() > 0){
            mCarAdapter.removeAllHeaderView();
        }
        ViewGroup headerParent = (ViewGroup) mTopSelectView.getParent();
        if (headerParent != null) {
            headerParent.removeView(mTopSelectView);
        }
        mCarAdapter.addHeaderView(mTopSelectView);
        initBrandWindow();
        // The popups are created once and reused on later findView calls; each receives this
        // fragment.
        if (mCarPricePop == null){
            mCarPricePop = new CarPricePop(this);
        }
        if (mCarSortPop == null){
            mCarSortPop = new CarSortPop(this);
        }
    }

    /**
     * Sizes the status-bar spacer only above Lollipop, that is API 22 and later, then asks for
     * brands and banners. It loads either keyword search results or the filtered list.
     */
    @Override
    public void init() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mActivity));
            mViewBar.setLayoutParams(params);
        }
        mCarController.getBrandInfos();
        setValuse();
        mHomeController.getCarBannar();
        if (!TextUtils.isEmpty(mActivity.carNameKey)){
            getSearchDatas();
        }else {
            // The list is not fetched here: the controller first fetches the time and replies with
            // 401, and that handler case then calls getSecondCarListNew with getTime().
            mCarController.getCurrentTime(401);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only between onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Only stores the value; it takes effect at the next 401 request.
     */
    public void setSrot(int srot){
        this.srot=srot;
    }

    /**
     * Replaces the sort chips and re-applies all three chip lists, which also reloads the list
     * through getDatas.
     */
    public void setSortList(List<CarSelectEntity> list){
        mListSelectCarType.clear();
        mListSelectCarType.addAll(list);
        setSelectAdapter(mListSelectBrand, mListSelectPrice, mListSelectCarType);
    }

    /**
     * Clears every chip and popup selection, resets the price fields and the sort, and starts
     * keyword search paging at page 1. The search request takes only city, key and "2", so these
     * resets matter for later filtered loads.
     */
    public void getSearchDatas(){
        clearSelectAdapter();
        setCarPrice("0-*");
        setCarFist("0-*");
        setCarMonth("0-*");
        setSrot(-1);
        mCarController.setPageIndexSearch(1);
        // The data is cleared and the adapter notified before the first page is requested.
        mCarAdapter.getData().clear();
        mCarAdapter.notifyDataSetChanged();
        mCarController.getSearchCarList(mActivity.cityCode,mActivity.carNameKey,"2");
    }

    /**
     * Binds the appointment form in the list header and wires its submit button.
     */
    private void initAppomentView(View view){
        mLayoutAppoment = (LinearLayout) view.findViewById(R.id.ll_appoment_car_info);
        mEtBrand = (EditText) view.findViewById(R.id.et_appoment_brand);
        mEtName = (EditText) view.findViewById(R.id.et_appoment_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_appoment_phone);
        mEtPrice = (EditText) view.findViewById(R.id.et_appoment_price);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_appoment_submit);
        mTvSubmit.setOnClickListener(view1 -> {
            Map<String,Object> params = new HashMap<>();
            // userId and token are added only for a logged-in user; the other fields are sent
            // either way.
            if (isLogin()){
                params.put("userId", mActivity.phone);
                params.put("token", mActivity.token);
            }
            // Of the form input, only the brand text (as title) and the phone (as linkTelphone) go
            // into params.
            if (isString(mEtBrand.getText().toString(),mEtName.getText().toString(),mEtPhone.getText().toString(),mEtPrice.getText().toString())){
                params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                params.put("carType", "2");
                params.put("buycarCity", mActivity.cityCode);
                params.put("orderType", "6");
                params.put("title",mEtBrand.getText().toString());
                params.put("linkTelphone",mEtPhone.getText().toString());
                mCarController.addAppointment(params,102);
            }
        });
    }

    /**
     * Brand is checked before phone, so with both empty only the brand toast appears. The name and
     * price arguments are not inspected.
     */
    private boolean isString(String brand,String name,String phone,String price){
        boolean isTrue = true;
        if (TextUtils.isEmpty(brand)){
            showToast("请填写意向车辆品牌");
            isTrue = false;
        }else if (TextUtils.isEmpty(phone)){
            showToast("请填写联系人电话");
            isTrue = false;
        }
        return isTrue;
    }

    public void setBrandName(String bName) {
        brandName = bName;
        MLog.e(brandName);
    }

    public void setCarPrice(String cPrice) {
        carPrice = cPrice;
        MLog.e(cPrice);
    }

    public void setCarFist(String carFist){
        this.carFist = carFist;
    }

    public void setCarMonth(String carMonth){
        this.carMonth = carMonth;
    }

    /**
     * Replaces empty fields with defaults, then joins them. Example: cityCode "C1", brandName
     * "bmw,audi," and the other fields at default give "C1、bmw,audi,、0-*、0-*、0-*、20". Without a
     * city the first field is "all".
     */
    public void setValuse(){
        if (TextUtils.isEmpty(brandName)){
            brandName = "all";
        }
        if (TextUtils.isEmpty(carPrice)){
            carPrice = "0-*";
        }
        if (TextUtils.isEmpty(carFist)){
            carFist = "0-*";
        }
        if (TextUtils.isEmpty(carMonth)){
            carMonth = "0-*";
        }
        if (!TextUtils.isEmpty(mActivity.cityCode)){
            valuse = mActivity.cityCode + "、" + brandName + "、" + carPrice + "、" + carFist + "、" + carMonth + "、" + 20;
        }else {
            valuse = "all" + "、" + brandName + "、" + carPrice + "、" + carFist + "、" + carMonth + "、" + 20;
        }
    }

    /**
     * The three dropdown handlers share one pattern. With a banner they collapse the app bar and
     * post the toggle 300 ms later; without one they toggle at once. Handler runs posted Runnables
     * directly, so handleMessage is not involved.
     */
    @Override
    public void setListener() {
        mLayoutSelectBrand.setOnClickListener(view -> {
            if (isHasBannar)
                mAppBarLayout.setExpanded(false);
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    // The brand popup opens only after the controller holds a brand list.
                    if (mCarController.getBrandList() != null) {
                        if (!brandWindow.isShowing()) {
                            showBrandWindows();
                        } else {
                            dimssBrandWindwos();
                        }
                    }
                },300);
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
        mLayoutSelectPrice.setOnClickListener(view -> {
            if (isHasBannar)
                mAppBarLayout.setExpanded(false);
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    if (mCarPricePop != null){
                        if (mCarPricePop.isShowing()){
                            dissPriceWindows();
                        }else {
                            showPriceWindows();
                        }
                    }
                },300);
            } else {
                if (mCarPricePop != null){
                    if (mCarPricePop.isShowing()){
                        dissPriceWindows();
                    }else {
                        showPriceWindows();
                    }
                }
            }
        });
        mLayoutSelectCarType.setOnClickListener(view -> {
            if (isHasBannar)
                mAppBarLayout.setExpanded(false);
            if (isHasBannar) {
                mHandler.postDelayed(() -> {
                    if (mCarSortPop != null){
                        if (mCarSortPop.isShowing()){
                            dissTypeWindows();
                        }else {
                            showTypeWindows();
                        }
                    }
                },300);
            } else {
                if (mCarSortPop != null){
                    if (mCarSortPop.isShowing()){
                        dissTypeWindows();
                    }else {
                        showTypeWindows();
                    }
                }
            }
        });
        // A tap only flips the entry's selected flag; nothing is applied until the popup's submit
        // button.
        mBrandPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (brandPopList.get(position).isSelect()){
                brandPopList.get(position).setSelect(false);
            }else {
                brandPopList.get(position).setSelect(true);
            }
            mBrandPopAdapter.notifyItemChanged(position);
        });
        // Without a search key, setValuse rebuilds valuse and the request goes through the 401
        // round trip. With a key, the next search page is requested directly.
        mCarAdapter.setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(mActivity.carNameKey)){
                setValuse();
                mCarController.getCurrentTime(401);
            }else {
                mCarController.getSearchCarList(mActivity.cityCode,mActivity.carNameKey,"2");
            }
        },mRecyclerView);

        // Opens the detail screen with the tapped listing's skuId as car_id.
        mCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseActivity(), SecondCarDetailActivity.class);
            intent.putExtra("car_id",mCarAdapter.getData().get(position).getSkuId());
            CommUtil.startActivity(getBaseActivity(),intent);
        });
        // The price popup's submit replaces the price chips, and re-applying the chips reloads the
        // list.
        mCarPricePop.setOnSumbitClick(list -> {
            mListSelectPrice.clear();
            mListSelectPrice.addAll(list);
            setSelectAdapter(mListSelectBrand,mListSelectPrice,mListSelectCarType);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll shows the back-to-top icon; an upward or zero vertical delta
                // hides it.
                if (dy > 0){
                    mIvIconTop.setVisibility(View.VISIBLE);
                }else {
                    mIvIconTop.setVisibility(View.GONE);
                }
            }
        });

        // Expands the app bar and jumps the list to its first row, which is the header.
        mIvIconTop.setOnClickListener(view -> {
            mAppBarLayout.setExpanded(true);
            mRecyclerView.scrollToPosition(0);
        });

        // Routes a banner tap by its urlPath. A value after "Type=" of 31 posts a CarEvent of type
        // 3, 32 posts "SecondCar", 1 opens the new-car detail and 2 the second-hand detail; other
        // values do nothing. Parse failures are caught and printed.
        mBanner.setOnBannerListener(position -> {
            try {
                String urlPath = mHomeController.getBannarList().get(position).urlPath;
                if (urlPath.contains("toAppType")){
                    String[] s = TextUtils.split(urlPath,"Type=");
                    if (s[1].equals("31")){
                        CarEvent carEvent = new CarEvent();
                        carEvent.setType(3);
                        RxBus.getInstance().post(carEvent);
                    }else if (s[1].equals("32")){
                        RxBus.getInstance().post("SecondCar");
                    }else if (s[1].equals("1")){
                        // Example: "detail?id=123&toAppType=2" splits on "Type=" into
                        // "detail?id=123&toApp" and "2"; the part before "&" is "detail?id=123",
                        // and splitting that on "id=" yields "123".
                        String id = TextUtils.split(TextUtils.split(s[0],"&")[0],"id=")[1];
                        Intent intent = new Intent(mActivity, CarDetailActivity.class);
                        intent.putExtra("car_id",id);
                        CommUtil.startActivity(getBaseActivity(),intent);
                    }else if (s[1].equals("2")){
                        String id = TextUtils.split(TextUtils.split(s[0],"&")[0],"id=")[1];
                        Intent intent = new Intent(mActivity, SecondCarDetailActivity.class);
                        intent.putExtra("car_id",id);
                        CommUtil.startActivity(getBaseActivity(),intent);
                    }
                }else {
                    // URLs without "toAppType" open in the HTML screen with the banner name and
                    // the user's phone.
                    Intent intent = new Intent(getBaseActivity(), CarDateilHtmlActivity.class);
                    intent.putExtra("html", mHomeController.getBannarList().get(position).urlPath);
                    intent.putExtra("acName", mHomeController.getBannarList().get(position).bannerName);
                    intent.putExtra("phone", mActivity.phone);
                    CommUtil.startActivity(getActivity(), intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        // A tap anywhere on the guide overlay hides it for good in this view.
        mLayoutGuide.setOnClickListener(view -> mLayoutGuide.setVisibility(View.GONE));

    }

    /**
     * Empties carNameKey, so later load-more calls take the filtered path instead of search. It
     * clears the list, restarts paging at 1 and rebuilds valuse before the 401 round trip.
     */
    public void getDatas(){
        mActivity.carNameKey = "";
        if (mCarAdapter != null){
            mCarAdapter.getData().clear();
            mCarAdapter.notifyDataSetChanged();
        }
        mCarController.setPageIndex(1);
        setValuse();
        mCarController.getCurrentTime(401);
    }

    /**
     * Builds the brand popup once per findView: full screen width, with a height at a 438:375
     * ratio to the width. Example: 1080 px wide gives 1080 * 438 / 375 = 1261 after integer
     * division.
     */
    private void initBrandWindow() {
        if (mBrandPopView == null) {
            mBrandPopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_brand_pop, null);
        }
        int w = ScreenUtils.getScreenWidth(getActivity());
        int h = w * 438 / 375;
        brandWindow = new PopupWindow(mBrandPopView, w, h);
        brandWindow.setFocusable(true);
        brandWindow.setTouchable(true);
        // -1 is 0xFFFFFFFF, an opaque white background.
        ColorDrawable cd = new ColorDrawable(-1);
        brandWindow.setBackgroundDrawable(cd);
        // Any dismissal, including a tap outside, also restores the brand label style and hides
        // the mask.
        brandWindow.setOnDismissListener(this::dimssBrandWindwos);

        mBrandPoprv = (RecyclerView) mBrandPopView.findViewById(R.id.rv_contacts);
        mTvBrandSubmit = (TextView) mBrandPopView.findViewById(R.id.tv_car_brand_submit);
        mTvBrandCancel = (TextView) mBrandPopView.findViewById(R.id.tv_car_brand_cancel);
        mBrandPoprv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBrandPopAdapter = new ContactsAdapter(brandPopList, 0);
        mBrandPoprv.setAdapter(mBrandPopAdapter);

        WaveSideBar sideBar = (WaveSideBar) mBrandPopView.findViewById(R.id.side_bar);
        // Scrolls to the first entry whose index letter matches; if no entry matches, nothing
        // happens.
        sideBar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < brandPopList.size(); i++) {
                if (brandPopList.get(i).getIndex().equals(index)) {
                    ((LinearLayoutManager) mBrandPoprv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });

        // Clears every selection flag but keeps the popup open and leaves the applied brand chips
        // unchanged.
        mTvBrandCancel.setOnClickListener(view -> {
            for (int i=0; i<brandPopList.size(); i++){
                brandPopList.get(i).setSelect(false);
            }
            mBrandPopAdapter.notifyDataSetChanged();
        });
        // Rebuilds the brand chips from the selected entries as type 1, with each entry's id (the
        // brand pinyin, or "all"). It then re-applies all chips, which reloads the list, and
        // closes the popup.
        mTvBrandSubmit.setOnClickListener(view -> {
            if (mListSelectBrand.size() > 0){
                mListSelectBrand.clear();
            }
            for (int i=0; i<brandPopList.size(); i++){
                if (brandPopList.get(i).isSelect()){
                    CarSelectEntity entity = new CarSelectEntity();
                    entity.id = brandPopList.get(i).getId();
                    entity.name = brandPopList.get(i).getName();
                    entity.type = 1;
                    mListSelectBrand.add(entity);
                }
            }
            setSelectAdapter(mListSelectBrand,mListSelectPrice,mListSelectCarType);
            dimssBrandWindwos();
        });
    }

    /**
     * Resets the brand flags and both popups and empties all chip lists. It does not reset the
     * filter strings; callers do that themselves.
     */
    public void clearSelectAdapter(){
        setCarBrandFalse();
        if (mCarSortPop != null)
            mCarSortPop.setPosition();
        if (mCarPricePop != null)
            mCarPricePop.setsetRangeReset();
        mListSelectAll.clear();
        if (mCarSelectAdapter != null)
            mCarSelectAdapter.notifyDataSetChanged();
        mListSelectCarType.clear();
        mListSelectBrand.clear();
        mListSelectPrice.clear();
    }

    /**
     * Builds the chip list and a new grid adapter, converts the chips into filter fields, reloads,
     * and installs the chip click handler. That handler works on the very lists passed in, which
     * every caller supplies as the three fields.
     */
    public void setSelectAdapter(List<CarSelectEntity> listBrand ,List<CarSelectEntity> listPrice ,List<CarSelectEntity> listCarType){
        mListSelectAll.clear();
        mListSelectAll.addAll(listBrand);
        mListSelectAll.addAll(listPrice);
        mListSelectAll.addAll(listCarType);
        CarSelectEntity entity = new CarSelectEntity();
        entity.name = "重置";
        mListSelectAll.add(entity);
        mCarSelectAdapter = new CarSelectAdapter(mActivity,mListSelectAll);
        mGridView.setAdapter(mCarSelectAdapter);
        String brandStr = "";
        // With an empty list, brandName becomes "", which setValuse turns back into "all".
        if (listBrand.size() > 0){
            // Example: brand chips with ids "bmw" and "audi" give brandName "bmw,audi,".
            for (int i=0; i<listBrand.size(); i++){
                brandStr = brandStr + listBrand.get(i).id + ",";
            }
        }
        setBrandName(brandStr);
        if (listPrice.size() > 0){
            for (int i=0; i<listPrice.size(); i++){
                // Price chip type 4 sets carPrice, 2 sets carFist and 3 sets carMonth; other types
                // are ignored here.
                switch (listPrice.get(i).type){
                    case 4:
                        setCarPrice(listPrice.get(i).id);
                        break;
                    case 2:
                        setCarFist(listPrice.get(i).id);
                        break;
                    case 3:
                        setCarMonth(listPrice.get(i).id);
                        break;
                }
            }
        }
        getDatas();
        // The reset chip is always appended last, so a tap on the last position resets every
        // filter and reloads.
        mGridView.setOnItemClickListener((adapterView, view, position, l) -> {
            if (position == mListSelectAll.size() - 1){
                clearSelectAdapter();
                setBrandName("all");
                setCarPrice("0-*");
                setCarFist("0-*");
                setCarMonth("0-*");
                setSrot(-1);
                getDatas();
            }else {
                // Brand chips come first in the grid, so a brand chip's position equals its index
                // in listBrand. The removed id also unselects the matching popup entry, and
                // brandName is rebuilt from the rest.
                switch (mListSelectAll.get(position).type){
                    case 1:
                        if (listBrand.size() > 0){
                            String brandStr1 = "";
                            String removedId = listBrand.remove(position).id;
                            for (CarBrandPopEntity popEntity : brandPopList) {
                                if (TextUtils.equals(popEntity.getId(), removedId)) {
                                    popEntity.setSelect(false);
                                }
                            }
                            mBrandPopAdapter.notifyDataSetChanged();
                            for (int i=0; i<listBrand.size(); i++){
                                brandStr1 = brandStr1 + listBrand.get(i).id + ",";
                            }
                            setBrandName(brandStr1);
                        }
                        break;
                    case 4:
                        // Price chips follow the brand chips, so subtracting the brand count gives
                        // the listPrice index. Example: with two brands, grid position 3 is price
                        // index 1. The empty value becomes "0-*" again in setValuse.
                        listPrice.remove(position - listBrand.size());
                        setCarPrice("");
                        if (mCarPricePop != null)
                            mCarPricePop.setCarpriceReset();
                        break;
                    case 2:
                        listPrice.remove(position - listBrand.size());
                        setCarFist("");
                        if (mCarPricePop != null)
                            mCarPricePop.setShoufuReset();
                        break;
                    case 3:
                        listPrice.remove(position - listBrand.size());
                        setCarMonth("");
                        if (mCarPricePop != null)
                            mCarPricePop.setYuegongReset();
                        break;
                    case 0:
                        // The sort chip (type 0): the sort is dropped and the sort popup reset.
                        listCarType.clear();
                        setSrot(-1);
                        if (mCarSortPop != null)
                            mCarSortPop.setPosition();
                        break;
                }
                mCarSelectAdapter.remove(position);
                // Once only the reset chip is left, it is removed too, and the brand selections
                // and price popup ranges are cleared.
                if (mListSelectAll.size() == 1){
                    mCarSelectAdapter.remove(0);
                    setCarBrandFalse();
                    if (mCarPricePop != null)
                        mCarPricePop.setsetRangeReset();
                }
                // Reloads the list from page 1 with the remaining filters.
                getDatas();
            }
        });

    }

    /**
     * Notifies only the rows whose flag actually changes.
     */
    public void setCarBrandFalse(){
        if (brandPopList != null && mBrandPopAdapter != null){
            for (int j = 0; j<brandPopList.size(); j++){
                if (brandPopList.get(j).isSelect()){
                    brandPopList.get(j).setSelect(false);
                    mBrandPopAdapter.notifyItemChanged(j);
                }
            }
        }
    }

    /**
     * Restores the unselected label colour and arrow, closes the popup and hides the shared dim
     * mask.
     */
    private void dimssBrandWindwos() {
        mTvBrand.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
        mIvBrand.setImageResource(R.drawable.icon_down_car);
        brandWindow.dismiss();
        vMask.setVisibility(View.GONE);
    }
    /**
     * Opens the brand popup below the filter bar with the highlighted label and arrow, and shows
     * the dim mask.
     */
    private void showBrandWindows() {
        mTvBrand.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
        mIvBrand.setImageResource(R.drawable.icon_down_car_black);
        brandWindow.showAsDropDown(mLayoutSelect);
        brandWindow.setOutsideTouchable(true);
        brandWindow.update();
        vMask.setVisibility(View.VISIBLE);
    }

    private void showPriceWindows() {
        if (mCarPricePop != null){
            // The price popup receives vMask and handles the mask itself; the sort popup below
            // does the same.
            mCarPricePop.showPopupWindow(mLayoutSelect,vMask);
            mTvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
            mIvPrice.setImageResource(R.drawable.icon_down_car_black);
        }
    }

    /**
     * Restores the price label style and closes the popup; the mask is left to the popup.
     */
    public void dissPriceWindows() {
        if (mCarPricePop != null) {
            mTvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
            mIvPrice.setImageResource(R.drawable.icon_down_car);
            mCarPricePop.dismiss();
        }
    }

    public void showTypeWindows() {
        if (mCarSortPop != null){
            mCarSortPop.showPopupWindow(mLayoutSelect,vMask);
            mTvCarType.setTextColor(ContextCompat.getColor(mActivity, R.color.translucent_black_20));
            mIvCarType.setImageResource(R.drawable.icon_down_car_black);
        }
    }

    /**
     * Restores the sort label style and closes the popup.
     */
    public void dissTypeWindows() {
        if (mCarSortPop != null) {
            mTvCarType.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
            mIvCarType.setImageResource(R.drawable.icon_down_car);
            mCarSortPop.dismiss();
        }
    }

    /**
     * Closes all three popups whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mCarPricePop != null){
            mCarPricePop.dismiss();
        }
        if (brandWindow != null){
            brandWindow.dismiss();
        }
        if (mCarSortPop != null){
            mCarSortPop.dismiss();
        }
    }

    /**
     * Holds the fragment only weakly, so queued controller messages do not keep it in memory, and
     * ignores them once it is gone. Each case reads the controller's state as that message is
     * handled.
     */
    static class MyHandler extends Handler {
        WeakReference<SecondCarFragment> mReference;

        public MyHandler(SecondCarFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SecondCarFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:        //获取车辆品牌列表
                    // Sorts the controller's brand list in place by pinyin, then rebuilds
                    // brandPopList with the "不限品牌" entry first.
                    PinyinComparator pinyinComparator = new PinyinComparator();
                    if (fragment.mCarController.getBrandList() != null) {
                        Collections.sort(fragment.mCarController.getBrandList(), pinyinComparator);
                        List<HomeBrandEntity.DataBean> brandData = fragment.mCarController.getBrandList();
                        CarBrandPopEntity entity1 = new CarBrandPopEntity();
                        entity1.setId("all");
                        entity1.setIndex("");
                        entity1.setShow(false);
                        entity1.setShowImg(false);
                        entity1.setName("不限品牌");
                        // The "不限品牌" entry has id "all" and an empty index, so the side bar never
                        // jumps to it. brandPopList is cleared first, then the entries are added.
                        fragment.brandPopList.clear();
                        fragment.brandPopList.add(entity1);
                        for (int i = 0; i < brandData.size(); i++) {
                            CarBrandPopEntity entity = new CarBrandPopEntity();
                            entity.setImageUrl(brandData.get(i).getBrandImage());
                            entity.setName(brandData.get(i).getBrandNameCh());
                            entity.setIndex(Cn2Py.getRootChar(brandData.get(i).getBrandNameCh()));
                            entity.setId(brandData.get(i).getBrandPinyin());
                            entity.setShowImg(true);
                            entity.setShow(true);
                            try {
                                // An entry shows its letter header only when the previous brand's
                                // root letter differs. For i = 0, get(i - 1) throws and the catch
                                // absorbs it, so the first brand keeps the true it was given
                                // above.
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
                // The first time, it shows the guide with the 197 spacer. It then marks the banner
                // as present and starts it with the controller's banner list.
                case 49:
                    if (fragment.isFirstCar){
                        SimpleConfig.setParam(fragment.mActivity, "isFirstCar", false);
                        fragment.mViewMargin197.setVisibility(View.VISIBLE);
                        fragment.mViewMargin48.setVisibility(View.GONE);
                        fragment.mLayoutGuide.setVisibility(View.VISIBLE);
                    }
                    fragment.isHasBannar = true;
                    fragment.mBanner.setVisibility(View.VISIBLE);
                    fragment.mBannerList = fragment.mHomeController.getBannarList();
                    fragment.mBanner.setImages(fragment.mBannerList);
                    fragment.mBanner.start();
                    break;
                // The first time, it shows the guide with the 48 spacer, then hides the banner;
                // isHasBannar is left as it was.
                case 33:
                    if (fragment.isFirstCar){
                        SimpleConfig.setParam(fragment.mActivity, "isFirstCar", false);
                        fragment.mViewMargin197.setVisibility(View.GONE);
                        fragment.mViewMargin48.setVisibility(View.VISIBLE);
                        fragment.mLayoutGuide.setVisibility(View.VISIBLE);
                    }
                    fragment.mBanner.setVisibility(View.GONE);
                    break;
                // Ends the load-more spinner, turns off further loading and shows the appointment
                // form at the end of the list.
                case 34:
                case 257:
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(false);
                    fragment.mLayoutAppoment.setVisibility(View.VISIBLE);
                    break;
                case 401:          //二手车列表数据
                    // Sends the valuse built before the time request, together with the time the
                    // controller now holds and the current srot.
                    fragment.mCarController.getSecondCarListNew(fragment.valuse, fragment.mCarController.getTime(),fragment.srot);
                    break;
                // Case 32 appends the filtered page and keeps load-more on; case 37 appends it and
                // turns load-more off. Both hide the appointment form.
                case 32:
                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(true);
                    fragment.mCarAdapter.addData(fragment.mCarController.getCarList());
                    break;
                case 37:
                    fragment.mLayoutAppoment.setVisibility(View.GONE);
                    fragment.mCarAdapter.loadMoreComplete();
                    fragment.mCarAdapter.setEnableLoadMore(false);
                    fragment.mCarAdapter.addData(fragment.mCarController.getCarList());
                    break;
                // Empties all four appointment fields and shows a success toast.
                case 24:
                    fragment.mEtBrand.setText("");
                    fragment.mEtName.setText("");
                    fragment.mEtPhone.setText("");
                    fragment.mEtPrice.setText("");
                    fragment.showToast("预约成功");
                    break;
                // These two cases mirror 32 and 37 for keyword search: 265 keeps load-more on and
                // 273 turns it off.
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
            }
        }
    }
}
