/*
 * Shows one car financing offer and collects a name and phone number to place an appointment order
 * in one of two modes, switched by a radio group. getExtra reads the offer, the image, the title
 * and the plan flag from the Intent, plus the stored city; init fills the views and creates the
 * controllers, which all report back through mHandler. A submit click checks the form, builds a
 * parameter map and calls addAppointment with code 200 (no payment) or 201 (100 paid up front);
 * MyHandler turns that reply into the success page or the pay page. SMS codes take two steps:
 * getCurrentTime(301), then sendCode when message 301 arrives. A login started from this page
 * refreshes phone and token in onActivityResult.
 */
package com.galrivo.xc.ui.car.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.home.activity.PlanSuccessActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.login.SmsCountDownTimer;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CarappointmentActivity extends BaseActivity {

    @BindView(R.id.iv_car_img)
    ImageView mIvCarImg;
    @BindView(R.id.tv_car_type_name_new)
    TextView mTvCarTypeNameNew;
    @BindView(R.id.tv_car_store_address_new)
    TextView mTvCarStoreAddressNew;
    @BindView(R.id.layout_one_year_new)
    LinearLayout mLayoutOneYearNew;
    @BindView(R.id.et_user_phone_new)
    EditText mEtUserPhoneNew;
    @BindView(R.id.et_car_user_name_new)
    EditText mEtCarUserNameNew;
    @BindView(R.id.tv_next_now_new)
    TextView mTvNextNowNew;
    @BindView(R.id.ll_user_xieyi_new)
    LinearLayout mLlUserXieyiNew;
    @BindView(R.id.tv_car_type_name0)
    TextView mTvCarTypeName;
    @BindView(R.id.tv_car_store_address0)
    TextView mTvCarStoreAddress;
    @BindView(R.id.et_user_phone0)
    EditText mEtUserPhone;
    @BindView(R.id.tv_cert_phone_code0)
    TextView mTvCertPhoneCode;
    @BindView(R.id.et_cert_phone_code0)
    EditText mEtCertPhoneCode;
    @BindView(R.id.et_car_user_name0)
    EditText mEtCarUserName;
    @BindView(R.id.tv_next_now0)
    TextView mTvNextNow;
    @BindView(R.id.ll_user_xieyi0)
    LinearLayout mLlUserXieyi;
    @BindView(R.id.tv_order_car_type_title_new)
    TextView mTvOrderCarTypeTitleNew;
    @BindView(R.id.tv_order_car_type_first_pay_new)
    TextView mTvOrderCarTypeFirstPayNew;
    @BindView(R.id.tv_order_car_type_month_pay_new)
    TextView mTvOrderCarTypeMonthPayNew;
    @BindView(R.id.tv_order_car_type_period_new)
    TextView mTvOrderCarTypePeriodNew;
    @BindView(R.id.tv_order_car_type_year_pay_new)
    TextView mTvOrderCarTypeYearPayNew;
    @BindView(R.id.rb_new)
    RadioButton mRbtnNew;
    @BindView(R.id.rb_0)
    RadioButton mRbtn0;
    @BindView(R.id.ll_new)
    LinearLayout mLayoutNew;
    @BindView(R.id.ll_0)
    LinearLayout mLayout0;
    @BindView(R.id.tv_RMB_new)
    TextView mTvRMBNew;
    @BindView(R.id.rg_appointment)
    RadioGroup mRadioGroup;
    private CarappointmentActivity mActivity;

    String address = "";
    String carImg = "";
    String carTitle = "";
    String phone = "";
    String token = "";
    /**
     * Every controller reply arrives here, keyed by the request code passed in; the handler holds
     * this activity only weakly, so a late reply after the page is gone is dropped.
     */
    MyHandler mHandler = new MyHandler(this);
    String skuId = "";
    boolean isPlan;

    CarController mCarController;
    LoginController mLoginController;

    public static final String CAR_IMG = "carImg";
    public static final String CAR_TYPE = "carType";
    SmsCountDownTimer mSmsCountDownTimer;
    CarDateilEntity.AppointmentListBean mAppointmentListBean;
    /**
     * Extra key sent to PayActivity with value true for the 100-yuan order; the receiver must use
     * this exact string.
     */
    public static final String IS_DING_PRICE = "IS_DING_PIRCE";
    /**
     * The down payment converted from 万 to yuan as a string for dpPayMoney in the no-payment
     * order, e.g. "1.5" gives 1.5 * 10000 = 15000.0 before CommUtil.setString.
     */
    String totlaPrice = "";
    /**
     * The same amount less the 100 paid up front, used in the paid order: "1.5" gives 15000.0 -
     * 100 = 14900.0, so 100 + 14900 still equals the full down payment.
     */
    String totlaPrice100 = "";
    String cityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_appointment;
    }

    @Override
    public void getExtra() {
        mActivity = this;
        // Falls back to 深圳市 when no city name is stored; init adds a second fallback for an empty
        // stored value.
        address = (String) SimpleConfig.getParam(this, "locationCityName", "深圳市");
        carImg = getIntent().getStringExtra(CAR_IMG);
        carTitle = getIntent().getStringExtra(CAR_TYPE);
        skuId = getIntent().getStringExtra("CAR_SKUID");
        // Defaults to true, which selects the "pay the balance after one year" fields; false
        // selects the fields for paying the balance in instalments.
        isPlan = getIntent().getBooleanExtra("ISPLAN", true);
        // The caller must supply this bean with a numeric downPayment, because the next two lines
        // parse it straight away and a missing bean or non-numeric value throws.
        mAppointmentListBean = getIntent().getParcelableExtra("AppointmentListBean");
        totlaPrice = CommUtil.setString(Double.parseDouble(mAppointmentListBean.downPayment) * 10000 + "");
        totlaPrice100 = CommUtil.setString(Double.parseDouble(mAppointmentListBean.downPayment) * 10000 - 100 + "");
        // The city code, not the name, is what goes to the server as buycarCity.
        cityCode = (String) SimpleConfig.getParam(this, "locationCityCode", "440300");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("酷车详情页咨询");
        // Guests keep token and phone as empty strings until a login started from this page
        // returns in onActivityResult.
        if (isLogin()) {
            token = MyApplication.getApplication().getUserEntity().getUserToken();
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to the foreground, so a global close flag set by another page
        // also closes this one.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        GlideUtils.setImageCenter(this, carImg, mIvCarImg);
        // Logged-in users get both phone fields prefilled; guests see the SMS code row of the "0"
        // form instead.
        if (isLogin()) {
            mEtUserPhone.setText(phone);
            mEtUserPhoneNew.setText(phone);
        } else {
            getViewInstance(R.id.ll_phone_code0).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(address)) {
            mTvCarStoreAddress.setText("深圳市");
            mTvCarStoreAddressNew.setText("深圳市");
        } else {
            mTvCarStoreAddress.setText(address);
            mTvCarStoreAddressNew.setText(address);
        }
        mTvCarTypeName.setText(carTitle);
        mTvCarTypeNameNew.setText(carTitle);
        mTvOrderCarTypeTitleNew.setText(carTitle);
        mTvOrderCarTypeFirstPayNew.setText(mAppointmentListBean.downPayment + "万");
        mTvOrderCarTypeMonthPayNew.setText(mAppointmentListBean.monthPayment + "元");
        mTvOrderCarTypePeriodNew.setText(mAppointmentListBean.periods + "期");
        // Whether the year row is shown depends only on fullPayment, even in the non-plan case
        // where the row shows the instalment fields instead.
        if (TextUtils.isEmpty(mAppointmentListBean.fullPayment)) {
            mLayoutOneYearNew.setVisibility(View.GONE);
        } else {
            mLayoutOneYearNew.setVisibility(View.VISIBLE);
            if (isPlan) {
                mTvOrderCarTypeYearPayNew.setText("1年后尾款购车" + mAppointmentListBean.fullPayment + "万");
            } else {
                mTvOrderCarTypeYearPayNew.setText("尾款分期 " + mAppointmentListBean.instalmentPayment + "元/月 " + mAppointmentListBean.instalmentPeriods + "期");
            }
        }
        // All three helpers share mHandler, so their replies come back as Message.what values
        // handled in MyHandler.
        mCarController = new CarController(mHandler, this);
        mSmsCountDownTimer = new SmsCountDownTimer(this);
        mLoginController = new LoginController(this, mHandler);
    }

    @Override
    public void setListener() {
        // Styles the checked button green with white text and the other grey, then shows only the
        // form that belongs to the checked button.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            //当RadioGroup中的一个RadioButton状态发生改变时触发
            switch (i) {
                case R.id.rb_new:
                    mRbtnNew.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_green));
                    mRbtnNew.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    mRbtn0.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_grag_20));
                    mRbtn0.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
                    mLayoutNew.setVisibility(View.VISIBLE);
                    mLayout0.setVisibility(View.GONE);
                    break;

                case R.id.rb_0:
                    mRbtn0.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_green));
                    mRbtn0.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    mRbtnNew.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_grag_20));
                    mRbtnNew.setTextColor(ContextCompat.getColor(mActivity, R.color.black_5));
                    mLayoutNew.setVisibility(View.GONE);
                    mLayout0.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Used by the 100-yuan form: it checks the name, then that a phone is present, then that it
     * has at least 11 characters, and toasts only the first failure, e.g. a 10-digit "1380013800"
     * gets the format error.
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
     * Used by the no-payment form: it has no length check, and it asks for the SMS code only when
     * the user is not logged in.
     */
    private boolean checkString(String name, String phone, String code) {
        boolean isCheck = true;
        if (TextUtils.isEmpty(name)) {
            isCheck = false;
            showToast("请输入您的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            isCheck = false;
            showToast("请输入您的手机号码");
        } else if (!isLogin() && TextUtils.isEmpty(code)) {
            isCheck = false;
            showToast("请输入手机验证码");
        }
        return isCheck;
    }

    @OnClick({R.id.tv_cert_phone_code0, R.id.tv_next_now0, R.id.tv_next_now_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks the phone the same way as the two-argument checkString, starts the countdown
            // on the button, then asks for the current time under code 301; the code is actually
            // sent when message 301 arrives.
            case R.id.tv_cert_phone_code0:
                if (TextUtils.isEmpty(mEtUserPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    break;
                }
                if (mEtUserPhone.getText().toString().length() < 11) {
                    showToast("手机号码格式错误");
                    break;
                }
                mSmsCountDownTimer.initTimer(mTvCertPhoneCode);
                mLoginController.getCurrentTime(301);
                break;
            // No-payment order: payMoney "0", orderType "1" and the full down payment in yuan,
            // posted under code 200 so success opens PlanSuccessActivity. Guests are sent to log
            // in instead.
            case R.id.tv_next_now0:
                if (isLogin()) {
                    if (checkString(mEtCarUserName.getText().toString(), mEtUserPhone.getText().toString(), mEtCertPhoneCode.getText().toString())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("linkman", mEtCarUserName.getText().toString());
                        params.put("linkTelphone", mEtUserPhone.getText().toString());
                        params.put("vendorPrice", mAppointmentListBean.vendorPrice);
                        params.put("periods", mAppointmentListBean.periods);
                        params.put("monthPayment", mAppointmentListBean.monthPayment);
                        params.put("downPayment", mAppointmentListBean.downPayment);
                        params.put("buycarCity", cityCode);
                        params.put("imgPath", carImg);
                        params.put("appointmentSkuId", skuId);
                        params.put("appointmentName", mAppointmentListBean.name);
                        if (isLogin()) {
                            params.put("userId", phone);
                        }
                        // isPlan decides whether the one-year fullPayment or the instalment pair
                        // is sent, and each optional field is added only when it is non-empty.
                        if (isPlan) {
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
                        params.put("payMoney", "0");
                        params.put("dpPayMoney", totlaPrice);
                        params.put("title", carTitle);
                        params.put("orderType", "1");
                        params.put("telphone", phone);
                        params.put("token", token);
                        params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                        // the token is kept out of the log
                        Map<String, Object> logParams = new HashMap<>(params);
                        logParams.remove("token");
                        MLog.e(logParams.toString());
                        mCarController.addAppointment(params, 200);
                    }
                } else {
                    CommUtil.startActivityForResult(mActivity, new Intent(mActivity, LoginActivity.class), 200);
                }
                break;
            // Paid order: payMoney "100", orderType "2" and the down payment less 100, posted
            // under code 201 so success opens PayActivity for the 100 yuan.
            case R.id.tv_next_now_new:
                if (isLogin()) {
                    if (checkString(mEtCarUserNameNew.getText().toString(), mEtUserPhoneNew.getText().toString())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("linkman", mEtCarUserNameNew.getText().toString());
                        params.put("linkTelphone", mEtUserPhoneNew.getText().toString());
                        params.put("vendorPrice", mAppointmentListBean.vendorPrice);
                        params.put("periods", mAppointmentListBean.periods);
                        params.put("monthPayment", mAppointmentListBean.monthPayment);
                        params.put("downPayment", mAppointmentListBean.downPayment);
                        params.put("buycarCity", cityCode);
                        params.put("imgPath", carImg);
                        params.put("appointmentSkuId", skuId);
                        params.put("appointmentName", mAppointmentListBean.name);
                        // Unlike the other form, this map has no userId entry; the optional fields
                        // follow the same isPlan rule.
                        if (isPlan) {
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
                        params.put("payMoney", "100");
                        params.put("dpPayMoney", totlaPrice100);
                        params.put("title", carTitle);
                        params.put("orderType", "2");
                        params.put("telphone", phone);
                        params.put("token", token);
                        params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
                        // the token is kept out of the log
                        Map<String, Object> logParams = new HashMap<>(params);
                        logParams.remove("token");
                        MLog.e(logParams.toString());
                        mCarController.addAppointment(params, 201);
                    }
                } else {
                    // Uses the same request code as the other form's login, so one branch of
                    // onActivityResult serves both.
                    CommUtil.startActivityForResult(mActivity, new Intent(mActivity, LoginActivity.class), 200);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login (RESULT_OK under code 200) updates the page; a cancelled login
        // leaves token and phone as they were.
        switch (requestCode) {
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // Phone and token are read again from the application's user entity so the
                    // next submit sends the new session; the SMS row is then hidden because
                    // logged-in users need no code.
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                    mEtUserPhone.setText(phone);
                    mEtUserPhoneNew.setText(phone);
                    getViewInstance(R.id.ll_phone_code0).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the code button after the page is gone; the
        // null check covers teardown before init created the timer.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancelTimer(mTvCertPhoneCode);
        }
    }

    /**
     * Static, so it keeps no strong link to the activity; a collected activity makes every message
     * a no-op.
     */
    static class MyHandler extends Handler {
        WeakReference<CarappointmentActivity> mWeakReference;

        public MyHandler(CarappointmentActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CarappointmentActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // The no-payment order is done, so this page closes and PlanSuccessActivity opens
                // with the order id and create time read from the controller.
                case 200:
                    activity.finish();
                    Intent intent = new Intent(activity, PlanSuccessActivity.class);
                    intent.putExtra("orderId", activity.mCarController.getOrderId());
                    intent.putExtra("createTime", activity.mCarController.getCreateTime());
                    CommUtil.startActivity(activity, intent);
                    break;
                // This page is not finished here; PayActivity gets the order id, the session, a
                // fixed amount of "100" matching payMoney, and the car title as both title and
                // description.
                case 201:
                    Intent intent1 = new Intent(activity, PayActivity.class);
                    intent1.putExtra("orderId", activity.mCarController.getOrderId());
                    intent1.putExtra("token", activity.token);
                    intent1.putExtra("telphone", activity.phone);
                    intent1.putExtra("money", "100");
                    intent1.putExtra("title", activity.carTitle);
                    intent1.putExtra("description", activity.carTitle);
                    intent1.putExtra(IS_DING_PRICE, true);
                    CommUtil.startActivity(activity, intent1);
                    break;
                case 3:
                    activity.showToast("验证码已发送，请注意查收");
                    break;
                // Sends the SMS code with the time the controller just fetched; the phone is read
                // from the field at this moment, so any edit made after the tap is what gets sent.
                case 301:
                    activity.mLoginController.sendCode(activity.mEtUserPhone.getText().toString(), activity.mLoginController.getTime());
                    break;
            }
        }
    }
}
