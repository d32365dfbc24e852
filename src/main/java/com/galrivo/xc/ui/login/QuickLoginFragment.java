/*
 * A phone-number-plus-SMS-code login page shown inside LoginActivity. The layout is inflated once
 * and kept in mView, and ButterKnife binds it again on each onCreateView. findView takes the host
 * LoginActivity and creates the countdown helper. init locks the phone field to the activity's
 * mcPhone when isMc is set. Every click strips spaces from the phone and then either closes with
 * result 102, requests a code (302), switches to password login, or stores phone and code on the
 * activity and requests login (301).
 */
package com.galrivo.xc.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.util.CommUtil;
import com.xw.repo.XEditText;

public class QuickLoginFragment extends BaseFragment {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.xet_quick_login_phone)
    XEditText mXetQuickLoginPhone;
    @BindView(R.id.iv_login_safe)
    ImageView mIvLoginSafe;
    @BindView(R.id.et_quick_login_code)
    EditText mEtQuickLoginCode;
    @BindView(R.id.tv_quick_login_send_code)
    TextView mTvQuickLoginSendCode;
    @BindView(R.id.btn_quick_login)
    Button mBtnQuickLogin;
    @BindView(R.id.btn_pwd_login)
    Button mBtnPwdLogin;
    private View mView;
    Unbinder unbinder;
    private LoginActivity mActivity;
    SmsCountDownTimer mSmsCountDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only the first time, so a recreated view hierarchy reuses the same
        // View tree and whatever the user had typed into it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_quick_login, container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // The host must be a LoginActivity, or this cast throws ClassCastException.
        mActivity = (LoginActivity) getBaseActivity();
        mSmsCountDownTimer=new SmsCountDownTimer(mActivity);
    }

    @Override
    public void init() {
        // In this mode the number comes from the activity and the field is made read-only, so the
        // code is sent to that fixed number only.
        if (mActivity.isMc) {
            mXetQuickLoginPhone.setText(mActivity.mcPhone);
            mXetQuickLoginPhone.setEnabled(false);
            mXetQuickLoginPhone.setFocusable(false);
            mXetQuickLoginPhone.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.tv_quick_login_send_code, R.id.btn_quick_login, R.id.btn_pwd_login})
    public void onViewClicked(View view) {
        // Formatting spaces are removed before validation, e.g. "123 4567 8901" becomes
        // "12345678901".
        String phone = mXetQuickLoginPhone.getText().toString().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.close_img:
                // Result code 102 is set before finishing so the caller can tell that the user
                // closed the page.
                mActivity.setResult(102);
                CommUtil.finishActivityBottom(getBaseActivity());
                break;
            case R.id.tv_quick_login_send_code:
                if (mActivity.isCheckPhone(mActivity, phone)) {
                    // The validated number is stored on the activity before the 302 request, so
                    // code that handles that request can read it from there.
                    mActivity.setPhoneNums(phone);
                    mActivity.getLoginController().getCurrentTime(302);
                }
                break;
            case R.id.btn_pwd_login:
                ((LoginActivity) getBaseActivity()).inputPhoneFragment();
                break;
            case R.id.btn_quick_login:
                // The phone is checked before the code, and the && stops at the first failure.
                if (mActivity.isCheckPhone(mActivity, phone) && mActivity.isCheckCode(mActivity, mEtQuickLoginCode.getText().toString())) {
                    mActivity.setPhoneNums(phone);
                    mActivity.setForgetCode(mEtQuickLoginCode.getText().toString());
                    mActivity.getLoginController().getCurrentTime(301);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already unbound the views by now, so mTvQuickLoginSendCode may be
        // null; cancelTimer skips the label reset in that case.
        if (mSmsCountDownTimer!=null){
            mSmsCountDownTimer.cancelTimer(mTvQuickLoginSendCode);
        }
    }
}
