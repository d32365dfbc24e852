/*
 * Shows the refund form for one order. getExtra reads the car, amount and order data from the
 * intent. It then picks a refund type from two flags and fills in the displayed total and
 * breakdown, with the deposit fixed at 100. findView sets the title and captures the token and
 * phone when the user is logged in. Submitting sends applyReturn for orderId and the chosen type.
 * On success it posts an OrderStatusUpdate to RxBus, sets RESULT_OK and finishes.
 */
package com.galrivo.xc.ui.user.activity;

import android.annotation.SuppressLint;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.order.OrderStatusUpdate;
import com.galrivo.xc.util.GlideUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款
 */
public class ApplyReturnActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_txt)
    TextView mTvTxt;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_txt)
    EditText mEtTxt;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    String carImg = "";
    String carName = "";
    String dpNomey = "";
    String orderId = "";
    /**
     * The two intent flags: isApplyTuiD selects the deposit and isApplyTuiS selects the down
     * payment. Together they decide isReturnType.
     */
    boolean isApplyTuiD;
    boolean isApplyTuiS;
    int isReturnType;//1--只退定金，2--只退首付款，3--全退
    /**
     * Left as empty strings when the user is not logged in; onViewClicked sends them either way.
     */
    String token="";
    String telphone="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getExtra() {
        isApplyTuiD = getIntent().getBooleanExtra("isApplyTuiD", false);
        isApplyTuiS = getIntent().getBooleanExtra("isApplyTuiS", false);
        carImg = getIntent().getStringExtra("carImg");
        carName = getIntent().getStringExtra("carName");
        dpNomey = getIntent().getStringExtra("dpNomey");
        orderId = getIntent().getStringExtra("orderId");
        GlideUtils.setImageCenter(this, carImg, mIvImg);
        mTvName.setText(carName);
        // If neither flag is set, isReturnType stays 0 and the price and breakdown views keep
        // their layout text.
        if (isApplyTuiS && !isApplyTuiD) {
            //只退首付款
            isReturnType = 2;
            mTvPrice.setText("¥ " + dpNomey + "元");
            mTvTxt.setText("包含首付：¥ " + dpNomey + "元，定金：¥ 0元");
        }
        if (isApplyTuiD && !isApplyTuiS) {
            //只退定金
            isReturnType = 1;
            mTvPrice.setText("¥ 100元");
            mTvTxt.setText("包含首付：¥ 0元，定金：¥100元");
        }
        if (isApplyTuiS && isApplyTuiD) {
            //全部退款
            isReturnType = 3;
            // Parses dpNomey and adds the fixed deposit. For example, "5000" displays as "¥
            // 5100.0元", because a double is concatenated. A missing or non-numeric dpNomey makes
            // parseDouble throw.
            mTvPrice.setText("¥ " + (Double.parseDouble(dpNomey)+100) + "元");
            mTvTxt.setText("包含首付：¥ " + dpNomey + "元，定金：¥ 100元");
        }
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("申请退款");
        if(isLogin()){
            telphone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().getUserEntity().getUserToken();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The body holds token, telphone and the refund reason from the text box. orderId and
        // isReturnType travel as separate call arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("telphone",telphone);
        params.put("refundReson", mEtTxt.getText().toString());
        HttpRequest.execute(RestClient.getCoolcarService().applyReturn(orderId,isReturnType,params), new BaseSubscriber<BaseResult>
                (this,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                // Sets the all, pay and waiting flags to 1 and posts the update on RxBus for any
                // subscriber to those order lists.
                OrderStatusUpdate orderStatusUpdate = new OrderStatusUpdate();
                orderStatusUpdate.setAllOrder(1);
                orderStatusUpdate.setPayOrder(1);
                orderStatusUpdate.setWaitingOrder(1);
                RxBus.getInstance().post(orderStatusUpdate);
                // RESULT_OK tells a caller that started this screen for a result that the refund
                // request went through.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
