/*
 * Phone-and-password login screen hosted by LoginActivity. It inflates its layout once, binds
 * views with ButterKnife, and routes the close, forgot-password, quick-login and password-login
 * taps through one click method keyed on view id. Password login strips spaces from the phone
 * field, has the activity check the phone and then the password, and only then gives both to the
 * activity's login controller. A checkbox switches the password field between masked and plain
 * text. mActivity is assigned only in show(), so the password-login branch relies on show() having
 * run first.
 */
package com.galrivo.xc.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public class InputPhoneFragment extends BaseFragment {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.xet_pwd_login_phone)
    public XEditText mXetPwdLoginPhone;
    @BindView(R.id.iv_login_safe)
    ImageView mIvLoginSafe;
    @BindView(R.id.et_pwd_login_code)
    EditText mEtPwdLoginCode;
    @BindView(R.id.cb_pwd_img)
    CheckBox mCbPwdImg;
    @BindView(R.id.btn_pwd_login)
    Button mBtnPwdLogin;
    @BindView(R.id.btn_quick_login)
    Button mBtnQuickLogin;

    /**
     * Holds the inflated layout across onCreateView calls, so it is inflated at most once per
     * fragment instance.
     */
    private View mView;
    Unbinder unbinder;
    LoginActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mView == null){
            mView = inflater.inflate(R.layout.layout_input_phone1, container, false);
        }
        // Binding runs on every onCreateView, even when mView is reused, so unbinder always holds
        // the latest binding, the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, mView);
        // The superclass call comes after binding, so the bound fields are already set when the
        // base onCreateView runs.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        // The cast throws ClassCastException if the host activity is not a LoginActivity.
        mActivity = (LoginActivity) getBaseActivity();
    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        // Only the transformation method changes, so the typed text stays the same and only its
        // display switches between masked and plain.
        mCbPwdImg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //选择状态 显示明文--设置为可见的密码
                mEtPwdLoginCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //未选择状态 隐藏密码
                mEtPwdLoginCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in the latest onCreateView; a second unbind on the same
        // binding throws IllegalStateException from the binding's guard.
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.tv_pwd_find_pwd, R.id.btn_quick_login, R.id.btn_pwd_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                CommUtil.finishActivityBottom(getBaseActivity());
                break;
            case R.id.tv_pwd_find_pwd:
                //找回密码
                ((LoginActivity) getBaseActivity()).findPwdFragment();
                break;
            case R.id.btn_quick_login:
                ((LoginActivity) getBaseActivity()).quickLoginFragment();
                break;
            case R.id.btn_pwd_login:
                //密码登录
                String phone = mXetPwdLoginPhone.getText().toString().replaceAll(" ", "");
                // The checks are nested, so the password is checked only for a valid phone, and
                // login runs only when both pass; the password is trimmed for both the check and
                // the login call.
                if (mActivity.isCheckPhone(getBaseActivity(), phone)) {
                    if (mActivity.isCheckPwd(mActivity, mEtPwdLoginCode.getText().toString().trim())) {
                        mActivity.getLoginController().login(phone,mEtPwdLoginCode.getText().toString().trim());
                    }
                }
                break;
        }
    }
}
