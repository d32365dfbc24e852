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

/**
 * Password step for a phone number that LoginActivity already holds. It shows that number in a tip
 * line, takes a password, and on continue passes the number and the password to the activity's
 * login controller, or shows a toast when the field is empty. Views are inflated and bound on
 * every onCreateView and unbound in onDestroyView. mActivity is assigned in init(), and the
 * continue branch uses it, so init() must have run before that tap.
 */
public class InputPhoneLoginFragment extends BaseFragment {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.tvFotpwd)
    TextView mTvFotpwd;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;

    private View mView;
    Unbinder unbinder;
    private LoginActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated anew on every call, so each binding targets a fresh view tree.
        mView = inflater.inflate(R.layout.layout_input_phone_login, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // The hint is set in code here, so it replaces any hint the layout declares.
        mEtPwd.setHint("输入密码（不少于6位字符）");

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        mActivity = (LoginActivity) getBaseActivity();
        // The number is appended with no separator, so a stored "12345678901" shows directly after
        // the prefix text.
        mTvTips.setText("当前手机号码是" + mActivity.getPhoneNums());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the binding from the latest onCreateView, which clears the view fields and click
        // listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.tvFotpwd, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                CommUtil.finishActivityBottom(getBaseActivity());
                break;
            case R.id.tvFotpwd:
                ((LoginActivity) getBaseActivity()).findPwdFragment();
                break;
            case R.id.btn_continue:
                // The text is not trimmed, so "  " counts as non-empty and is sent as typed; only
                // a zero-length field triggers the toast.
                String pwd = mEtPwd.getText().toString();
                if(!TextUtils.isEmpty(pwd)){
                    // The phone number comes from the activity's stored value, not from any field
                    // on this screen.
                    mActivity.getLoginController().login(mActivity.getPhoneNums(),pwd);
                }else{
                    Toast.makeText(mActivity,"密码不能为空",Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
}
