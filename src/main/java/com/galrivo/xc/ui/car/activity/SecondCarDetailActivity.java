/*
 * Shows the detail page of one car chosen by id. The id from the launching Intent goes to
 * CarController, and its replies come back as messages to the nested MyHandler, which fills the
 * banner, the base facts, the payment packages and a store card. Each package's term fields are
 * copied from the car detail's 12, 24, 36 or 48 month values, both for the first package on load
 * and for any package the user taps. The chosen package is kept in mAppointmentListBean. Favourite
 * and booking clicks put that package, the sku id and the login token and phone into a parameter
 * map for CarController; without login they open the login screen for request 201. Favourite,
 * booking, share and the more-stores link each check that the detail entity has arrived before
 * acting.
 */
package com.galrivo.xc.ui.car.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.galrivo.xc.entity.SecondCarDetailVoBean;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.car.GlideImageLoaderCardetial;
import com.galrivo.xc.ui.car.SharePop;
import com.galrivo.xc.ui.car.adapter.SecondCarPakeageAdapter;
import com.galrivo.xc.ui.car.adapter.SecondCarPhotoAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>车辆详情页<p/>
 */

public class SecondCarDetailActivity extends BaseActivity {

    /**
     * Root layout of the page; the share popup is shown anchored to it.
     */
    @BindView(R.id.rldetialcar)
    RelativeLayout mRldetialcar;
    /**
     * Favourite indicator; MyHandler sets its checked state from the controller's favourite flag.
     */
    @BindView(R.id.car_cb)
    RadioButton mCarCb;
    /**
     * Chat button; it works only once a store phone has been written into mTvStorePhone.
     */
    @BindView(R.id.car_rb)
    RadioButton mCarRb;
    /**
     * Booking button handled in onViewClicked.
     */
    @BindView(R.id.car_ll_bug)
    LinearLayout mCarLlBug;
    @BindView(R.id.tv_car_title)
    TextView mCarTitle;
    /**
     * Image carousel; it is filled only when message 18 delivers carPaths, and auto-play follows
     * onStart and onStop.
     */
    @BindView(R.id.cae_bannar)
    Banner mCarBannar;
    @BindView(R.id.tv_second_car_year)
    TextView mTvSecondCarYear;
    @BindView(R.id.tv_second_car_km)
    TextView mTvSecondCarKm;
    @BindView(R.id.tv_second_car_base_km)
    TextView mTvSecondCarBaseKm;
    @BindView(R.id.tv_second_car_color)
    TextView mTvSecondCarColor;
    /**
     * List of payment packages; its adapter starts on mListBeanList, and setPakeage later replaces
     * the adapter's data.
     */
    @BindView(R.id.car_recycleView_pakeage)
    RecyclerView mCarRecycleViewPakeage;
    @BindView(R.id.tv_second_car_plate_time)
    TextView mTvSecondCarPlateTime;
    @BindView(R.id.tv_second_car_base_color)
    TextView mTvSecondCarBaseColor;
    @BindView(R.id.tv_car_base_area)
    TextView mTvSecondCarArea;
    /**
     * Plate type text; it is rewritten each time a package is tapped or the first package is
     * applied, and is cleared when there are no packages.
     */
    @BindView(R.id.tv_car_guohu_type)
    TextView mTvSecondCarGuohuType;
    @BindView(R.id.tv_car_paifang)
    TextView mTvSecondCarPaifang;
    @BindView(R.id.tv_car_biansuxiang)
    TextView mTvSecondCarBiansuxiang;
    @BindView(R.id.ll_second_car_tag_1)
    LinearLayout mLayoutSecondCarTag1;
    @BindView(R.id.tv_car_time_1)
    TextView mTvSecondCarTime1;
    @BindView(R.id.ll_second_car_tag_2)
    LinearLayout mLayoutSecondCarTag2;
    @BindView(R.id.tv_car_time_2)
    TextView mTvSecondCarTime2;
    @BindView(R.id.tv_car_time_3)
    TextView mTvSecondCarTime3;
    /**
     * Photo section container; it is hidden when none of the eight old_image_path values is
     * non-empty.
     */
    @BindView(R.id.layout_car_img)
    LinearLayout mLayoutImg;
    @BindView(R.id.recycleView_phone)
    RecyclerView mRecyclerViewPhone;
    @BindView(R.id.ll_car_loaction_store)
    LinearLayout mLayoutStore;
    @BindView(R.id.tv_car_more_store)
    TextView mTvMoreStore;
    /**
     * Package section container; MyHandler hides it when the detail has no packages.
     */
    @BindView(R.id.ll_second_car_pakeage)
    LinearLayout mLayoutCarPakeage;

