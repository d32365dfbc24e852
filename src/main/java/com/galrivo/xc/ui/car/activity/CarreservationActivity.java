/*
 * Screen for booking a car appointment. It reads the chosen plan from the intent, shows the down
 * payment converted to yuan, and queries the coupons the user can apply. Coupon work runs as a
 * chain: init asks CouponsController for the current time (message 202), MyHandler then requests
 * the available coupons, and message 257 shows the count. A coupon picked on UseCouponsActivity
 * lowers the amount stored in totlaPrice. The submit click validates name and phone, sends the
 * booking through CarController, and message 201 opens PayActivity with that amount. Users who are
 * not logged in are sent to LoginActivity first.
 */
package com.galrivo.xc.ui.car.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.home.CouponsController;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 汽车预约
 */

public class CarreservationActivity extends BaseActivity {
    @BindView(R.id.tv_car_type_name)
    TextView mTvCarTypeName;
    @BindView(R.id.tv_car_store_address)
    TextView mTvCarStoreAddress;
    @BindView(R.id.et_car_user_name)
    EditText mEtCarUserName;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.ll_user_xieyi)
    LinearLayout mLlUserXieyi;
    @BindView(R.id.tv_next_now)
    TextView mTvNextNow;
    @BindView(R.id.tv_downpayment)
    TextView mTvDwonpayment;
    @BindView(R.id.tv_order_car_type_title)
    TextView mTvOrderCarTypeTitle;
    @BindView(R.id.tv_order_car_type_first_pay)
    TextView mTvOrderCarTypeFirstPay;
    @BindView(R.id.tv_order_car_type_month_pay)
    TextView mTvOrderCarTypeMonthPay;
    @BindView(R.id.tv_order_car_type_period)
    TextView mTvOrderCarTypePeriod;
    @BindView(R.id.tv_order_car_type_year_pay)
    TextView mTvOrderCarTypeYearPay;
    @BindView(R.id.layout_one_year)
    LinearLayout mLayoutOneYear;
    @BindView(R.id.tv_RMB)
    TextView mTvRMB;
    @BindView(R.id.iv_car_img)
    ImageView mIvCarImg;
    @BindView(R.id.tv_reservation_num_coupons)
    TextView mTvNumCoupons;
    @BindView(R.id.rl_reservation_coupons)
    RelativeLayout mLayoutCoupons;

    /**
     * address, carImg, carTitle and totlaPrice start as empty strings. token and phone stay null
     * until findView sets them, to empty strings when no user is logged in.
     */
    String address = "", carImg = "", carTitle = "", totlaPrice = "", token, phone;
    String couponId = "", skuId = "", cityCode, carId = "";
    /**
     * price is the discount of the chosen coupon in yuan. Zero means no coupon is applied.
     */
    double price;
    int couponSize;
    CouponsController mCouponsController;
    CarController mCarController;
    CarDateilEntity.AppointmentListBean mAppointmentListBean;

    /**
     * isPlan selects the tail-payment variant: a single final payment when true, monthly
     * instalments when false. It affects both the texts shown and the request parameters sent.
     */
    boolean isPlan;
    CarreservationActivity mActivity;
    /**
     * The handler receives the results of both controllers on this activity's behalf. It only
     * holds the activity weakly.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Formats amounts with exactly two decimals, for example 35000 as "35000.00".
     */
    DecimalFormat mDecimalFormat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_reservation;
    }

    @Override
    public void getExtra() {
        // The formatter and mAppointmentListBean are set here, so this must run before findView,
        // which uses both.
        mDecimalFormat = new DecimalFormat("0.00");
        mActivity = this;
        address = (String) SimpleConfig.getParam(this, "locationCityName", "");
        carImg = getIntent().getStringExtra("carImg");
        carTitle = getIntent().getStringExtra("carType");
        skuId = getIntent().getStringExtra("CAR_SKUID");
        carId = getIntent().getStringExtra("CAR_ID");
        // When the intent carries no "ISPLAN" extra, the plan variant with a single final payment
        // is assumed.
        isPlan = getIntent().getBooleanExtra("ISPLAN", true);
        // This extra is required: findView and init read it without a null check, so a missing
        // extra throws NullPointerException.
        mAppointmentListBean = getIntent().getParcelableExtra("AppointmentListBean");
        cityCode = (String) SimpleConfig.getParam(this, "locationCityCode", "440300");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("酷车详情页咨询");
        if (isLogin()) {
            token = MyApplication.getApplication().mUserEntity.getUserToken();
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        } else {
            token = "";
            phone = "";
        }
        // downPayment is given in units of ten thousand yuan, so it is multiplied by 10000. For
        // "3.5" that gives 35000.0, shown as "35000.00". A downPayment that is not numeric makes
        // parseDouble throw.
        totlaPrice = CommUtil.setString("" + (Double.parseDouble(mAppointmentListBean.downPayment) * 10000));
        mTvDwonpayment.setText(mDecimalFormat.format(Double.parseDouble(mAppointmentListBean.downPayment) * 10000));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        mCouponsController = new CouponsController(this, mHandler);
        mCarController = new CarController(mHandler, this);
        GlideUtils.setImageCenter(this, carImg, mIvCarImg);
        if (!TextUtils.isEmpty(phone)) {
            mEtUserPhone.setText(phone);
        }
        mTvCarTypeName.setText(carTitle);
        // When no city name was stored, a fixed city name is shown instead.
        if (TextUtils.isEmpty(address)) {
            mTvCarStoreAddress.setText("深圳市");
        } else {
            mTvCarStoreAddress.setText(address);
        }
        mTvOrderCarTypeTitle.setText(carTitle);
        // The plan summary shows the raw downPayment with the ten-thousand unit suffix, while the
        // amount above shows it converted to yuan.
        mTvOrderCarTypeFirstPay.setText(mAppointmentListBean.downPayment + "万");
        mTvOrderCarTypeMonthPay.setText(mAppointmentListBean.monthPayment + "元");
        mTvOrderCarTypePeriod.setText(mAppointmentListBean.periods + "期");
        // An empty fullPayment hides the whole tail-payment row, even for the instalment variant.
        if (TextUtils.isEmpty(mAppointmentListBean.fullPayment)) {
            mLayoutOneYear.setVisibility(View.GONE);
        } else {
            mLayoutOneYear.setVisibility(View.VISIBLE);
            if (isPlan) {
                mTvOrderCarTypeYearPay.setText("1年后尾款购车" + mAppointmentListBean.fullPayment + "万");
            } else {
                mTvOrderCarTypeYearPay.setText("尾款分期 " + mAppointmentListBean.instalmentPayment + "元/月 " + mAppointmentListBean.instalmentPeriods + "期");
            }
        }
        // Starts the coupon chain. Its answer arrives as message 202 in MyHandler.
        mCouponsController.getCurrentTime(202);
    }

    @Override
    public void setListener() {
        mLayoutCoupons.setOnClickListener(view -> {
            // The coupon page only opens when at least one coupon is available. It receives the
            // current selection so the picker can show it, and its result returns under request
            // code 300.
            if (mCouponsController.getSizeCoupon() != 0){
                Intent intent = new Intent(this, UseCouponsActivity.class);
                intent.putParcelableArrayListExtra("SELECT_COUPON", (ArrayList) mCouponsController.getSelectCoupons());
                CommUtil.startActivityForResult(this, intent, 300);
            } else {
                showToast("可使用优惠券为0张");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A global close flag makes this screen finish as soon as it comes back into view.
        if (MyApplication.close) {
            finish();
        }
    }

    @OnClick(R.id.tv_next_now)
    public void onViewClicked() {
        if (isLogin()) {
            // The booking is sent only when checkString accepts the typed name and phone. The
            // field values are read again below for the request.
            if (checkString(mEtCarUserName.getText().toString(), mEtUserPhone.getText().toString())) {
                Map<String, Object> params = new HashMap<>();
                params.put("telphone", phone);
                params.put("token", token);
                params.put("userId", phone);
                params.put("orderType", 3);
                params.put("appointmentSkuId", skuId);
                params.put("appointmentName", mAppointmentListBean.name);
                params.put("imgPath", carImg);
                params.put("buycarCity", cityCode);//客户所选城市编码
                params.put("downPayment", mAppointmentListBean.downPayment);//首付金额
                params.put("monthPayment", mAppointmentListBean.monthPayment);//月供
                params.put("periods", mAppointmentListBean.periods);//购买期数
                params.put("vendorPrice", mAppointmentListBean.vendorPrice);//厂商价格
                params.put("linkman", mEtCarUserName.getText().toString());//联系人
                params.put("linkTelphone", mEtUserPhone.getText().toString());//联系人电话
                // dpPayMoney carries totlaPrice, which already has any coupon discount subtracted
                // by onActivityResult.
                params.put("dpPayMoney", totlaPrice);//预付定金金额
                params.put("payMoney", "0");//实付金额
                params.put("couponMoney", CommUtil.setString("" + price));
                params.put("couponTotal", couponSize);
                params.put("couponIds", couponId);
                params.put("title", carTitle);//标题
                params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                // Only the tail-payment fields for the current variant are sent, and each is sent
                // only when it is non-empty.
                if (isPlan) {
                    if (!TextUtils.isEmpty(mAppointmentListBean.fullPayment))
                        params.put("fullPayment", mAppointmentListBean.fullPayment);//尾款
                } else {
                    if (!TextUtils.isEmpty(mAppointmentListBean.instalmentPayment))
                        params.put("instalmentPayment", mAppointmentListBean.instalmentPayment);//尾款分期月供
                    if (!TextUtils.isEmpty(mAppointmentListBean.instalmentPeriods))
                        params.put("instalmentPeriods", mAppointmentListBean.instalmentPeriods);//尾款分期期数
                }
                if (!TextUtils.isEmpty(mAppointmentListBean.instalmentType))
                    params.put("instalmentType", mAppointmentListBean.instalmentType);//尾款购车方式
                // the token is kept out of the log
                Map<String, Object> logParams = new HashMap<>(params);
                logParams.remove("token");
                MLog.e(logParams.toString());
                // The created order is reported back as message 201, which opens the payment
                // screen.
                mCarController.addAppointment(params, 201);
            }
        } else {
            CommUtil.startActivityForResult(mActivity, new Intent(mActivity, LoginActivity.class), 200);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200://登录
                // -1 is Activity.RESULT_OK. After login, phone and token now have values, so the
                // coupon query is restarted; before login, message 202 skipped it.
                if (resultCode == -1) {
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                    mEtUserPhone.setText(phone);
                    mCouponsController.getCurrentTime(202);
                }
                break;
            case 300://使用优惠券
                if (resultCode == -1) {
                    // Example: a 200 yuan coupon with downPayment "3.5" changes the shown amount
                    // and totlaPrice from 35000 to 34800.
                    price = data.getDoubleExtra("COUPON_PRICE", 0);
                    couponId = data.getStringExtra("couponId");
                    couponSize = data.getIntExtra("couponSize", 0);
                    MLog.e("" + price);
                    MLog.e("" + couponId);
                    MLog.e("" + couponSize);
                    if (price != 0) {
                        mCouponsController.setSelectCoupons(data.getParcelableArrayListExtra("Select_lll"));
                        mTvNumCoupons.setText("-" + price + "元");
                        mTvDwonpayment.setText(mDecimalFormat.format(Double.parseDouble(mAppointmentListBean.downPayment) * 10000 - price));
                        totlaPrice = CommUtil.setString("" + (Double.parseDouble(mAppointmentListBean.downPayment) * 10000 - price));
                    } else {
                        mTvNumCoupons.setText(mCouponsController.getSizeCoupon() + " 张可用");
                        mTvDwonpayment.setText(mDecimalFormat.format(Double.parseDouble(mAppointmentListBean.downPayment) * 10000));
                        totlaPrice = CommUtil.setString("" + (Double.parseDouble(mAppointmentListBean.downPayment) * 10000));
                    }
                }
                break;
        }
    }

    /**
     * The checks run in order, and only the first failure shows a toast. The phone check tests
     * length alone: any text of 11 or more characters passes, and 10 digits fail.
     */
    private boolean checkString(String name, String phone) {
        boolean isCheck = true;
        if (TextUtils.isEmpty(name)) {
            isCheck = false;
            showToast("请输入您的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            isCheck = false;
            showToast("请输入您的手机号码");
        } else if (phone.length() < 11) {
            isCheck = false;
            showToast("手机号码格式错误");
        }
        return isCheck;
    }

    /**
     * A static class with a weak reference does not keep the activity alive while messages are
     * pending. Messages that arrive after the activity is gone are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<CarreservationActivity> mWeakReference;

        public MyHandler(CarreservationActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            CarreservationActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 257 reports that the available coupon count is ready, and the count is shown on
                // the coupon row.
                case 257:
                    activity.mTvNumCoupons.setText(activity.mCouponsController.getSizeCoupon() + " 张可用");
                    break;

                case 201://添加预约
                    // The payment screen receives totlaPrice as the money to pay, so a coupon
                    // chosen before submitting is already deducted.
                    Intent intent = new Intent(activity, PayActivity.class);
                    intent.putExtra("orderId", activity.mCarController.getOrderId());
                    intent.putExtra("token", activity.token);
                    intent.putExtra("telphone", activity.phone);
                    intent.putExtra("money", activity.totlaPrice);
                    intent.putExtra("title", activity.carTitle);
                    intent.putExtra("description", activity.carTitle);
                    intent.putExtra("IS_DING_PIRCE", false);
                    CommUtil.startActivity(activity, intent);
                    break;
                case 202:
                    // Without a phone, meaning no logged-in user, the coupon query is skipped. It
                    // runs again after login through request code 200.
                    if (!TextUtils.isEmpty(activity.phone))
                        activity.mCouponsController.availableCoupon(activity.phone, activity.mCouponsController.getTime(), activity.token, activity.skuId, activity.mAppointmentListBean.downPayment);
                    break;
            }
        }
    }
}
