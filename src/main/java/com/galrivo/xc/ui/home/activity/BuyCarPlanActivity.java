/*
 * Collects a car-buying plan: the brand and series picked on CarBrandActivity, the city, a time
 * bucket and a payment choice from two radio groups, plus a name, a phone number and an SMS code.
 * Sending a code and submitting the plan both run asynchronously. LoginController and
 * CarController report back through the shared MyHandler, whose message codes chain the steps:
 * time fetched, then sendCode; code verified, then planCar with the collected fields; plan stored,
 * then PlanSuccessActivity. The listeners and onActivityResult write the fields that the handler
 * reads later, so those fields must match what the screen shows.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.login.SmsCountDownTimer;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BuyCarPlanActivity extends BaseActivity {

    @BindView(R.id.tv_plan_car_type)
    TextView mTvPlanCarType;
    @BindView(R.id.ll_plan_car_type)
    LinearLayout mLlPlanCarType;
    @BindView(R.id.tv_plan_location_city)
    TextView mTvPlanLocationCity;
    @BindView(R.id.rb_plan_one_month)
    RadioButton mRbPlanOneMonth;
    @BindView(R.id.rb_plan_three_month)
    RadioButton mRbPlanThreeMonth;
    @BindView(R.id.rb_plan_six_month)
    RadioButton mRbPlanSixMonth;
    @BindView(R.id.rb_plan_one_year)
    RadioButton mRbPlanOneYear;
    @BindView(R.id.rb_plan_quankuan)
    RadioButton mRbPlanQuankuan;
    @BindView(R.id.rb_plan_fenqi)
    RadioButton mRbPlanFenqi;
    @BindView(R.id.et_plan_user_name)
    EditText mEtPlanUserName;
    @BindView(R.id.et_plan_user_phone)
    EditText mEtPlanUserPhone;
    @BindView(R.id.tv_plan_input_code)
    EditText mTvPlanInputCode;
    @BindView(R.id.tv_plan_get_code)
    TextView mTvPlanGetCode;
    @BindView(R.id.ll_plan_user_xieyi)
    LinearLayout mLlPlanUserXieyi;
    @BindView(R.id.tv_plan_next_now)
    TextView mTvPlanNextNow;
    @BindView(R.id.rg_plan_date)
    RadioGroup mGroupDate;
    @BindView(R.id.rg_plan_type)
    RadioGroup mGroupType;
    /**
     * Created with the activity so that the controllers built in findView and init get this same
     * instance; every async result for this screen arrives here.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Stays empty until a brand is picked; the submit button checks this and brandTypeId for
     * emptiness, so together they act as the "model chosen" flag.
     */
    String brandId = "";
    String brandTypeId = "";
    String brandTypeName = "";
    /**
     * Sent as expectPlanTimeType: 1 for one month, 2 for three months, 3 for six months and 4 for
     * one year, set by the date group listener; the initial 1 matches the first option.
     */
    private int buyCarTime = 1;
    /**
     * Sent as buyMethod; only the type group listener changes it, so it stays 1 until the user
     * touches that group.
     */
    private int bugCarType = 1;//购车方式  1全款 2分期
    CarController mCarController;
    LoginController mLoginController;
    /**
     * Drives the countdown on the get-code button; it is created in findView and cancelled in
     * onDestroy.
     */
    SmsCountDownTimer mSmsCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_plan;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("酷车购车计划品质服务");
        // The label falls back to the given default when no city is saved under locationCityName;
        // this label text is what gets submitted as buyCity.
        mTvPlanLocationCity.setText((String) SimpleConfig.getParam(this,"locationCityName","深圳"));
        mSmsCountDownTimer = new SmsCountDownTimer(this);
        // Passing mHandler means timing and SMS results come back as messages 301, 3 and 16.
        mLoginController = new LoginController(this, mHandler);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen finishes on every resume while the app-wide close flag is set, so returning
        // here after that flag is raised closes it.
        if (MyApplication.close){
            finish();
        }
    }

    @Override
    public void init() {
        // CarController is built here, after findView; plan submission (planCar) and its result
        // (message 1) depend on it.
        mCarController = new CarController(mHandler, this);
    }

    @Override
    public void setListener() {
        mGroupDate.setOnCheckedChangeListener((radioGroup, id)->{
            // All four date buttons are reset to grey first, and only then is the checked one
            // highlighted; without the reset, the previously chosen button would stay green.
            setColorDate();
            // Example: checking the six-month button sets buyCarTime to 3 and turns that button
            // green.
            switch (id){
                case R.id.rb_plan_one_month:
                    buyCarTime = 1;
                    mRbPlanOneMonth.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanOneMonth.setTextColor(getResources().getColor(R.color.main_green));
                    break;
                case R.id.rb_plan_three_month:
                    buyCarTime = 2;
                    mRbPlanThreeMonth.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanThreeMonth.setTextColor(getResources().getColor(R.color.main_green));
                    break;
                case R.id.rb_plan_six_month:
                    buyCarTime = 3;
                    mRbPlanSixMonth.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanSixMonth.setTextColor(getResources().getColor(R.color.main_green));
                    break;
                case R.id.rb_plan_one_year:
                    buyCarTime = 4;
                    mRbPlanOneYear.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanOneYear.setTextColor(getResources().getColor(R.color.main_green));
                    break;
            }

        });
        mGroupType.setOnCheckedChangeListener((radioGroup, id)->{
            // Same reset-then-highlight pattern for the payment group; checking the second button
            // sets bugCarType to 2.
            setColorType();
            switch (id){
                case R.id.rb_plan_quankuan:
                    bugCarType = 1;
                    mRbPlanQuankuan.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanQuankuan.setTextColor(getResources().getColor(R.color.main_green));
                    break;
                case R.id.rb_plan_fenqi:
                    bugCarType = 2;
                    mRbPlanFenqi.setBackground(getResources().getDrawable(R.drawable.shape_green_transf));
                    mRbPlanFenqi.setTextColor(getResources().getColor(R.color.main_green));
                    break;
            }

        });
    }

    /**
     * Restores the grey background and translucent text on every date button; it runs before each
     * highlight.
     */
    private void setColorDate() {

        mRbPlanOneMonth.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanOneMonth.setTextColor(getResources().getColor(R.color.translucent_black_20));
        mRbPlanThreeMonth.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanThreeMonth.setTextColor(getResources().getColor(R.color.translucent_black_20));
        mRbPlanSixMonth.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanSixMonth.setTextColor(getResources().getColor(R.color.translucent_black_20));
        mRbPlanOneYear.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanOneYear.setTextColor(getResources().getColor(R.color.translucent_black_20));

    }

    /**
     * Grey reset for both payment buttons, mirroring setColorDate.
     */
    private void setColorType() {
        mRbPlanQuankuan.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanQuankuan.setTextColor(getResources().getColor(R.color.translucent_black_20));
        mRbPlanFenqi.setBackground(getResources().getDrawable(R.drawable.shape_grag));
        mRbPlanFenqi.setTextColor(getResources().getColor(R.color.translucent_black_20));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 288 must match the request code used when CarBrandActivity is started in
            // onViewClicked.
            case 288: // car brand picker
                // Only a RESULT_OK return carries the extras; any other result leaves the previous
                // brand and series untouched.
                if (resultCode == RESULT_OK) {
                    brandId = data.getStringExtra("brandId");
                    brandTypeId = data.getStringExtra("seriesId");
                    brandTypeName = data.getStringExtra("seriesName");
                    // Only the series name is shown; the two ids are kept for the submit request.
                    mTvPlanCarType.setText(brandTypeName);
                    MLog.e(brandId);
                    MLog.e(brandTypeId);
                }
                break;
        }
    }

    @OnClick({R.id.ll_plan_user_xieyi, R.id.tv_plan_next_now, R.id.ll_plan_car_type, R.id.tv_plan_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_plan_car_type:
                Intent intent = new Intent(this, CarBrandActivity.class);
                // The pick comes back in onActivityResult under this same request code.
                CommUtil.startActivityForResult(this, intent, 288);
                break;
            case R.id.tv_plan_get_code:
                // The phone must be non-empty and at least 11 characters long; longer input
                // passes, so a 12-digit value is accepted.
                if (TextUtils.isEmpty(mEtPlanUserPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (mEtPlanUserPhone.getText().toString().length() < 11) {
                    showToast("手机号码格式错误");
                    return;
                }
                // The countdown starts before any request; the code itself is sent from the
                // handler once the current time arrives as message 301.
                mSmsCountDownTimer.initTimer(mTvPlanGetCode);
                mLoginController.getCurrentTime(301);
                break;
            case R.id.tv_plan_next_now:
                // Both ids from the brand picker must be set first; only then are the name and the
                // code checked.
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandTypeId)){
                    if (TextUtils.isEmpty(mEtPlanUserName.getText().toString())){
                        showToast("姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(mTvPlanInputCode.getText().toString())){
                        showToast("验证码不能为空");
                        return;
                    }
                    // Verification is asynchronous: success arrives as message 16, which builds
                    // and sends the plan.
                    mLoginController.checkCode(mEtPlanUserPhone.getText().toString(),mTvPlanInputCode.getText().toString());
                }else {
                    showToast("请选择意向车型");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after the screen is gone; the
        // null check covers a destroy that happens before findView ran.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancelTimer(mTvPlanGetCode);
        }
    }

    /**
     * Static, holding the activity only through a weak reference, so messages still queued after
     * destruction don't keep the activity alive; each message bails out once the activity has been
     * collected.
     */
    static class MyHandler extends Handler {
        WeakReference<BuyCarPlanActivity> mWeakReference;

        public MyHandler(BuyCarPlanActivity activity) {
            mWeakReference = new WeakReference<BuyCarPlanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyCarPlanActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 301: // current time fetched, now send the SMS code
                    // The phone is re-read from the field at this moment, so an edit made after
                    // tapping is the number that receives the code.
                    activity.mLoginController.sendCode(activity.mEtPlanUserPhone.getText().toString(), activity.mLoginController.getTime());
                    break;
                case 3: // SMS code sent
                    activity.showToast("验证码已发送，请注意查收");
                    break;
                case 16: // SMS code verified, submit the plan
                    // The payload carries the two ids from the picker, the city label text,
                    // buyCarTime and bugCarType as ints, and the name and phone from the fields.
                    Map<String, Object> paramMap = new HashMap<String,Object>();
                    paramMap.put("expectCarBrand", activity.brandId);
                    paramMap.put("expectCarType", activity.brandTypeId);
                    paramMap.put("buyCity", activity.mTvPlanLocationCity.getText().toString());
                    paramMap.put("expectPlanTimeType", activity.buyCarTime);
                    paramMap.put("buyMethod", activity.bugCarType);
                    paramMap.put("name", activity.mEtPlanUserName.getText().toString());
                    paramMap.put("telphone", activity.mEtPlanUserPhone.getText().toString());
                    // Only for a logged-in user is userId added, filled from the stored user's
                    // telephone value; a guest submits without it.
                    if (activity.isLogin()){
                        paramMap.put("userId", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                    }
                    activity.mCarController.planCar(paramMap);
                    break;
                case 1: // plan submitted
                    Intent intent = new Intent(activity, PlanSuccessActivity.class);
                    // The order id and creation time are read from the controller after planCar
                    // succeeds and are handed to the success screen.
                    intent.putExtra("orderId",activity.mCarController.getOrderId());
                    intent.putExtra("createTime",activity.mCarController.getCreateTime());
                    CommUtil.startActivity(activity,intent);
                    break;

            }

        }
    }
}
