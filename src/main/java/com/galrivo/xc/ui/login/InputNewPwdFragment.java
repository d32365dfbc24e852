/*
 * Shows the new-password form inside LoginActivity, binding its views with ButterKnife. Of its
 * click targets, only the close button does anything, and it finishes the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.util.CommUtil;

/**
 * A simple {@link Fragment} subclass.
 */
public class InputNewPwdFragment extends BaseFragment {


    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    private View mView;
    private LoginActivity mActivity;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_input_new_pwd, container, false);
        unbinder= ButterKnife.bind(this, mView);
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
        // The cast assumes the host is LoginActivity; any other host throws ClassCastException
        // here.
        mActivity = (LoginActivity) getBaseActivity();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, which binds again for every new view.
        unbinder.unbind();
    }

    /**
     * Both listed ids route here, but only close_img has a case. Clicks on the numeric id fall
     * through the switch and do nothing.
     */
    @OnClick({2131756223, R.id.close_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                CommUtil.finishActivity(getBaseActivity());
                break;
        }
    }
}
