/*
 * Confirmation screen after an appointment: it sets the header title, offers a customer service
 * call dialog from the phone button, and closes itself through CommUtil from the OK button.
 */
package com.galrivo.xc.ui.car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.DialogUtil;
import com.galrivo.xc.util.PageHead;

public class AppointSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_success;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this,null);
        mPageHead.setTitleText("立即预约");
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Both buttons are routed through this one ButterKnife handler, switching on the clicked
     * view's id.
     */
    @OnClick({R.id.tv_phone, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                DialogUtil.callPhoneDialog(this, "客服电话", "40000-00000", "取消", "确定");
                break;
            case R.id.tv_ok:
                CommUtil.finishActivity(this);
                break;
        }
    }
}