    /**
     * Mask view handed to SharePop when the popup is built.
     */
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.iv_car_store_img)
    ImageView mIvStoreImg;
    @BindView(R.id.tv_car_store_name)
    TextView mTvCarStoreName;
    /**
     * Store phone text; besides being shown, it is the value the chat button reads.
     */
    @BindView(R.id.tv_car_contact_phone)
    TextView mTvStorePhone;
    @BindView(R.id.tv_car_store_distance)
    TextView mTvStoreDistance;
    @BindView(R.id.tv_car_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_vendor_price)
    TextView mTvVendorPrice;
    @BindView(R.id.tv_immediately_buy)
    TextView mTvImmediatelyBuy;
    /**
     * Store card container; it is made visible by setCarStoreInfo and hidden by MyHandler when
     * there are no stores.
     */
    @BindView(R.id.layout_car_store)
    LinearLayout mLayoutCarStore;
    /**
     * Set in getExtra and used wherever lambdas or dialogs need the activity as context.
     */
    private SecondCarDetailActivity mActivity;
    /**
     * Created in init with a MyHandler, so every request made through it reports back as a handler
     * message.
     */
    private CarController mCarController;
    /**
     * Login token and phone stay null until the user is logged in, either at start in getExtra or
     * after a successful login result in onActivityResult.
     */
    private String token;
    private String phone;
    /**
     * Read from stored config with a default of "0". They are kept as strings and parsed only when
     * a store distance is computed.
     */
    private String latitude;
    private String longitude;
    private String carId;
    /**
     * Set only by MyHandler on message 18. Until then it is null, which is why the click paths
     * test it.
     */
    private CarDateilEntity mCarDateilEntity;
    private SecondCarPakeageAdapter mCarPakeageAdapter;
    /**
     * Backing list passed to the package adapter in findView.
     */
    private List<CarDateilEntity.AppointmentListBean> mListBeanList = new ArrayList<>();
    private SecondCarPhotoAdapter mPhotoAdapter;
    /**
     * Built lazily on the first share click and reused until onPause dismisses it and drops the
     * reference.
     */
    private SharePop mSharePop;
    /**
     * Base share link; getExtra appends the car id to it once, so it must not be run twice.
     */
    private String shareURL = "http://m.carshop.example/oldcar/details?id=";
    /**
     * Filled from carBaseInfo.sku_id. The favourite and booking requests send it, under different
     * keys for add and delete.
     */
    private String skuId;
    /**
     * Currently selected package. setPakeage sets it to the first package and the package click
     * listener sets it to the tapped one; favourite and booking refuse to run while it is null.
     */
    private CarDateilEntity.AppointmentListBean mAppointmentListBean;
    /**
     * City code for the detail request, favourite and booking. The Intent's city extra wins over
     * the stored selection, which falls back to a fixed default code.
     */
    private String cityCode;


    /**
     * Finishes this page on every resume while the application-wide close flag is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.close)
            finish();
    }

    /**
     * Dismisses the share popup and forgets it, so the next share click builds a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mSharePop != null) {
            mSharePop.dismiss();
            mSharePop = null;
        }
    }

    /**
     * Carousel auto-play runs only while the activity is visible, paired with the stop in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mCarBannar.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mCarBannar.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_car_detail;
    }

    /**
     * Reads the launch extras and the stored login and location data. It runs before init, which
     * needs carId and cityCode to request the detail.
     */
    @Override
    public void getExtra() {
        mActivity = this;
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("car_id");
            // The share link becomes the base link followed by this car id.
            shareURL += carId;
        }
        if (isLogin()) {
            token = MyApplication.getApplication().getUserEntity().getUserToken();
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
        }
        latitude = (String) SimpleConfig.getParam(this, "cityLat", "0");
        longitude = (String) SimpleConfig.getParam(this, "cityLng", "0");
        // The stored selected city is the default and the city extra, when present, overrides it
        // below.
        cityCode = (String) SimpleConfig.getParam(this, "selectCityCode", "440300");
        if (getIntent().hasExtra("city")) {
            cityCode = getIntent().getStringExtra("city");
        }
    }

    /**
     * Sets up the title bar and the customer-service button, which passes the login state and
     * phone to CommUtil.connectQiyu. It also attaches the carousel image loader and the adapters
     * for the package and photo lists.
     */
    @Override
    public void findView() {
        mPageHead = getPageHead(this, () -> {
            CommUtil.connectQiyu(SecondCarDetailActivity.this, isLogin(), phone, "");
        });
        mPageHead.setTitleText("车辆详情");
        mPageHead.setRightImageResource(R.drawable.icon_customer);
        mCarBannar.setImageLoader(new GlideImageLoaderCardetial());
        // Both lists get a vertical linear layout and have nested scrolling turned off.
        mCarRecycleViewPakeage.setLayoutManager(new LinearLayoutManager(this));
        mCarRecycleViewPakeage.setNestedScrollingEnabled(false);
        mCarPakeageAdapter = new SecondCarPakeageAdapter(mListBeanList);
        mCarRecycleViewPakeage.setAdapter(mCarPakeageAdapter);
        mPhotoAdapter = new SecondCarPhotoAdapter();
        mRecyclerViewPhone.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPhone.setNestedScrollingEnabled(false);
        mRecyclerViewPhone.setAdapter(mPhotoAdapter);
    }

    /**
     * Creates the controller with this page's handler and asks for the detail. With an empty carId
     * no request is made and the page stays unfilled.
     */
    @Override
    public void init() {
        mCarController = new CarController(new MyHandler(this), this);
        if (!TextUtils.isEmpty(carId))
            mCarController.productDetial(carId, 2, cityCode);
    }

    /**
     * Wires the share button, carousel taps, package selection and the more-stores link. The
     * long-press and id-based clicks are handled by onViewClicked.
     */
    @Override
    public void setListener() {
        mTvShare.setOnClickListener(view -> {
            // Reuses the existing popup if one is alive; onPause nulls it, so after a pause a new
            // one is made.
            if (mSharePop == null) {
                mSharePop = new SharePop(mActivity, mRlMask);
            }
            mSharePop.showPopupWindow(mRldetialcar);
            // The platform callbacks are set on every share click, so the latest listener always
            // refers to this activity.
            mSharePop.setOnClickImg(new SharePop.onClickImg() {
                @SuppressLint("CheckResult")
                @Override
                public void QQ() {
                    // From API 23, storage read access must be granted at runtime before a QQ
                    // share; a denial only shows a toast and nothing is shared. Below 23 the share
                    // goes ahead directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        RxPermissions rxPermissions = new RxPermissions(SecondCarDetailActivity.this);
                        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> {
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

        // Opens the full-screen viewer at the tapped index with the whole image list. The carousel
        // only has images after message 18, so mCarDateilEntity is set by then.
        mCarBannar.setOnBannerListener(position -> {
            Intent intent = new Intent(this, FullImgActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("imgs", mCarDateilEntity.carPaths);
            CommUtil.startActivity(this, intent);
        });
        // Tapping a package marks the adapter as user-chosen, which the booking code reads back
        // through isBoolean. It then copies the term fields for that package's length from
        // carOldDetailVo into the item and updates the plate type text.
        mCarPakeageAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCarPakeageAdapter.setBoolean(true);
            mCarPakeageAdapter.setInt(position);
            CarDateilEntity.AppointmentListBean bean = mCarPakeageAdapter.getItem(position);
            assert bean != null;
            // Tests run in the order 12, 24, 36, 48, so the first match wins. A label with no such
            // number, for example the full-payment one, keeps its term fields and only takes its
            // plate type from assigned_type_full.
            if (bean.column1.contains("12")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_12;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_12;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_12;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_12;
                // Type "1" shows the personal plate text and any other non-null value shows the
                // company plate text. A null value leaves whatever text was there before.
                if (mCarDateilEntity.carOldDetailVo.assigned_type_12 != null) {
                    if (mCarDateilEntity.carOldDetailVo.assigned_type_12.equals("1")) {
                        mTvSecondCarGuohuType.setText("个人牌(户)");
                    } else {
                        mTvSecondCarGuohuType.setText("公司牌");
                    }
                }
            } else if (bean.column1.contains("24")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_24;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_24;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_24;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_24;
                if (mCarDateilEntity.carOldDetailVo.assigned_type_24 != null) {
                    if (mCarDateilEntity.carOldDetailVo.assigned_type_24.equals("1")) {
                        mTvSecondCarGuohuType.setText("个人牌(户)");
                    } else {
                        mTvSecondCarGuohuType.setText("公司牌");
                    }
                }
            } else if (bean.column1.contains("36")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_36;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_36;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_36;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_36;
                if (mCarDateilEntity.carOldDetailVo.assigned_type_36 != null) {
                    if (mCarDateilEntity.carOldDetailVo.assigned_type_36.equals("1")) {
                        mTvSecondCarGuohuType.setText("个人牌(户)");
                    } else {
                        mTvSecondCarGuohuType.setText("公司牌");
                    }
                }
            } else if (bean.column1.contains("48")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_48;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_48;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_48;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_48;
                if (mCarDateilEntity.carOldDetailVo.assigned_type_48 != null) {
                    if (mCarDateilEntity.carOldDetailVo.assigned_type_48.equals("1")) {
                        mTvSecondCarGuohuType.setText("个人牌(户)");
                    } else {
                        mTvSecondCarGuohuType.setText("公司牌");
                    }
                }
            } else {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_full != null) {
                    if (mCarDateilEntity.carOldDetailVo.assigned_type_full.equals("1")) {
                        mTvSecondCarGuohuType.setText("个人牌(户)");
                    } else {
                        mTvSecondCarGuohuType.setText("公司牌");
                    }
                }
            }

            // Writes the updated item back into the adapter and makes it the selection used by the
            // favourite and booking requests.
            mCarPakeageAdapter.setData(position, bean);
            mAppointmentListBean = mCarPakeageAdapter.getData().get(position);
        });
        // Opens the full store list only when the detail has loaded and has at least one store;
        // otherwise the tap does nothing.
        mTvMoreStore.setOnClickListener(view -> {
            if (mCarDateilEntity != null && mCarDateilEntity.businessStore != null && mCarDateilEntity.businessStore.size() > 0) {
                Intent intent = new Intent(mActivity, AllstoresActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("businessStore", mCarDateilEntity.businessStore);
                intent.putExtras(bundle);
                CommUtil.startActivity(mActivity, intent);
            }

        });
    }

    /**
     * Handles the favourite, chat and booking buttons. The favourite and booking paths need a
     * login; when there is none they start login for request 201, and after it returns the user
     * must tap again.
     */
    @OnClick({R.id.ll_colection, R.id.car_rb, R.id.car_ll_bug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_colection:
                if (isLogin()) {
                    // Favourite needs the loaded detail and a selected package, because the
                    // request carries the car name, image and package payment figures.
                    if (mCarDateilEntity == null || mCarDateilEntity.carOldDetailVo == null || mAppointmentListBean == null) {
                        showToast("服务繁忙，请稍后重试");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    params.put("telphone", phone);
                    params.put("favoriteTitle", mCarDateilEntity.carOldDetailVo.car_name_cn);
                    params.put("carType", 2);
                    params.put("favoriteImgPath", mCarDateilEntity.carOldDetailVo.image_path1);
                    params.put("favoriteCity", cityCode);
                    // Instalment packages send the down payment, the monthly payment and the term.
                    // The term is column1 without its last character, so a three-character label
                    // starting with 36 sends "36". The full-payment package sends column4 as its
                    // amount.
                    if (!mAppointmentListBean.column1.equals("全款")) {
                        params.put("favoriteMonthPayment", mAppointmentListBean.column3);
                        params.put("favoriteDownPayment", mAppointmentListBean.column2);
                        params.put("favoritePeriods", mAppointmentListBean.column1.substring(0, mAppointmentListBean.column1.length() - 1));
                        params.put("periodsType", 1);
                    } else {
                        params.put("periodsType", 0);
                        params.put("amout", mAppointmentListBean.column4);
                    }

                    // The controller's favourite flag chooses the call: delete sends the sku under
                    // skuId, and add sends it under favoriteSkuId. MyHandler flips the flag when
                    // the reply arrives.
                    if (mCarController.isFavouite()) {
                        params.put("skuId", skuId);
                        mCarController.deletefavorite(params);
                    } else {
                        params.put("favoriteSkuId", skuId);
                        mCarController.collection(params);
                    }
                } else {
                    CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class), 201);
                }

                break;
            case R.id.car_rb:
                // Opens a chat with the store phone currently shown; an empty field means no store
                // was set, so nothing happens.
                if (!TextUtils.isEmpty(mTvStorePhone.getText().toString())) {
                    CommUtil.startChatActivity(this, mTvStorePhone.getText().toString());
                }
                break;
            case R.id.car_ll_bug:
                if (isLogin()) {
                    // Booking silently does nothing until the detail has loaded, but shows a toast
                    // when no package is selected.
                    if (mCarDateilEntity == null || mCarDateilEntity.carOldDetailVo == null)
                        return;
                    if (mAppointmentListBean == null) {
                        showToast("套餐方案不能为空");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", phone);
                    params.put("telphone", phone);
                    params.put("token", token);
                    params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                    params.put("appointmentSkuId", skuId);
                    params.put("imgPath", mCarDateilEntity.carOldDetailVo.image_path1);
                    params.put("vendorPrice", mCarDateilEntity.carOldDetailVo.old_vendor_price);
                    params.put("title", mCarDateilEntity.carOldDetailVo.car_name_cn);
                    params.put("carType", 2);
                    params.put("buycarCity", cityCode);
                    params.put("orderType", 1);
                    // periodsType is 0 for the full-payment package and 1 for any other label.
                    if (mAppointmentListBean.column1.equals("全款"))
                        params.put("periodsType", 0);
                    else params.put("periodsType", 1);
                    // Instalment bookings send term, down, monthly and total figures, with the
                    // term cut the same way as in the favourite request. Full-payment bookings
                    // send only column4 as the amount.
                    if (!mAppointmentListBean.column1.equals("全款")) {
                        params.put("periods", mAppointmentListBean.column1.substring(0, mAppointmentListBean.column1.length() - 1));
                        params.put("downPayment", mAppointmentListBean.column2);
                        params.put("monthPayment", mAppointmentListBean.column3);
                        params.put("allIncludePrice", mAppointmentListBean.column4);
                    } else {
                        params.put("amount", mAppointmentListBean.column4);
                    }
                    MLog.e(new Gson().toJson(mAppointmentListBean));
                    // Each optional payment field is sent only when the selected package holds a
                    // non-empty value for it. The tail is paid at once when that was chosen (or is
                    // the only choice), otherwise in instalments.
                    boolean oneOff = !TextUtils.isEmpty(mAppointmentListBean.full_payment)
                            && (mCarPakeageAdapter.isBoolean() || TextUtils.isEmpty(mAppointmentListBean.instalment_payment));
                    if (!TextUtils.isEmpty(mAppointmentListBean.final_payment))
                        params.put("finalPaymentType", mAppointmentListBean.final_payment);
                    if (oneOff)
                        params.put("fullPayment", mAppointmentListBean.full_payment);
                    if (!oneOff && !TextUtils.isEmpty(mAppointmentListBean.instalment_payment))
                        params.put("instalmentPayment", mAppointmentListBean.instalment_payment);
                    if (!oneOff && !TextUtils.isEmpty(mAppointmentListBean.instalment_periods))
                        params.put("instalmentPeriods", mAppointmentListBean.instalment_periods);
                    MLog.e(new Gson().toJson(mAppointmentListBean));
                    // The 201 passed here is the same value that MyHandler's case 201 reacts to by
                    // opening the orders page.
                    mCarController.addAppointment(params, 201);
                } else {
                    CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class), 201);
                }
                break;
        }
    }

    /**
     * The first car image, when present, is the thumbnail and the car name is the title. Nothing
     * is shared until details have loaded.
     */
    private void shareURL(SHARE_MEDIA platform) {
        if (mCarDateilEntity == null || mCarDateilEntity.carOldDetailVo == null) {
            showToast("服务繁忙，请稍后重试");
            return;
        }
        // shareURL already ends with the car id appended in getExtra.
        UMWeb web = new UMWeb(shareURL);
        web.setTitle(mCarDateilEntity.carOldDetailVo.car_name_cn);
        if (mCarDateilEntity.carPaths != null && !mCarDateilEntity.carPaths.isEmpty()) {
            UMImage image = new UMImage(this, mCarDateilEntity.carPaths.get(0));
            web.setThumb(image);
        }
        web.setDescription("示例车行-中国最知名的汽车交易平台！直卖全国,一呼百应！...");
        new ShareAction(this).setPlatform(platform)//传入平台
                .withMedia(web)
                .share();
    }

    /**
     * Hands the image paths to the carousel and starts it; called once per detail message.
     */
    void setBannarInfo(List<String> list) {
        mCarBannar.setImages(list);
        mCarBannar.start();
    }

    /**
     * Fills the title, the base facts, the vendor price and the photo list from the detail. It
     * also records the sku id and asks the controller for the favourite state, and applies the
     * first package's term fields and plate type. It reads mCarDateilEntity and mCarController, so
     * it must run after MyHandler has stored the entity and after init.
     */
    @SuppressLint("SetTextI18n")
    void setCarBaseInfo(SecondCarDetailVoBean carBaseInfo) {
        // The title is the brand and the car name separated by a space, or just the car name when
        // the brand is empty.
        if (TextUtils.isEmpty(carBaseInfo.brand_name_ch))
            mCarTitle.setText(carBaseInfo.car_name_cn);
        else mCarTitle.setText(carBaseInfo.brand_name_ch + " " + carBaseInfo.car_name_cn);
        mTvSecondCarYear.setText(carBaseInfo.register_time_year + "年");
        if (!TextUtils.isEmpty(carBaseInfo.mileage)) {
            mTvSecondCarKm.setText(carBaseInfo.mileage + "万公里");
            mTvSecondCarBaseKm.setText(carBaseInfo.mileage + "万公里");
        }
        mTvSecondCarColor.setText(carBaseInfo.color);
        //设置厂商标导价
        if (!TextUtils.isEmpty(carBaseInfo.old_vendor_price)) {
            // Prices above 10000 are shown in units of ten thousand: 158000 gives 15.8, which goes
            // through LangeUtil.MakeDouble before 万元 is appended. Values up to and including 10000
            // stay in 元. The string must parse as a double.
            Double d = Double.parseDouble(carBaseInfo.old_vendor_price);
            if (d > 10000)
                mTvVendorPrice.setText("厂商指导价：" + LangeUtil.MakeDouble(d / 10000) + "万元");
            else mTvVendorPrice.setText("厂商指导价：" + LangeUtil.MakeDouble(d) + "元");
        }
        if (!TextUtils.isEmpty(carBaseInfo.sku_id)) {
            skuId = carBaseInfo.sku_id;
            // The reply to this query arrives as message 25, which syncs the favourite checkbox.
            mCarController.isFavorite(phone, carBaseInfo.sku_id);
        }
        mTvSecondCarPlateTime.setText(carBaseInfo.register_time);
        mTvSecondCarBaseColor.setText(carBaseInfo.color);
        mTvSecondCarArea.setText(carBaseInfo.register_city);
        if (!TextUtils.isEmpty(carBaseInfo.out_type)) {
            mTvSecondCarPaifang.setText(carBaseInfo.out_type);
        }
        // data_type 0 shows automatic and any other value shows manual.
        if (carBaseInfo.data_type == 0) {
            mTvSecondCarBiansuxiang.setText("自动");
        } else mTvSecondCarBiansuxiang.setText("手动");
        // Each insurance row is shown only when its date is non-empty and is hidden otherwise. The
        // annual inspection text is only set, never hidden.
        if (!TextUtils.isEmpty(carBaseInfo.insure_time1)) {
            mTvSecondCarTime1.setText(carBaseInfo.insure_time1);
            mLayoutSecondCarTag1.setVisibility(View.VISIBLE);
        } else mLayoutSecondCarTag1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(carBaseInfo.insure_time2)) {
            mTvSecondCarTime2.setText(carBaseInfo.insure_time2);
            mLayoutSecondCarTag2.setVisibility(View.VISIBLE);
        } else mLayoutSecondCarTag2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(carBaseInfo.annual_time)) {
            mTvSecondCarTime3.setText(carBaseInfo.annual_time);
        }

        //设置默认值
        // Without packages there is no first package to take the term fields and plate type from.
        CarDateilEntity.AppointmentListBean bean = mCarDateilEntity.appointmentList == null || mCarDateilEntity.appointmentList.isEmpty()
                ? null : mCarDateilEntity.appointmentList.get(0);
        // With a package present, this uses the same 12, 24, 36, 48 and full rules as the package
        // click listener. MyHandler calls setPakeage right after this method, and that applies the
        // terms to the first adapter item again.
        if (bean == null) {
            mTvSecondCarGuohuType.setText("");
        } else if (bean.column1.contains("12")) {
            bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_12;
            bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_12;
            bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_12;
            bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_12;
            if (mCarDateilEntity.carOldDetailVo.assigned_type_12 != null) {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_12.equals("1")) {
                    mTvSecondCarGuohuType.setText("个人牌(户)");
                } else {
                    mTvSecondCarGuohuType.setText("公司牌");
                }
            }
        } else if (bean.column1.contains("24")) {
            bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_24;
            bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_24;
            bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_24;
            bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_24;
            if (mCarDateilEntity.carOldDetailVo.assigned_type_24 != null) {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_24.equals("1")) {
                    mTvSecondCarGuohuType.setText("个人牌(户)");
                } else {
                    mTvSecondCarGuohuType.setText("公司牌");
                }
            }
        } else if (bean.column1.contains("36")) {
            bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_36;
            bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_36;
            bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_36;
            bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_36;
            if (mCarDateilEntity.carOldDetailVo.assigned_type_36 != null) {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_36.equals("1")) {
                    mTvSecondCarGuohuType.setText("个人牌(户)");
                } else {
                    mTvSecondCarGuohuType.setText("公司牌");
                }
            }
        } else if (bean.column1.contains("48")) {
            bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_48;
            bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_48;
            bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_48;
            bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_48;
            if (mCarDateilEntity.carOldDetailVo.assigned_type_48 != null) {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_48.equals("1")) {
                    mTvSecondCarGuohuType.setText("个人牌(户)");
                } else {
                    mTvSecondCarGuohuType.setText("公司牌");
                }
            }
        } else {
            if (mCarDateilEntity.carOldDetailVo.assigned_type_full != null) {
                if (mCarDateilEntity.carOldDetailVo.assigned_type_full.equals("1")) {
                    mTvSecondCarGuohuType.setText("个人牌(户)");
                } else {
                    mTvSecondCarGuohuType.setText("公司牌");
                }
            }
        }

        // Collects up to eight non-empty photo paths in order. An empty result hides the photo
        // section instead of clearing the adapter.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path1))
            list.add(carBaseInfo.old_image_path1);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path2))
            list.add(carBaseInfo.old_image_path2);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path3))
            list.add(carBaseInfo.old_image_path3);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path4))
            list.add(carBaseInfo.old_image_path4);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path5))
            list.add(carBaseInfo.old_image_path5);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path6))
            list.add(carBaseInfo.old_image_path6);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path7))
            list.add(carBaseInfo.old_image_path7);
        if (!TextUtils.isEmpty(carBaseInfo.old_image_path8))
            list.add(carBaseInfo.old_image_path8);
        if (list.size() > 0)
            mPhotoAdapter.setNewData(list);
        else mLayoutImg.setVisibility(View.GONE);
    }

    /**
     * Replaces the adapter's items with the detail's packages, fills the first item's term fields
     * by length and selects it. MyHandler calls this only with a non-empty list, so item 0 exists.
     * Unlike the click listener, it does not touch the plate type text.
     */
    private void setPakeage(List<CarDateilEntity.AppointmentListBean> appointmentList) {
        if (appointmentList != null) {
            if (mCarPakeageAdapter.getData().size() > 0)
                mCarPakeageAdapter.getData().clear();
            mCarPakeageAdapter.addData(appointmentList);
            CarDateilEntity.AppointmentListBean bean = mCarPakeageAdapter.getItem(0);
            assert bean != null;
            if (bean.column1.contains("12")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_12;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_12;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_12;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_12;
            } else if (bean.column1.contains("24")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_24;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_24;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_24;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_24;
            } else if (bean.column1.contains("36")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_36;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_36;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_36;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_36;
            } else if (bean.column1.contains("48")) {
                bean.full_payment = mCarDateilEntity.carOldDetailVo.full_payment_48;
                bean.instalment_periods = mCarDateilEntity.carOldDetailVo.instalment_periods_48;
                bean.instalment_payment = mCarDateilEntity.carOldDetailVo.instalment_payment_48;
                bean.final_payment = mCarDateilEntity.carOldDetailVo.final_payment_48;
            }
            mCarPakeageAdapter.setData(0, bean);
            // The default selection is taken from the detail's own list, not from the adapter item
            // that was just updated.
            mAppointmentListBean = mCarDateilEntity.appointmentList.get(0);
        }
    }

    /**
     * Shows one store on the card. The first store missing either coordinate wins and is shown
     * without a distance. When every store has both coordinates, the store chosen below gets a
     * distance from the saved city position.
     */
    void setCarStoreInfo(ArrayList<StroesEntity> list) {
        mLayoutCarStore.setVisibility(View.VISIBLE);
        boolean ishas = false;
        //优先显示缺少坐标的门店，不显示距离
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).storeLat) || TextUtils.isEmpty(list.get(i).storeLng)) {
                ishas = true;
                GlideUtils.imageloadCircleCrop8(mActivity, list.get(i).imagePath, mIvStoreImg);
                mTvCarStoreName.setText(list.get(i).storeName);
                mTvStoreAddress.setText(list.get(i).detailAddress);
                mTvStorePhone.setText(list.get(i).telphone);
                mTvStoreDistance.setVisibility(View.GONE);
                break;
            }
        }
        if (!ishas) {
            //取纬度最小的门店
            int minIndex = 0;
            // In this branch every storeLat must parse as a number. Ties keep the earlier index.
            for (int i = 0; i < list.size(); i++) {
                if (Double.parseDouble(list.get(i).storeLat) < Double.parseDouble(list.get(minIndex).storeLat))
                    minIndex = i;
            }
            GlideUtils.imageloadCircleCrop8(mActivity, list.get(minIndex).imagePath, mIvStoreImg);
            mTvCarStoreName.setText(list.get(minIndex).storeName);
            mTvStoreAddress.setText(list.get(minIndex).detailAddress);
            mTvStorePhone.setText(list.get(minIndex).telphone);
            // The saved position defaults to "0", so it is rarely empty. The arguments go in
            // longitude, latitude order for the user first and then for the store, and the
            // formatted text comes from MapDistance.
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                String distance = MapDistance.getInstance().getLongDistance(
                        Double.parseDouble(longitude), Double.parseDouble(latitude),
                        Double.parseDouble(list.get(minIndex).storeLng), Double.parseDouble(list.get(minIndex).storeLat));
                mTvStoreDistance.setText(distance);
            }
        }

    }

    /**
     * Builds a dialog without a title from bespoke_dialog_layout, whose button dismisses it. It
     * uses a transparent window background so only the inflated layout is visible. The dialog can
     * also be cancelled with back.
     */
    private void showDialog() {
        Dialog borr_dialog = new Dialog(mActivity);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.bespoke_dialog_layout, null);
        TextView go_on_btn = (TextView) view.findViewById(R.id.go_on_btn);
        //点击事件
        go_on_btn.setOnClickListener(v -> borr_dialog.dismiss());
        borr_dialog.setContentView(view);
        borr_dialog.setCancelable(true);
        Window window = borr_dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }

    /**
     * On a successful login for request 201, reloads the token and phone, so the next favourite or
     * booking tap sends the new credentials.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 201:
                if (resultCode == RESULT_OK) {
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                }
                break;
        }
    }

    /**
     * Receives CarController's results on the main thread. It holds the activity through a weak
     * reference, so a pending message does not keep a closed page alive, and it drops messages
     * once the page is gone.
     */
    static class MyHandler extends Handler {
        WeakReference<SecondCarDetailActivity> mReference;

        public MyHandler(SecondCarDetailActivity activity) {
            mReference = new WeakReference<>(activity);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SecondCarDetailActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 18: //车辆详情
                    // Stores the entity first, because setCarBaseInfo and setPakeage read it. Each
                    // section is filled only when its data is present; the package and store
                    // sections are hidden otherwise.
                    activity.mCarDateilEntity = activity.mCarController.getCarDateilEntity();
                    if (activity.mCarDateilEntity.carPaths != null)
                        activity.setBannarInfo(activity.mCarDateilEntity.carPaths);
                    if (activity.mCarDateilEntity.carOldDetailVo != null)
                        activity.setCarBaseInfo(activity.mCarDateilEntity.carOldDetailVo);
                    if (activity.mCarDateilEntity.appointmentList != null && activity.mCarDateilEntity.appointmentList.size() > 0)
                        activity.setPakeage(activity.mCarDateilEntity.appointmentList);
                    else activity.mLayoutCarPakeage.setVisibility(View.GONE);
                    if (activity.mCarDateilEntity.businessStore != null && activity.mCarDateilEntity.businessStore.size() > 0)
                        activity.setCarStoreInfo(activity.mCarDateilEntity.businessStore);
                    else activity.mLayoutCarStore.setVisibility(View.GONE);
                    break;

                //预约成功后跳转订单页
                case 201:
                    // After a booking reply, opens the orders page and closes this one.
                    Intent intent = new Intent(activity, MyNewOrderActivity.class);
                    CommUtil.startActivity(activity, intent);
                    activity.finish();
                    break;
                case 25:
                    // Syncs the favourite checkbox with the controller's flag after the query made
                    // in setCarBaseInfo.
                    if (activity.mCarCb != null)
                        activity.mCarCb.setChecked(activity.mCarController.isFavouite());
                    break;
                case 0x0000016:
                    // Favourite added or removed: updates the controller flag and the checkbox,
                    // and sets RESULT_OK so the screen that launched this one receives it when
                    // this page finishes.
                    activity.mCarController.setFavouite(true);
                    if (activity.mCarCb != null)
                        activity.mCarCb.setChecked(true);
                    activity.setResult(RESULT_OK);
                    break;
                case 0x0000017:
                    activity.mCarController.setFavouite(false);
                    activity.mCarCb.setChecked(false);
                    activity.setResult(RESULT_OK);
                    break;

            }
        }
    }
}
