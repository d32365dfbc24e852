/*
 * Shows the forgot-password form, which collects a phone number, an SMS code and a new password,
 * and hands each step to the hosting LoginActivity. The send-code button validates the phone,
 * stores it on the activity, starts a countdown on the button text and asks the login controller
 * for the time. The submit button validates all three inputs, stores them on the activity and asks
 * the controller to check the code. The fragment therefore works only inside LoginActivity, which
 * init assumes, and it keeps no result of its own.
 */
package com.galrivo.xc.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.util.CommUtil;
import com.xw.repo.XEditText;

public class FindPwdFragment extends BaseFragment {


    @BindView(R.id.return_img)
    ImageView mReturnImg;
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.fl_title)
    LinearLayout mFlTitle;
    @BindView(R.id.xet_pwd_login_phone)
    XEditText mXetPwdLoginPhone;
    @BindView(R.id.iv_login_code)
    ImageView mIvLoginCode;
    @BindView(R.id.et_quick_login_code)
    EditText mEtQuickLoginCode;
    @BindView(R.id.tv_quick_login_send_code)
    TextView mTvQuickLoginSendCode;
    @BindView(R.id.iv_login_safe)
    ImageView mIvLoginSafe;
    @BindView(R.id.et_pwd_login_code)
    EditText mEtPwdLoginCode;
    @BindView(R.id.btn_pwd_login)
    Button mBtnPwdLogin;
    private View mView;
    private LoginActivity mActivity;
    Unbinder unbinder;
    /**
     * Created in init and cancelled in onDestroy; it stays null until init runs.
     */
    SmsCountDownTimer mSmsCountDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_find_pwd1, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {
        // This is a direct cast, so hosting the fragment in any other activity throws
        // ClassCastException here.
        mActivity = (LoginActivity) getBaseActivity();
        mSmsCountDownTimer = new SmsCountDownTimer(mActivity);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.tv_quick_login_send_code, R.id.return_img, R.id.btn_pwd_login})
    public void onViewClicked(View view) {
        // Spaces are stripped, so a formatted entry like 138 0013 8000 is checked and sent as
        // 13800138000.
        String phone = mXetPwdLoginPhone.getText().toString().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.close_img:
                CommUtil.finishActivityBottom(getBaseActivity());
                break;
            case R.id.tv_quick_login_send_code:
                // Nothing is stored and no countdown starts unless the activity accepts the phone
                // number.
                if (mActivity.isCheckPhone(mActivity, phone)) {
                    mActivity.setPhoneNums(phone);
                    mSmsCountDownTimer.initTimer(mTvQuickLoginSendCode);
                    mActivity.getLoginController().getCurrentTime(303);
                }
                break;
            case R.id.return_img:
                ((LoginActivity) getBaseActivity()).inputPhoneFragment();
                break;
            case R.id.btn_pwd_login:
                // On success the password and code are stored on the activity. checkCode receives
                // only the phone and code; the password is not sent with it.
                if (isCheck(mActivity, mEtQuickLoginCode.getText().toString().trim(), phone, mEtPwdLoginCode.getText().toString().trim())) {
                    mActivity.setPhoneNums(phone);
                    mActivity.setPwd(mEtPwdLoginCode.getText().toString().trim());
                    mActivity.setForgetCode(mEtQuickLoginCode.getText().toString().trim());
                    mActivity.getLoginController().checkCode(phone, mEtQuickLoginCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers the case where init never ran and the timer is still null.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancelTimer(mTvQuickLoginSendCode);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast is shown
     * before false is returned. For example, phone 1380013 (7 digits) fails as badly formatted. An
     * 11-digit phone with code 12 fails on the code. Code 123 with password abc12 fails on length.
     * A phone of 11 or more digits, a code of 3 or more characters and a password of 6 or more all
     * pass.
     */
    public boolean isCheck(Context context, String code, String phone, String pwd) {

        boolean result = true;
        if (TextUtils.isEmpty(phone)) {
            CommUtil.showToast(context, "手机号码不能为空");
            result = false;
        } else if (phone.length() > 0 && phone.length() < 11) {
            CommUtil.showToast(context, "手机号码格式错误");
            result = false;
        } else if (TextUtils.isEmpty(code)) {
            CommUtil.showToast(context, "验证码不能为空");
            result = false;
        } else if (code.length() > 0 && code.length() < 3) {
            CommUtil.showToast(context, "验证码格式错误");
            result = false;
        } else if (TextUtils.isEmpty(pwd)) {
            CommUtil.showToast(context, "请输入密码");
            result = false;
        } else if (pwd.length() < 6) {
            CommUtil.showToast(context, "密码不能少于6个字符");
            result = false;
        }
        return result;

    }
}
