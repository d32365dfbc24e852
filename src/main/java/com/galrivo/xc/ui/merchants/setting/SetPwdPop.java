/*
 * Centred popup that asks the user to set a password for the account phone passed to the
 * constructor. The caller registers a SubmitClick and then opens the popup with showPopupWindow,
 * which fades in a mask view behind it. Dismissing the popup hides the activity's rl_mask again.
 * Submit validates the entered text before handing it to the callback.
 */
package com.galrivo.xc.ui.merchants.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.ScreenUtils;

public class SetPwdPop extends PopupWindow {

    private BaseActivity mActivity;
    private LayoutInflater mInflater;
    private View mView;

    private TextView mTvCancel,mTvSubmit,mTvPhone;
    private EditText mEtPwd;

    private String phone;

    private SubmitClick mSubmitClick;

    public SetPwdPop(BaseActivity activity, String phone) {
        this.mActivity = activity;
        this.phone = phone;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert mInflater != null;
        mView = mInflater.inflate(R.layout.layout_setpwd, null);
        setContentView(mView);

        // Width is whatever ScreenUtils reports minus 100, so a 1080-wide screen gives a 980-wide
        // popup. Height follows the content.
        setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, INPUT_METHOD_NEEDED and ADJUST_RESIZE let the EditText receive the soft keyboard
        // while the popup is shown.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The mask is looked up by id on the activity here. It matches the rlMask given to
        // showPopupWindow only when the caller passes that same rl_mask view.
        setOnDismissListener(() -> mActivity.getViewInstance(R.id.rl_mask).setVisibility(View.GONE));
        initView();
    }

    private void initView() {
        mTvCancel = mView.findViewById(R.id.tv_cancel);
        mTvSubmit = mView.findViewById(R.id.tv_submit);
        mTvPhone = mView.findViewById(R.id.tv_phone);
        mEtPwd = mView.findViewById(R.id.et_pwd);

        // The account is shown as a fixed prefix followed by phone. A null phone is concatenated
        // as the text "null".
        mTvPhone.setText("您的账号为"+phone);

        mTvCancel.setOnClickListener(view -> dismiss());
        // With no callback registered, tapping submit does nothing at all, not even the validation
        // toasts.
        mTvSubmit.setOnClickListener(view -> {
            if (mSubmitClick != null){
                if (TextUtils.isEmpty(mEtPwd.getText().toString())){
                    mActivity.showToast("请输入密码");
                }else if (mEtPwd.getText().length()<6){
                    mActivity.showToast("请设置6-12字母数字的密码");
                }else {
                    // The popup stays open after a submit, so closing it is up to the callback.
                    mSubmitClick.submit(mEtPwd.getText().toString());
                }
            }
        });
    }

    public void showPopup(View llMain) {
        showAtLocation(llMain, Gravity.CENTER,0,0);
    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        llMain.setAlpha(255);
        showPopup(llMain);
        // The mask fades in with alpha_in_sku and is made visible right after the popup appears.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }

    public void setSubmitClick(SubmitClick submitClick) {
        mSubmitClick = submitClick;
    }

    public interface SubmitClick{
        void submit(String password);
    }
}
