/*
 * A change-password screen for the logged-in user. findView reads the phone and token from the
 * application's user entity, shows a masked phone in the tip, requests 301 through a
 * LoginController and starts the resend countdown. The controller is given MyHandler: message 301
 * sends the SMS code using the controller's time, and 17 handles success. Continue validates the
 * new password and the code and then calls updatePwd.
 */
package com.galrivo.xc.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_reCode)
    TextView mTvReCode;
    @BindView(R.id.tv_pwd)
    EditText mTvPwd;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    SmsCountDownTimer mSmsCountDownTimer;
    LoginController mLoginController;
    MyHandler mHandler = new MyHandler(this);
    String phone;
    String token;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_update_pwd;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("修改密码");
        if (isLogin()) {
            // phone and token are assigned only inside this branch, and the masking below reads
            // phone.
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        mSmsCountDownTimer = new SmsCountDownTimer(this);
        mLoginController = new LoginController(this, mHandler);
        // The middle four of eleven digits are hidden, e.g. "12345678901" becomes "123****8901".
        String telphone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // Requests the time with 301; the handler's 301 case then sends the code using the value
        // the controller holds.
        mLoginController.getCurrentTime(301);
        mTvTips.setText("短信验证码已发送至手机" + telphone);
        mSmsCountDownTimer.initTimer(mTvReCode);
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        // Tapping the resend label restarts the countdown and asks for a new code. The label is
        // disabled while counting, so taps are ignored until it runs out.
        mTvReCode.setOnClickListener(view -> {
            mSmsCountDownTimer.initTimer(mTvReCode);
            mLoginController.getCurrentTime(301);
        });
    }

    @OnClick(R.id.btn_continue)
    public void onViewClicked() {
        // The password is checked before the code, and updatePwd is called only when both pass.
        if (check(mTvPwd.getText().toString(), mEtCode.getText().toString())) {
            // Argument order is code, new password, token, phone.
            mLoginController.updatePwd(mEtCode.getText().toString(), mTvPwd.getText().toString(),
                    token, phone);
        }
    }

    /**
     * Returns true only for a password of at least 6 characters and a code of at least 4; each
     * failure shows its own toast and stops at the first rule broken.
     */
    private boolean check(String pwd, String code) {
        boolean isCheck = false;
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入新您的新密码", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 6) {
            Toast.makeText(this, "密码不能少于6个字符", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (code.length() < 4) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSmsCountDownTimer != null) {
            // Stops the countdown and posts the label reset so the Timer thread does not keep
            // ticking after the screen is gone.
            mSmsCountDownTimer.cancelTimer(mTvReCode);
        }
    }

    /**
     * A static class with a weak reference, so messages still queued cannot keep a finished
     * activity in memory.
     */
    static class MyHandler extends Handler {
        WeakReference<UpdatePwdActivity> mWeakReference;

        public MyHandler(UpdatePwdActivity updatePwdActivity) {
            mWeakReference = new WeakReference<>(updatePwdActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdatePwdActivity updatePwdActivity = mWeakReference.get();
            // The activity has already been collected, so the message is dropped.
            if (updatePwdActivity == null) {
                return;
            }
            switch (msg.what) {
                case 17:
                    // On success the screen opens LoginActivity and shows a toast, sets RESULT_OK,
                    // clears the stored user entity so the old session is dropped, and finishes.
                    Intent intent = new Intent(updatePwdActivity, LoginActivity.class);
                    CommUtil.startActivity(updatePwdActivity, intent);
                    Toast.makeText(updatePwdActivity, "密码重设成功", Toast.LENGTH_SHORT).show();
                    updatePwdActivity.setResult(RESULT_OK);
                    MyApplication.getApplication().mUserEntity = null;
                    CommUtil.finishActivity(updatePwdActivity);
                    break;
                case 301:
                    // Sends the code to the stored phone, passing the time value the controller
                    // holds after the 301 request.
                    updatePwdActivity.mLoginController.sendCode(updatePwdActivity.phone, updatePwdActivity.mLoginController.getTime());
                    break;
                default:
                    break;
            }
        }
    }
}
