/*
 * Confirms a booking by showing the order number and creation time passed in the intent, and
 * offers one button that leaves for the store list.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;

public class PlanSuccessActivity extends BaseActivity {

    private String orderId;
    private String createTime;
    @BindView(R.id.tv_kuche_store)
    TextView mTvKucheStore;
    @BindView(R.id.tv_plan_no)
    TextView mTvPlanNo;
    @BindView(R.id.tv_plan_car_date)
    TextView mTvPlanDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_success;
    }

    @Override
    public void getExtra() {
        // Both extras are read as strings. If one is absent, its label below ends in "null",
        // because string concatenation prints a null reference.
        orderId = getIntent().getStringExtra("orderId");
        createTime = getIntent().getStringExtra("createTime");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("预约成功");

        mTvPlanNo.setText("订单编号："+orderId);
        mTvPlanDate.setText("创建时间："+createTime);
    }

    @Override
    public void init() {
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tv_kuche_store)
    public void onViewClicked() {
        // The shared flag makes MyCouponsActivity finish the next time it resumes. This screen
        // also finishes once AllstoresActivity has been started with type "IndexFragment".
        MyApplication.close = true;
        Intent intent = new Intent(PlanSuccessActivity.this,
                AllstoresActivity.class);
        intent.putExtra("type", "IndexFragment");
        CommUtil.startActivity(this,intent);
        finish();
    }
}
