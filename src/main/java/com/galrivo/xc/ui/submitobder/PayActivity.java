/*
 * Pays either a fixed deposit or a down payment for an order through the Alipay SDK. The pay
 * button builds one JSON parameter string and picks the request: aliPayZiyuanche for a deposit,
 * alipayDownPayment when no coupon is used, or orderUserCoupon first and then alipayDownPayment
 * once MSG_COUPON_SUCCESS arrives. After MSG_PAY_SUCCESS, a background thread calls PayTask.payV2
 * with the controller's gateway string and posts the result back as SDK_PAY_FLAG, which opens
 * ResultPayActivity with success or failure.
 */
package com.galrivo.xc.ui.submitobder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.JSONUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    private String orderId;
    private String money;
    private String title;
    private String description;
    private String token;
    private String phone;
    String orderType = "";

    /**
     * True when the IS_DING_PIRCE extra asks for the deposit flow, and the same flag is forwarded
     * to ResultPayActivity for its titles.
     */
    boolean isDingPrice;

    double couponMoney;
    /**
     * Zero means no coupon, and any other count sends the payment through orderUserCoupon first.
     */
    int couponTotal;
    String couponIds;

    String carDetialSubmitOrder;

    private OrderSubmitController mOrderSubmitController;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * 0x100 is 256, which differs from the controller's codes 1 and 4098 to 4100, so both kinds of
     * message can share one handler.
     */
    public static final int SDK_PAY_FLAG = 0x100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            money = getIntent().getStringExtra("money");
            title = getIntent().getStringExtra("title");
            description = getIntent().getStringExtra("description");
            token = getIntent().getStringExtra("token");
            phone = getIntent().getStringExtra("telphone");
            orderType = getIntent().getStringExtra("orderType");
            carDetialSubmitOrder = getIntent().getStringExtra("CarDetialSubmitOrder");

            isDingPrice = getIntent().getBooleanExtra("IS_DING_PIRCE", false);
            couponMoney = getIntent().getDoubleExtra("couponMoney", 0);
            couponTotal = getIntent().getIntExtra("couponTotal", 0);
            couponIds = getIntent().getStringExtra("couponIds");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result screen's buttons set MyApplication.close, so coming back here closes this
        // screen too instead of showing the pay button again.
        if(MyApplication.close){
            finish();
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void findView() {
        mPageHead = new PageHead(this, null);
        if (isDingPrice) {
            mPageHead.setTitleText("支付定金");
            mTvPayTitle.setText("酷车电商平台-预付订金");
            // The deposit price is fixed text that matches the 100 sent in onViewClicked, not the
            // money extra.
            mTvPrice.setText("￥100.00");
        } else {
            mPageHead.setTitleText("支付首付");
            mTvPayTitle.setText("酷车电商平台-支付首付");
            mTvPrice.setText("￥" + money + "元");
        }

    }

    public void init() {
        mOrderSubmitController = new OrderSubmitController(mHandler, this);
    }

    public void setListener() {

    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        Map<String, Object> par = new HashMap<>();
        par.put("orderId", orderId);
        if (isDingPrice) {
            // A deposit sends the integer 100, while a down payment sends the money extra as a
            // string.
            par.put("money", 100);
        } else {
            par.put("money", money);
        }
        par.put("title", title);
        par.put("description", description);
        par.put("telphone", phone);
        par.put("token", token);
        Map<String, Object> params = new HashMap<>();
        MLog.e(JSONUtils.getGsonString(par));
        // The server gets a single "params" entry holding the JSON text of par, not the separate
        // fields.
        params.put("params", JSONUtils.getGsonString(par));
        // Kept so the MSG_COUPON_SUCCESS case can send the same payment request after the coupon
        // is applied.
        payStringInfo = JSONUtils.getGsonString(par);
        if (isDingPrice) {//支付定金
            mOrderSubmitController.aliPayZiyuanche(params);
        } else {//支付首付
            //判断是否使用优惠
            if(couponTotal == 0) {
                mOrderSubmitController.alipayDownPayment(params);
            }else {
                //使用了优惠券
                mOrderSubmitController.orderUserCoupon(phone, token, orderId, couponMoney,  couponTotal, couponIds,money);
            }
        }

    }

    String payStringInfo;

    static class MyHandler extends Handler {
        WeakReference<PayActivity> mWeakReference;

        public MyHandler(PayActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PayActivity activity = this.mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case OrderSubmitController.MSG_PAY_SUCCESS:
                    // 在子线程中调起支付宝支付
                    Runnable payRunnable = () -> {
                        // payV2 blocks until the Alipay flow returns, which is why it runs on a
                        // new thread and not on the main one.
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(activity.mOrderSubmitController.getGeteway(),
                                false);
                        MLog.i("msp", result.toString());

                        Message msg1 = new Message();
                        msg1.what = SDK_PAY_FLAG;
                        msg1.obj = result;
                        // The result goes back through the handler so the toast and screen change
                        // in SDK_PAY_FLAG run on the main thread where the handler was created.
                        activity.mHandler.sendMessage(msg1);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    MLog.i(resultInfo);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.showToast("支付成功");
                        Intent intent = new Intent(activity, ResultPayActivity.class);
                        intent.putExtra(ResultPayActivity.PAY_STATUS, true);
                        intent.putExtra("IS_DING_PIRCE", activity.isDingPrice);
                        // Success and failure open the same result screen and differ only in
                        // PAY_STATUS, with the deposit flag passed along for titles.
                        CommUtil.startActivity(activity, intent);

                    } else {
                        activity.showToast("支付失败");
                        Intent intent = new Intent(activity, ResultPayActivity.class);
                        intent.putExtra(ResultPayActivity.PAY_STATUS, false);
                        intent.putExtra("IS_DING_PIRCE", activity.isDingPrice);
                        CommUtil.startActivity(activity, intent);
                    }
                    break;
                }
                case OrderSubmitController.MSG_COUPON_SUCCESS:
                    Map<String, Object> params = new HashMap<>();
                    // Reuses the JSON built at the click, so the down payment is requested with
                    // the same fields once the coupon is recorded.
                    params.put("params", activity.payStringInfo);
                    activity.mOrderSubmitController.alipayDownPayment(params);
                    break;
            }
        }

    }


}
