/*
 * Merchant certification form that first verifies the phone by SMS code and then submits the
 * merchant details. Both controllers get mHandler, and the form moves forward through the message
 * codes it handles. Tapping the code button checks the phone, starts the countdown and asks
 * LoginController.getCurrentTime(301); message 301 then sends the code. Tapping submit checks
 * every field and calls checkCode; message 16 builds the auth parameters for
 * CarController.merchantsAuth. Message 1 reports success and switches to MerchantsOrderActivity.
 */
package com.galrivo.xc.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.login.SmsCountDownTimer;
import com.galrivo.xc.ui.order.MerchantsOrderActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家认证界面
 */
public class CertificationActivity extends BaseActivity {


    @BindView(R.id.et_cert_store_name)
    EditText mEtCertStoreName;
    @BindView(R.id.et_cert_user_name)
    EditText mEtCertUserName;
    @BindView(R.id.et_cert_user_phone)
    EditText mEtCertUserPhone;
    @BindView(R.id.et_cert_phone_code)
    EditText mEtCertPhoneCode;
    @BindView(R.id.tv_cert_phone_code)
    TextView mTvCertPhoneCode;
    @BindView(R.id.ll_cert_user_xieyi)
    LinearLayout mLlCertUserXieyi;
    @BindView(R.id.tv_cert_next_now)
    TextView mTvCertNextNow;
    /**
     * Sends and checks SMS codes; built in findView with mHandler, so its results arrive as
     * handler messages.
     */
    LoginController mLoginController;

    /**
     * Drives the countdown shown on mTvCertPhoneCode after a code request and is cancelled in
     * onDestroy.
     */
    SmsCountDownTimer mSmsCountDownTimer;
    /**
     * Performs the merchant auth request once message 16 has collected the form values.
     */
    CarController mCarController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("酷车商家");
        mSmsCountDownTimer = new SmsCountDownTimer(this);
        // mHandler is a field initializer, so it already exists when these controllers are built
        // here.
        mLoginController = new LoginController(this, mHandler);
        mCarController = new CarController(mHandler, this);
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Created when the activity is constructed, before findView runs, so neither controller ever
     * receives a null handler.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Static with a weak reference so queued messages do not keep a destroyed activity alive; if
     * the activity is gone, the message is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<CertificationActivity> mWeakReference;

        public MyHandler(CertificationActivity activity) {
            mWeakReference = new WeakReference<CertificationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CertificationActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1: //商家认证
                    activity.showToast("认证成功");
                    // On success the form is closed and the merchant order screen opened, so back
                    // navigation does not return to this form.
                    activity.finish();
                    CommUtil.startActivity(activity,new Intent(activity, MerchantsOrderActivity.class));
                    break;
                case 3:
                    activity.showToast("验证码已发送，请注意查收");
                    break;
                case 16:
                    // Values are read from the fields when message 16 arrives, so edits made after
                    // tapping submit are what get sent.
                    Map<String,Object> params=new HashMap<>();
                    params.put("name",activity.mEtCertStoreName.getText().toString());
                    params.put("businessLinkman",activity.mEtCertUserName.getText().toString());
                    params.put("businessTelphone",activity.mEtCertUserPhone.getText().toString());
                    // The account phone and token are added only when logged in; otherwise the
                    // request carries just the three form values.
                    if(activity.isLogin()){
                        params.put("telphone",MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                        params.put("token",MyApplication.getApplication().mUserEntity.getUserToken());
                    }
                    activity.mCarController.merchantsAuth(params);
                    break;
                case 301:
                    // Sends the code to the number in the phone field at the time the message
                    // arrives, together with the controller's stored time.
                    activity.mLoginController.sendCode(activity.mEtCertUserPhone.getText().toString(),activity.mLoginController.getTime());
                    break;
            }
        }
    }

    @OnClick({R.id.tv_cert_phone_code,R.id.ll_cert_user_xieyi,R.id.tv_cert_next_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cert_phone_code://获取验证码
                // Only numbers shorter than 11 characters are rejected, e.g. "1380013" (7) fails,
                // while any text of 11 or more passes to the request.
                if(TextUtils.isEmpty(mEtCertUserPhone.getText().toString())){
                    showToast("手机号码不能为空");
                }else if(mEtCertUserPhone.getText().toString().length()<11){
                    showToast("手机号码格式错误");
                }else{
                    // The countdown starts on the button immediately, before the send request runs
                    // via the 301 round-trip.
                    mSmsCountDownTimer.initTimer(mTvCertPhoneCode);
                    mLoginController.getCurrentTime(301);
                }
                break;
            case R.id.tv_cert_next_now://立即认证
                // Checks run in form order and stop at the first failure, so only one toast shows
                // per tap.
                if(TextUtils.isEmpty(mEtCertStoreName.getText().toString())){
                    showToast("商家名称不能为空");
                }else if(TextUtils.isEmpty(mEtCertUserName.getText().toString())){
                    showToast("姓名不能为空");
                }else if(TextUtils.isEmpty(mEtCertUserPhone.getText().toString())){
                    showToast("手机号码不能为空");
                }else if(mEtCertUserPhone.getText().toString().length()<11){
                    showToast("手机号码格式错误");
                }else if(TextUtils.isEmpty(mEtCertPhoneCode.getText().toString())){
                    showToast("验证码不能为空");
                }else{
                    // Only verifies the code here; the merchant details are sent later, on message
                    // 16.
                    mLoginController.checkCode(mEtCertUserPhone.getText().toString(),mEtCertPhoneCode.getText().toString());
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the screen is destroyed.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancelTimer(mTvCertPhoneCode);
        }
    }
}
