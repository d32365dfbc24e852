/*
 * The registration step that collects an SMS code and a password for the phone number already
 * stored on LoginActivity. init requests a code with 304 as soon as the page starts and runs the
 * countdown on the resend label. Tapping the label repeats both steps. Continue checks the
 * password (not empty, at least 6 characters) and then the code (not empty, at least 4 characters)
 * before calling checkCodeAndPassword with the activity's phone. mTvReCode is set in findView, and
 * init and setListener both use it.
 */
package com.galrivo.xc.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.util.CommUtil;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    private View mView;
    Unbinder unbinder;
    private LoginController mLoginController;
    private LoginActivity mActivity;
    SmsCountDownTimer mSmsCountDownTimer;
    TextView mTvReCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the quick-login page, the layout is inflated again on every onCreateView.
        mView = inflater.inflate(R.layout.layout_regitter, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // The resend label is looked up by hand rather than bound by ButterKnife, so unbind never
        // clears it.
        mTvReCode = mView.findViewById(R.id.tv_reCode);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        mActivity = (LoginActivity) getBaseActivity();
        // The fragment uses the activity's controller instead of creating its own, so requests go
        // through the same controller as the rest of the login flow.
        mLoginController = ((LoginActivity) getBaseActivity()).getLoginController();
        // The code is asked for and the countdown started as soon as the page initialises,
        // disabling the resend label for its duration.
        mSmsCountDownTimer = new SmsCountDownTimer(getBaseActivity());
        mSmsCountDownTimer.initTimer(mTvReCode);
        mLoginController.getCurrentTime(304);
    }

    @Override
    public void setListener() {
        // The label is re-enabled only by cancelTimer, which discards the old Timer, so a tap here
        // builds a new Timer and restarts from 60.
        mTvReCode.setOnClickListener(view -> {
            mSmsCountDownTimer.initTimer(mTvReCode);
            mLoginController.getCurrentTime(304);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                CommUtil.finishActivityBottom(getActivity());
                break;
            case R.id.btn_continue:
                // The password is checked first, e.g. "12345" fails the 6-character rule and the
                // code is not examined.
                if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mEtPwd.getText().toString().length() < 6) {
                    Toast.makeText(mActivity, "密码字符不能少于6位数", Toast.LENGTH_SHORT).show();
                } else {
                    String pwd = mEtPwd.getText().toString();
                    String code = mEtCode.getText().toString();
                    // check shows its own error toast, so nothing more is needed here when it
                    // returns false.
                    if (check(code)) {
                        mLoginController.checkCodeAndPassword(mActivity.getPhoneNums(), code, pwd);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because mTvReCode is not unbound, the label reset posted by cancelTimer still has a view
        // to act on.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancelTimer(mTvReCode);
        }
    }

    /**
     * Returns true only for a code of at least 4 characters; "123" shows an error toast and
     * returns false.
     */
    private boolean check(String code) {
        boolean ischeck = false;
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (code.length() < 4) {
            Toast.makeText(mActivity, "验证码错误", Toast.LENGTH_SHORT).show();
        } else {
            ischeck = true;
        }
        return ischeck;
    }
}
