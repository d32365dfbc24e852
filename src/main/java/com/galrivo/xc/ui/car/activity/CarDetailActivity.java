/*
 * Shows one car's detail screen. CarController, given the car id, city code and optional business
 * id, sends messages back to MyHandler; on message 18 the handler fills the banner, title, guide
 * price, package list, store card and highlights from the controller's loaded entity. The package
 * the user picks in the list becomes mAppointmentListBean, which drives the summary labels, the
 * store card, and the favourite and order requests sent through the controller. Favouriting and
 * ordering need a login; logged-out users go to LoginActivity with request code 201, and
 * onActivityResult refreshes the token and phone.
 */
package com.galrivo.xc.ui.car.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.car.GlideImageLoaderCardetial;
import com.galrivo.xc.ui.car.SharePop;
import com.galrivo.xc.ui.car.adapter.CarPakeageAdapter;
import com.galrivo.xc.ui.car.adapter.CarPointAdapter;
import com.galrivo.xc.ui.home.activity.AllstoresActivity;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.MapDistance;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CarDetailActivity extends BaseActivity {

    @BindView(R.id.tv_look_more)
    TextView mTvLookMore;
    @BindView(R.id.car_cb)
    RadioButton mCarCb;
    @BindView(R.id.car_rb)
    RadioButton mCarRb;
    @BindView(R.id.tv_pakeage_baoxian)
    TextView mTvPakeageBaoxian;
    @BindView(R.id.tv_pakeage_gongli)
    TextView mTvPakeageGongli;
    @BindView(R.id.tv_car_more_store)
    TextView mTvMoreStore;
    @BindView(R.id.rldetialcar)
    RelativeLayout mRldetialcar;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.car_point_tv)
    TextView mTvPoint;
    @BindView(R.id.ll_buy_car_type)
    LinearLayout mLayoutCarType;
    @BindView(R.id.car_ll_bug)
    LinearLayout mCarLlBug;
    @BindView(R.id.car_recycleView_point)
    RecyclerView mCarRecycleViewPoint;
    @BindView(R.id.car_recycleView_pakeage)
    RecyclerView mCarRecycleViewPakeage;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    @BindView(R.id.ll_car_loaction_store)
    LinearLayout mLayoutStore;
    @BindView(R.id.tv_vendor_price)
    TextView mTvVendorPrice;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_store_img)
    ImageView mIvStoreImg;
    @BindView(R.id.car_bannar)
    Banner mCarBannar;
    @BindView(R.id.car_title)
    TextView mCarTitle;
    @BindView(R.id.tv_car_store_name)
    TextView mTvCarStoreName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_store_phone)
    TextView mTvStorePhone;
    @BindView(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    @BindView(R.id.ll_car_pakeage_address)
    LinearLayout mLlCarPakeageAddress;
    @BindView(R.id.layout_car_store)
    LinearLayout mLayoutCarStore;
    @BindView(R.id.tv_immediately_buy)
    TextView mTvImmediatelyBuy;
    /**
     * Static handler holding the activity weakly, so controller callbacks can arrive after the
     * screen is gone without touching a destroyed activity.
     */
    MyHandler mHandler = new MyHandler(this);
    CarController mCarController;
    /**
     * True while the package list is expanded to all rows and false while it is capped at four;
     * setLook and setDis flip it, and the click handler resets it.
     */
    boolean isClose;
    CarPakeageAdapter mCarPakeageAdapter;
    CarPointAdapter mCarPointAdapter;
    /**
     * Taken from the "car_id" extra; init sends no detail request when this is empty, so the
     * screen stays blank.
     */
    String carId;
    String bussinessId;
    /**
     * Token and phone are set only when a user is logged in, here or after a successful login
     * result; they stay null otherwise.
     */
    String token;
    String phone;
    String cityCode;
    String latitude, longitude;
    CarDetailActivity mActivity;
    CarDateilEntity mCarDateilEntity;
    /**
     * The package the user has currently chosen; null until setPakeage selects the first package,
     * and favourite and order clicks do nothing useful while it is null.
     */
    CarDateilEntity.AppointmentListBean mAppointmentListBean;
    List<CarDateilEntity.AppointmentListBean> mListBeanList = new ArrayList<>();
    /**
     * Backing list handed to CarPointAdapter; message 18 refills it in place and then notifies the
     * adapter, so the same list instance must be kept.
     */
    List<CarDateilEntity.LightspotsBean> pointsInfos = new ArrayList<>();
    SharePop mSharePop;
    /**
     * Base share address; getExtra appends the car id once, so for id 123 the shared link ends in
     * "id=123".
     */
    String shareURL = "https://m.carshop.example/car/details?id=";
    /**
     * Set from the detail's sku_id in setCarBaseInfo and reused as the favourite and order key;
     * stays null when the detail carries no sku.
     */
    String skuId;

    @Override
    protected void onResume() {
        super.onResume();
        // A global close flag lets another screen ask this one to finish as soon as it comes back
        // to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and dropped when leaving the screen, so the next share tap builds
        // a fresh one.
        if (mSharePop != null) {
            mSharePop.dismiss();
            mSharePop = null;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_car_detail;
    }

    @Override
    public void getExtra() {
        mActivity = this;
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("car_id");
            // Only the car id is appended; it comes from the same extra checked by init.
            shareURL = shareURL + carId;
        }
        if (isLogin()) {
            token = MyApplication.getApplication().getUserEntity().getUserToken();
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
        }
        // Empty saved coordinates turn off the store distance later on. A default city code is
        // used when none was saved; a "city" extra from the caller overrides it.
        latitude = (String) SimpleConfig.getParam(this, "cityLat", "");
        longitude = (String) SimpleConfig.getParam(this, "cityLng", "");
        // The city extra, when non-empty, replaces the saved city code in the detail, favourite
        // and order requests.
        cityCode = (String) SimpleConfig.getParam(this, "selectCityCode", "440300");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            cityCode = getIntent().getStringExtra("city");
        }
        // Only present when the caller passes it; init then uses the business-specific detail
        // request.
        if (getIntent().hasExtra("bussinessId")) {
            bussinessId = getIntent().getStringExtra("bussinessId");
        }
    }

    @Override
    public void findView() {
        // The header's right action calls the customer-service helper with the current login state
        // and phone.
        mPageHead = getPageHead(this, () -> CommUtil.connectQiyu(this, isLogin(), phone, ""));
        mPageHead.setTitleText("车辆详情");
        mPageHead.setRightImageResource(R.drawable.icon_customer);

        mCarBannar.setImageLoader(new GlideImageLoaderCardetial());
        // Nested scrolling is turned off on both lists so they scroll with the outer
        // NestedScrollView instead of on their own.
        mCarRecycleViewPakeage.setLayoutManager(new LinearLayoutManager(this));
        mCarRecycleViewPakeage.setNestedScrollingEnabled(false);
        // The package adapter must exist before setListener runs, because setListener attaches the
        // item click listener to it.
        mCarPakeageAdapter = new CarPakeageAdapter(mListBeanList);
        mCarRecycleViewPakeage.setAdapter(mCarPakeageAdapter);

        mCarPointAdapter = new CarPointAdapter(this, pointsInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mCarRecycleViewPoint.setLayoutManager(linearLayoutManager);
        mCarRecycleViewPoint.setHasFixedSize(true);
        mCarRecycleViewPoint.setNestedScrollingEnabled(false);
        mCarRecycleViewPoint.setAdapter(mCarPointAdapter);
    }

    @Override
    public void init() {
        // The controller gets this screen's handler, so each network result comes back on the main
        // thread as a message handled by MyHandler.
        mCarController = new CarController(mHandler, this);
        if (!TextUtils.isEmpty(carId)) {
            if (!TextUtils.isEmpty(bussinessId)) {
                // A caller-supplied business id selects the alternative detail request; both
                // variants pass the city code.
                mCarController.productDetial2(carId, 1, cityCode, bussinessId);
            } else {
                mCarController.productDetial(carId, 1, cityCode);
            }
        }
    }

    @Override
    public void setListener() {
        //分享
        mTvShare.setOnClickListener(view -> {
            // The popup is reused across taps while the screen is in front, and its listener is
            // replaced on each tap.
            if (mSharePop == null) {
                mSharePop = new SharePop(this, mRlMask);
            }
            mSharePop.showPopupWindow(mRldetialcar);
            mSharePop.setOnClickImg(new SharePop.onClickImg() {
                @SuppressLint("CheckResult")
                @Override
                public void QQ() {
                    // From API 23 the QQ share first asks for READ_EXTERNAL_STORAGE at runtime and
                    // only shares if granted; older devices share at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        new RxPermissions(CarDetailActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        shareURL(SHARE_MEDIA.QQ);
                                    } else {
                                        showToast("分享到ＱＱ需要读取系统文件权限");
                                    }
                                });
                    } else {
                        shareURL(SHARE_MEDIA.QQ);
                    }
                }

                @Override
                public void WX() {
                    // WeChat, QZone and WeChat Moments share directly without a permission
                    // request.
                    shareURL(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void QZone() {
                    shareURL(SHARE_MEDIA.QZONE);
                }

                @Override
                public void WXPyq() {
                    shareURL(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
        });
        mCarBannar.setOnBannerListener(position -> {
            // Opens the full-screen viewer at the tapped image with the whole image list;
            // mCarDateilEntity must already be loaded.
            Intent intent = new Intent(this, FullImgActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("imgs", mCarDateilEntity.carPaths);
            CommUtil.startActivity(this, intent);
        });
        mCarPakeageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The summary area and the store card both follow the adapter's row, whose order
            // changes through the swaps below.
            mAppointmentListBean = (CarDateilEntity.AppointmentListBean) adapter.getItem(position);
            setPakeageArea(mAppointmentListBean);
            // The store card is refreshed only when the chosen package has a store list; otherwise
            // it keeps showing the previous package's store.
            if (mAppointmentListBean.businessStoreInfoList != null) {
                setCarStoreInfo(mAppointmentListBean.businessStoreInfoList);
            }
            // With more than four packages the chosen row is kept within the first four, so it
            // stays visible after the list collapses.
            if (mCarDateilEntity.appointmentList.size() > 4) {
                // A tap below the fourth row while the list is expanded swaps the row with row 0;
                // for example, with six packages and row 5 tapped, row 5 moves to the top, the old
                // top row moves to index 5, and index 0 is marked selected.
                if (adapter.getItemCount() > 4 && position > 3) {
                    CarDateilEntity.AppointmentListBean bean1 = (CarDateilEntity.AppointmentListBean) mCarPakeageAdapter.getData().get(0);
                    CarDateilEntity.AppointmentListBean bean2 = (CarDateilEntity.AppointmentListBean) mCarPakeageAdapter.getData().get(position);
                    adapter.setData(0, bean2);
                    adapter.setData(position, bean1);
                    mCarPakeageAdapter.setInt(0);
                } else {
                    // Otherwise the tapped row keeps its place and is marked selected by index.
                    mCarPakeageAdapter.setInt(position);
                }
                // Every pick in a long list collapses it again, so the toggle text, arrow and
                // isClose are reset to the collapsed state to match.
                mTvLookMore.setText("查看更多购车方式");
                isClose = false;
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_green_down);
                drawable.setBounds(CommUtil.dip2px(mActivity, 10), 0, 0, 0);
                mTvLookMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            } else {
                mCarPakeageAdapter.setInt(position);
            }
            if (mCarDateilEntity.appointmentList.size() > 4) {
                // Collapsing to four rows shortens the page; for a tap past index 4 the view is
                // scrolled back so the package section's top is in view.
                mCarPakeageAdapter.setItemCount(4);
                if (position > 4) {
                    mScrollView.post(() -> {
                        // mLayoutCarType 是要置顶的子视图
                        mScrollView.scrollTo(0, mLayoutCarType.getTop());
                    });
                }
            }

        });

        mTvMoreStore.setOnClickListener(view -> {
            // Gathers the stores of every package, skipping packages without a store list, then
            // drops repeats before passing them to the all-stores screen.
            ArrayList<StroesEntity> list = new ArrayList<>();
            for (int i = 0; i < mCarDateilEntity.appointmentList.size(); i++) {
                if (mCarDateilEntity.appointmentList.get(i).businessStoreInfoList != null) {
                    list.addAll(mCarDateilEntity.appointmentList.get(i).businessStoreInfoList);
                }
            }
            Intent intent = new Intent(mActivity, AllstoresActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because removeDuplicateOrder always returns an ArrayList.
            bundle.putParcelableArrayList("businessStore", (ArrayList<StroesEntity>) removeDuplicateOrder(list));
            intent.putExtras(bundle);
            CommUtil.startActivity(mActivity, intent);
        });
        mTvLookMore.setOnClickListener(view -> {
            // Each tap flips between the expanded and collapsed list; nothing happens before the
            // detail has loaded.
            if (!isClose) {
                if (mCarDateilEntity != null) {
                    setLook();
                }
            } else {
                if (mCarDateilEntity != null) {
                    setDis();
                }
            }
        });
    }

    /**
     * Removes duplicate stores by storeId using a TreeSet keyed on that id: when two stores share
     * an id, the first one added is kept. The result comes back sorted by storeId, not in input
     * order, and each store needs a non-null storeId for the comparison.
     */
    private static List<StroesEntity> removeDuplicateOrder(List<StroesEntity> orderList) {
        Set<StroesEntity> set = new TreeSet<>(new Comparator<StroesEntity>() {
            @Override
            public int compare(StroesEntity a, StroesEntity b) {
                return a.storeId.compareTo(b.storeId);
            }
        });
        set.addAll(orderList);
        return new ArrayList<>(set);
    }

    /**
     * Collapses the package list to four rows when there are more than four and shows the "more"
     * text with a down arrow; the drawable's bounds are replaced by its intrinsic size in the
     * setCompoundDrawables call.
     */
    private void setDis() {
        mTvLookMore.setText("查看更多购车方式");
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_green_down);
        drawable.setBounds(CommUtil.dip2px(mActivity, 10), 0, 0, 0);
        mTvLookMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (mCarDateilEntity.appointmentList.size() > 4) {
            mCarPakeageAdapter.setItemCount(4);
        }
        isClose = false;
    }

    /**
     * Expands the package list to every package and switches the toggle to the collapse text with
     * an up arrow.
     */
    private void setLook() {
        mTvLookMore.setText("收起");
        isClose = true;
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_green_up);
        drawable.setBounds(CommUtil.dip2px(mActivity, 10), 0, 0, 0);
        mTvLookMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mCarPakeageAdapter.setItemCount(mCarDateilEntity.appointmentList.size());
    }


    @OnClick({R.id.ll_colection, R.id.car_rb, R.id.car_ll_bug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Favourite toggle: the controller's current favourite state chooses between deleting
            // and adding, and the handler updates the checkbox on messages 22 and 23.
            case R.id.ll_colection:
                // Favouriting needs a login, a loaded detail and a package. Logged-out users go to
                // login with request code 201 instead.
                if (isLogin()) {
                    if (mCarDateilEntity != null && mAppointmentListBean != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", token);
                        params.put("telphone", phone);
                        params.put("favoriteTitle", mCarDateilEntity.carDetailVo.car_name_cn);
                        params.put("carType", 1);
                        params.put("favoriteImgPath", mCarDateilEntity.carDetailVo.image_path1);
                        params.put("periodsType", mAppointmentListBean.periodsType);
                        params.put("favoriteCity", cityCode);
                        // For packages with periodsType 1 the monthly, down payment and period
                        // count are sent; for any other type only the full price is sent, under
                        // the key "amout".
                        if (mAppointmentListBean.periodsType == 1) {
                            params.put("favoriteMonthPayment", mAppointmentListBean.monthPayment);
                            params.put("favoriteDownPayment", mAppointmentListBean.downPayment);
                            params.put("favoritePeriods", mAppointmentListBean.periods);
                        } else {
                            params.put("amout", mAppointmentListBean.fullPrice);
                        }
                        // The delete request sends the sku under "skuId" while the add request
                        // sends it under "favoriteSkuId".
                        if (mCarController.isFavouite()) {
                            params.put("skuId", skuId);
                            mCarController.deletefavorite(params);
                        } else {
                            params.put("favoriteSkuId", skuId);
                            mCarController.collection(params);
                        }
                    } else {
                        showToast("服务繁忙，请稍后重试");
                    }
                } else {
                    CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class), 201);
                }
                break;
            case R.id.car_rb:
                // Chats with the phone number shown on the store card, which setCarStoreInfo
                // fills; nothing happens while it is empty.
                if (!TextUtils.isEmpty(mTvStorePhone.getText().toString())) {
                    CommUtil.startChatActivity(this, mTvStorePhone.getText().toString());
                }
                break;
            // Order button: builds the order from the chosen package and the loaded detail. A
            // logged-in user with no chosen package or detail gets no response.
            case R.id.car_ll_bug:
                if (isLogin()) {
                    if (mAppointmentListBean != null && mCarDateilEntity != null) {

                        Map<String, Object> params = new HashMap<>();
                        params.put("userId", phone);
                        params.put("telphone", phone);
                        params.put("token", token);
                        params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                        params.put("appointmentId", mAppointmentListBean.appointmentId);
                        params.put("appointmentSkuId", skuId);
                        params.put("imgPath", mCarDateilEntity.carDetailVo.image_path1);
                        params.put("vendorPrice", mAppointmentListBean.vendorPrice);
                        params.put("title", mCarDateilEntity.carDetailVo.car_name_cn);
                        params.put("carType", 1);
                        params.put("buycarCity", cityCode);
                        params.put("orderType", 1);
                        params.put("periodsType", mAppointmentListBean.periodsType);
                        // Finance packages (periodsType 1) send the period, down payment and
                        // monthly figures, plus a final-payment part that depends on the adapter's
                        // isBoolean choice.
                        if (mAppointmentListBean.periodsType == 1) {
                            params.put("periods", mAppointmentListBean.periods);
                            params.put("downPayment", mAppointmentListBean.downPayment);
                            params.put("monthPayment", mAppointmentListBean.monthPayment);

                            params.put("finalPaymentType", mAppointmentListBean.finalPaymentType);
                            // The total matches the final-payment option shown: allIncludePrice1
                            // includes the lump-sum fullPayment, while allIncludePrice2 includes
                            // the instalment part; both are computed in setPakeage.
                            params.put("allIncludePrice", mCarPakeageAdapter.isBoolean() ? mAppointmentListBean.allIncludePrice1 : mAppointmentListBean.allIncludePrice2);
                            if (mCarPakeageAdapter.isBoolean()) {
                                if (!TextUtils.isEmpty(mAppointmentListBean.fullPayment)) {
                                    params.put("fullPayment", mAppointmentListBean.fullPayment);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mAppointmentListBean.instalmentPayment)) {
                                    params.put("instalmentPayment", mAppointmentListBean.instalmentPayment);
                                }
                                if (!TextUtils.isEmpty(mAppointmentListBean.instalmentPeriods)) {
                                    params.put("instalmentPeriods", mAppointmentListBean.instalmentPeriods);
                                }
                            }
                            if (!TextUtils.isEmpty(mAppointmentListBean.instalmentType)) {
                                params.put("instalmentType", mAppointmentListBean.instalmentType);
                            }
                        } else {
                            // Full-price packages send the full price both as the amount and as
                            // the all-inclusive total.
                            params.put("amount", mAppointmentListBean.fullPrice);
                            params.put("allIncludePrice", mAppointmentListBean.fullPrice);
                        }
                        MLog.e(new Gson().toJson(mAppointmentListBean));
                        // The handler reacts to message 201 by opening the order list and closing
                        // this screen.
                        mCarController.addAppointment(params, 201);
                    }

                } else {
                    CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class), 201);
                }
                break;
        }
    }

    /**
     * Shares a web page for the car to the given platform, titled with the car name and using the
     * first car image as the thumbnail. It returns early before the detail loads, and after that
     * it needs at least one image in carPaths.
     */
    private void shareURL(SHARE_MEDIA qq) {
        if (mCarDateilEntity == null) {
            return;
        }
        UMImage image = new UMImage(this, mCarDateilEntity.carPaths.get(0));
        UMWeb web = new UMWeb(shareURL);
        web.setTitle(mCarDateilEntity.carDetailVo.car_name_cn);
        web.setThumb(image);  //缩略图
        web.setDescription("示例平台-中国最知名的汽车交易平台！直卖全国,一呼百应！...");
        new ShareAction(this).setPlatform(qq).withMedia(web).share();
    }

    /**
     * Loads the image list into the banner and starts it; autoplay is then driven by onStart and
     * onStop.
     */
    void setBannarInfo(List<String> list) {
        mCarBannar.setImages(list);
        mCarBannar.start();
    }

    /**
     * Fills the title and guide price and records the sku. The title is the brand name, a space
     * and the car name, or only the car name when the brand is empty.
     */
    @SuppressLint("SetTextI18n")
    void setCarBaseInfo(CarDateilEntity.CarDetailVoBean carBaseInfo) {
        if (TextUtils.isEmpty(carBaseInfo.brand_name_ch)) {
            mCarTitle.setText(carBaseInfo.car_name_cn);
        } else {
            mCarTitle.setText(carBaseInfo.brand_name_ch + " " + carBaseInfo.car_name_cn);
        }
        if (!TextUtils.isEmpty(carBaseInfo.vendorPrice)) {
            // Prices above 10000 are shown in units of ten thousand; for "258000" the value 25.8
            // is formatted with the 万元 suffix, while "8000" is shown as is with 元.
            Double d = Double.parseDouble(carBaseInfo.vendorPrice);
            if (d > 10000) {
                mTvVendorPrice.setText("厂商指导价：" + LangeUtil.MakeDouble(d / 10000) + "万元");
            } else {
                mTvVendorPrice.setText("厂商指导价：" + LangeUtil.MakeDouble(d) + "元");
            }
        }
        // Storing the sku and asking whether it is already a favourite happen together; the answer
        // comes back as message 25, which sets the checkbox.
        if (!TextUtils.isEmpty(carBaseInfo.sku_id)) {
            this.skuId = carBaseInfo.sku_id;
            mCarController.isFavorite(phone, carBaseInfo.sku_id);
        }
    }

    /**
     * Shows the insurance label only when insurance is 0, and shows the warranty text only when
     * warrantyPolicyState is non-zero.
     */
    @SuppressLint("SetTextI18n")
    private void setPakeageArea(CarDateilEntity.AppointmentListBean listBean) {
        if (listBean.insurance == 0) {
            mTvPakeageBaoxian.setVisibility(View.VISIBLE);
        } else {
            mTvPakeageBaoxian.setVisibility(View.GONE);
        }
        if (listBean.warrantyPolicyState == 0) {
            mTvPakeageGongli.setVisibility(View.GONE);
        } else {
            mTvPakeageGongli.setVisibility(View.VISIBLE);
            mTvPakeageGongli.setText(listBean.warrantyPolicy);
        }
    }

    /**
     * Loads the package rows, computes each finance package's two all-inclusive totals, caps the
     * visible rows at four and selects the first package. Nothing changes for a null or empty
     * list.
     */
    private void setPakeage(List<CarDateilEntity.AppointmentListBean> appointmentList) {
        if (appointmentList != null) {
            if (appointmentList.size() > 0) {
                // Old rows are cleared first so that a repeated detail load does not append
                // duplicates.
                if (mCarPakeageAdapter.getData().size() > 0) {
                    mCarPakeageAdapter.getData().clear();
                }
                for (int i = 0; i < appointmentList.size(); i++) {
                    // Only periodsType 1 rows get totals; downPayment, monthPayment, periods and
                    // finalPaymentType must be present and numeric for them.
                    if (appointmentList.get(i).periodsType == 1) {
                        double d1 = Double.parseDouble(appointmentList.get(i).downPayment);
                        double d2 = Double.parseDouble(appointmentList.get(i).monthPayment);
                        double d3 = Double.parseDouble(appointmentList.get(i).periods);
                        double d4;
                        double d5 = 0;
                        double d6 = 0;
                        if (appointmentList.get(i).instalmentPeriods != null)
                            d5 = Double.parseDouble(appointmentList.get(i).instalmentPeriods);
                        if (appointmentList.get(i).instalmentPayment != null)
                            d6 = Double.parseDouble(appointmentList.get(i).instalmentPayment);
                        if (appointmentList.get(i).fullPayment != null) {
                            d4 = Double.parseDouble(appointmentList.get(i).fullPayment);
                            // Lump-sum total: for down 30000, monthly 2000 over 36 periods and
                            // fullPayment 50000 it is 30000 + 72000 + 50000 = 152000. It stays
                            // unset when fullPayment is null.
                            appointmentList.get(i).allIncludePrice1 = d1 + d2 * d3 + d4;
                        }
                        // Instalment total: with type "1", 12 instalment periods of 4000 added to
                        // the same figures give 30000 + 72000 + 48000 = 150000; any other type
                        // gives 102000. Missing instalment fields count as 0.
                        if (appointmentList.get(i).finalPaymentType.equals("1")) {
                            appointmentList.get(i).allIncludePrice2 = d1 + d2 * d3 + d5 * d6;
                        } else {
                            appointmentList.get(i).allIncludePrice2 = d1 + d2 * d3;
                        }
                    }
                }
                // The totals are written into the package objects themselves, so the adapter and
                // the order request read the same values.
                mCarPakeageAdapter.addData(appointmentList);
                if (mCarDateilEntity.appointmentList.size() > 4) {
                    mCarPakeageAdapter.setItemCount(4);
                } else {
                    mCarPakeageAdapter.setItemCount(mCarDateilEntity.appointmentList.size());
                }
                // The first package starts as the chosen one, both for the summary labels and for
                // the favourite and order requests.
                setPakeageArea(appointmentList.get(0));
                mAppointmentListBean = mCarDateilEntity.appointmentList.get(0);
                if (appointmentList.size() > 4) {
                    mTvLookMore.setVisibility(View.VISIBLE);
                } else {
                    mTvLookMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the store card from one store of the list; the list must not be empty. A store without
     * coordinates wins; otherwise the store with the smallest latitude is shown.
     */
    void setCarStoreInfo(ArrayList<StroesEntity> list) {
        mLayoutCarStore.setVisibility(View.VISIBLE);
        boolean ishas = false;
        // a store without coordinates is shown first, without a distance
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).storeLat) || TextUtils.isEmpty(list.get(i).storeLng)) {
                if (TextUtils.isEmpty(list.get(i).imagePath)) {
                    mIvStoreImg.setVisibility(View.GONE);
                } else {
                    mIvStoreImg.setVisibility(View.VISIBLE);
                    GlideUtils.imageloadCircleCrop8(mActivity, list.get(i).imagePath, mIvStoreImg);
                }
                mTvCarStoreName.setText(list.get(i).storeName);
                mTvStoreAddress.setText(list.get(i).detailAddress);
                mTvStorePhone.setText(list.get(i).telphone);
                mTvStoreDistance.setVisibility(View.GONE);
                ishas = true;
                break;
            }
        }
        if (!ishas) {
            // Picks the index with the smallest storeLat; for latitudes 22.6, 22.5 and 22.7 it
            // chooses index 1. Every store must have numeric coordinates here, since the loop
            // above found none empty.
            int minIndex = 0;
            for (int i = 0; i < list.size(); i++) {
                if (Double.parseDouble(list.get(i).storeLat) < Double.parseDouble(list.get(minIndex).storeLat)) {
                    minIndex = i;
                }
            }
            if (TextUtils.isEmpty(list.get(minIndex).imagePath)) {
                mIvStoreImg.setVisibility(View.GONE);
            } else {
                mIvStoreImg.setVisibility(View.VISIBLE);
                GlideUtils.imageloadCircleCrop8(mActivity, list.get(minIndex).imagePath, mIvStoreImg);
            }
            mTvCarStoreName.setText(list.get(minIndex).storeName);
            mTvStoreAddress.setText(list.get(minIndex).detailAddress);
            mTvStorePhone.setText(list.get(minIndex).telphone);
            // Distance is measured from the saved city coordinates to the chosen store and shown
            // only when both saved values exist; otherwise the distance view keeps its earlier
            // visibility.
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                String distance = MapDistance.getInstance().getLongDistance(Double.parseDouble(longitude), Double.parseDouble(latitude),
                        Double.parseDouble(list.get(minIndex).storeLng), Double.parseDouble(list.get(minIndex).storeLat));
                mTvStoreDistance.setText(distance);
                mTvStoreDistance.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner's autoplay follows the visible lifecycle, so it does not run while the screen
        // is stopped.
        mCarBannar.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCarBannar.stopAutoPlay();
    }

    static class MyHandler extends Handler {
        WeakReference<CarDetailActivity> mReference;

        public MyHandler(CarDetailActivity activity) {
            mReference = new WeakReference<CarDetailActivity>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarDetailActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Message codes are sent by CarController; only the five handled here change the
            // screen, and any other code is ignored.
            switch (msg.what) {
                case 18:
                    // Sections are filled in order: banner, base info, packages (which also
                    // selects the first package), the first package's store card, then highlights.
                    // Each section is skipped when its data is null.
                    activity.mCarDateilEntity = activity.mCarController.getCarDateilEntity();
                    if (activity.mCarDateilEntity.carPaths != null) activity.setBannarInfo(activity.mCarDateilEntity.carPaths);
                    if (activity.mCarDateilEntity.carDetailVo != null) activity.setCarBaseInfo(activity.mCarDateilEntity.carDetailVo);
                    if (activity.mCarDateilEntity.appointmentList != null) {
                        if (activity.mCarDateilEntity.appointmentList.size() > 0) {
                            activity.mLayoutCarType.setVisibility(View.VISIBLE);
                            activity.setPakeage(activity.mCarDateilEntity.appointmentList);
                            // A null store list leaves the store card as it was, while an empty
                            // list hides it.
                            if (activity.mCarDateilEntity.appointmentList.get(0).businessStoreInfoList != null) {
                                if (activity.mCarDateilEntity.appointmentList.get(0).businessStoreInfoList.size() > 0) {
                                    activity.setCarStoreInfo(activity.mCarDateilEntity.appointmentList.get(0).businessStoreInfoList);
                                } else {
                                    activity.mLayoutCarStore.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            activity.mLayoutCarType.setVisibility(View.GONE);
                        }
                    } else
                        activity.mLayoutCarType.setVisibility(View.GONE);
                    // A null highlight list leaves the section as laid out; an empty one hides
                    // only the highlights title.
                    if (activity.mCarDateilEntity.lightspots != null) {
                        if (activity.mCarDateilEntity.lightspots.size() > 0) {
                            activity.pointsInfos.clear();
                            activity.pointsInfos.addAll(activity.mCarDateilEntity.lightspots);
                            activity.mCarPointAdapter.notifyDataSetChanged();

                        } else {
                            activity.mTvPoint.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 25:
                    // Syncs the checkbox with the favourite state the controller loaded after
                    // setCarBaseInfo asked for it.
                    activity.mCarCb.setChecked(activity.mCarController.isFavouite());
                    break;
                case 22:
                    // Adding and removing a favourite both update the controller's flag, so the
                    // next tap chooses the opposite request, and both set RESULT_OK for the
                    // calling screen.
                    activity.mCarController.setFavouite(true);
                    activity.mCarCb.setChecked(true);
                    activity.setResult(Activity.RESULT_OK);
                    break;
                case 23:
                    activity.mCarController.setFavouite(false);
                    activity.mCarCb.setChecked(false);
                    activity.setResult(Activity.RESULT_OK);
                    break;
                case 201:
                    CommUtil.startActivity(activity, new Intent(activity, MyNewOrderActivity.class));
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Request code 201 comes back from LoginActivity; after a successful login the token and phone
     * are read again, so the next favourite or order request uses them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                }
                break;
        }
    }

    /**
     * Shows a titleless, cancellable dialog from bespoke_dialog_layout with a transparent window
     * background; its button only closes it.
     */
    private void showDialog() {
        Dialog borr_dialog = new Dialog(mActivity);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.bespoke_dialog_layout, null);
        TextView go_on_btn = (TextView) view.findViewById(R.id.go_on_btn);
        go_on_btn.setOnClickListener((v) -> {
            borr_dialog.dismiss();
        });
        borr_dialog.setContentView(view);
        borr_dialog.setCancelable(true);
        Window window = borr_dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }
}
