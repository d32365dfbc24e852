/*
 * Shows the result of a contract step for an order, driven by the int extra
 * "PointContraceActivity": 1 shows the submitted state at once, 0 asks ApplyTableController to
 * generate an electronic contract and waits for message 17 on MyHandler to show the generated
 * state. The order id, title and electronic id from the intent decide which contract screen the
 * bottom button opens. Both buttons post "fillinfosuccess" on RxBus and finish this activity.
 */
package com.galrivo.xc.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.user.apply.ApplyTableController;
import com.galrivo.xc.ui.user.apply.CheckContractActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CheckResultActivity extends BaseActivity {

    @BindView(R.id.tv_check_order)
    TextView mTvCheckOrder;
    @BindView(R.id.tv_return_home)
    TextView mTvReturnHome;
    @BindView(R.id.tv_status_title)
    TextView mTvStatusTitle;
    @BindView(R.id.iv_status_icon)
    ImageView mIvStatusIcon;
    @BindView(R.id.tv_status_txt)
    TextView mTvStatusTxt;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    /**
     * The handler is created with the activity and handed to ApplyTableController in findView, so
     * controller replies arrive here on the main thread.
     */
    MyHandler mHandler=new MyHandler(this);
    String orderId;
    ApplyTableController mApplyTableController;
    /**
     * Holds loginName and token for the contract request and is filled in init before any
     * submission.
     */
    Map<String,Object> params=new HashMap<>();
    /**
     * The default of 3 is replaced in getExtra, where a missing extra yields 0, so an intent
     * without the extra triggers contract generation.
     */
    int type =3;
    String title="";
    String electronicId;
    @Override
    public void getExtra() {
       if (getIntent()!=null){
           // ContracePop passes 0 here for its electronic-only choice, which leads init into the
           // generation branch.
           type=getIntent().getIntExtra("PointContraceActivity",0);
           orderId=getIntent().getStringExtra("orderid");
           title = getIntent().getStringExtra("title");
           electronicId=getIntent().getStringExtra("electronicId");
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void findView() {
        mPageHead=new PageHead(this,null);
        // init uses this controller, so findView must have run before init.
        mApplyTableController= new ApplyTableController(this,mHandler);
    }

    @Override
    public void init() {
        // Reads the logged-in user's phone and token without a null check, so a user entity with
        // its user info must be set before this screen starts.
        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        if (type==1){
            //完成流程
            mIvStatusIcon.setVisibility(View.VISIBLE);
            mTvStatusTxt.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.VISIBLE);
            mTvStatusTitle.setVisibility(View.VISIBLE);
            mTvStatusTitle.setText("合同提交成功");
            mTvStatusTxt.setText("工作人员正在快马加鞭的 审核中，请耐心等待");
            mTvReturnHome.setText("查看纸质合同");

        }else if (type==0){
            //生成电子合同
            mApplyTableController.submitElectroicContract(orderId,params);
        }

    }


    @Override
    public void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_result;
    }


    @OnClick({R.id.tv_check_order, R.id.tv_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_order:
                //查看订单
                RxBus.getInstance().post("fillinfosuccess");
                finish();
                break;
            case R.id.tv_return_home:
                //返回首页  查看合同
                if (type==1){
                    Intent intent=new Intent(this,CheckContractActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("orderid",orderId);
                    CommUtil.startActivity(this,intent);
                }else {
                   Intent intent1=new Intent(this, ElectronicContractActivity.class);
                    intent1.putExtra("orderid",electronicId);
                   CommUtil.startActivity(this,intent1);
                }
                RxBus.getInstance().post("fillinfosuccess");
                finish();
                break;
        }
    }


    /**
     * Holds the activity only weakly, so a reply that arrives after the activity is collected is
     * dropped instead of touching freed views.
     */
    static class MyHandler extends Handler{
        WeakReference<CheckResultActivity> mWeakReference;
        public MyHandler(CheckResultActivity activity){
            mWeakReference=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            CheckResultActivity activity=mWeakReference.get();
            if (activity==null){
                return;
            }
            // Any message other than 17 is ignored, leaving the status views as the layout defines
            // them.
            if (msg.what==17){
                //完成流程
                activity.mIvStatusIcon.setVisibility(View.VISIBLE);
                activity.mTvStatusTxt.setVisibility(View.VISIBLE);
                activity.mLayoutInfo.setVisibility(View.VISIBLE);
                activity.mTvStatusTitle.setVisibility(View.VISIBLE);
                activity.mTvStatusTitle.setText("合同生成成功");
                activity.mTvReturnHome.setText("查看电子合同");
            }
        }
    }
}
