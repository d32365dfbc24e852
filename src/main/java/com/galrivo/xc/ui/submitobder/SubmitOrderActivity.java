/*
 * Runs the deposit-booking screen, with mHandler as the single point where steps meet. getExtra
 * fills mRecordsBean, phone and token, and findView shows them. A submit click is validated before
 * submit() sends the order through mOrderSubmitController. The controller is built with mHandler,
 * so each later step starts from a handler message: a created order triggers pay(); a payment
 * reply triggers the Alipay call on a worker thread; that call's outcome either asks the server
 * for the order status or opens the failure result; a confirmed status opens the success result.
 */
package com.galrivo.xc.ui.submitobder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.mycollection.CollectionEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.JSONUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.OtherUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Booking a favourite car (from MyCollectionAdapter, extra Serializable "RecordsBean"): contact,
 * phone, time and message → OrderSubmitController.submitOrder → the 100 yuan deposit through
 * aliPay and the Alipay PayTask → getOrderStatus when Alipay reports it paid → ResultPayActivity.
 */
public class SubmitOrderActivity extends BaseActivity {
    /**
     * findView and onViewClicked read these views without null checks, so they must be assigned
     * before either runs.
     */
    EditText mEtOrderContactMan;
    EditText mEtOrderPhone;
    TextView mTvOrderTime;
    TextView mTvLiuyan;
    EditText mEtOrderMessage;
    TextView mTvOderAddress;
    TextView mTvOrderPrice;
    TextView mTvOrderShoufuPrice;
    TextView mTvOrderYuegongPrice;
    TextView mTvOrderCount;
    ImageView mIvOrderImg;
    TextView mTvOrderCarName;
    TextView mTvProductTotalPrice;
    TextView mTvOrderSubmit;
    LinearLayout mLlButtom;
    TextView mTvMendian;
    TextView mTvCarNum;

    /**
     * Shares the switch in handleMessage with OrderSubmitController's message codes, so its value
     * must stay distinct from theirs.
     */
    public static final int SDK_PAY_FLAG = 0x100;
    //预约订金
    private static final String DEPOSIT = "100";
    /**
     * Stays null when the intent has no "RecordsBean" extra. findView checks for that, but submit
     * and pay read it directly.
     */
    private CollectionEntity.RecordsBean mRecordsBean;
    private OrderSubmitController mOrderSubmitController;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Both start empty and are filled only for a logged-in user. submit, pay and getOrderStatus
     * send whatever they hold.
     */
    private String phone = "";
    private String token = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void getExtra() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRecordsBean = (CollectionEntity.RecordsBean) getIntent().getExtras().getSerializable("RecordsBean");
        }
        if (isLogin()) {
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
            token = MyApplication.getApplication().getUserEntity().getUserToken();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("提交订单");
        mEtOrderPhone.setText(phone);
        mTvOrderPrice.setText("预约订金：￥" + CommUtil.setString(DEPOSIT));
        mTvProductTotalPrice.setText("合计：￥" + CommUtil.setString(DEPOSIT));
        mTvCarNum.setText("x1");
        if (mRecordsBean != null) {
            mTvOrderCarName.setText(mRecordsBean.getFavoriteTitle());
            mTvOrderShoufuPrice.setText("首付:" + mRecordsBean.getFavoriteDownPayment() + "万");
            mTvOrderYuegongPrice.setText("月供:" + mRecordsBean.getFavoriteMonthPayment() + "元");
            mTvOrderCount.setText(mRecordsBean.getFavoritePeriods() + "期");
            GlideUtils.setImageCenter(this, mRecordsBean.getFavoriteImgPath(), mIvOrderImg);
        }
    }

    @Override
    public void init() {
        // Passing mHandler makes every controller result come back as a message to
        // MyHandler.handleMessage.
        mOrderSubmitController = new OrderSubmitController(mHandler, this);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared MyApplication.close flag is set, the activity finishes as soon as it
        // returns to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    /**
     * Handles both the time-picker view and the submit view by id; setListener registers nothing
     * here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_time:
                // The picker shows only year, month and day. The chosen date is formatted by
                // getTime and written to mTvOrderTime, and the empty check on submit reads that
                // text.
                new TimePickerBuilder(this, (date, v) -> mTvOrderTime.setText(getTime(date)))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("预约时间")
                        .build()
                        .show(view);
                break;
            case R.id.tv_order_submit:
                // A user who is not logged in goes to LoginActivity, and no field is validated.
                if (!isLogin()) {
                    CommUtil.startActivity(this, new Intent(this, LoginActivity.class));
                    break;
                }
                // Re-read here because the user may have logged in after getExtra ran.
                phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                token = MyApplication.getApplication().getUserEntity().getUserToken();
                String name = mEtOrderContactMan.getText().toString().trim();
                String linkPhone = mEtOrderPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写联系人");
                } else if (!OtherUtils.isMobileNO(linkPhone)) {
                    showToast("请填写正确的手机号");
                } else if (TextUtils.isEmpty(mTvOrderTime.getText())) {
                    showToast("请选择预约时间");
                } else {
                    submit(name, linkPhone);
                }
                break;
        }
    }

    private void submit(String name, String linkPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("linkman", name);
        params.put("linkTelphone", linkPhone);
        params.put("appointmentTime", mTvOrderTime.getText().toString());
        params.put("note", mEtOrderMessage.getText().toString());
        params.put("appointmentSkuId", mRecordsBean.getFavoriteSkuId());
        params.put("title", mRecordsBean.getFavoriteTitle());
        params.put("imgPath", mRecordsBean.getFavoriteImgPath());
        params.put("downPayment", mRecordsBean.getFavoriteDownPayment());
        params.put("monthPayment", mRecordsBean.getFavoriteMonthPayment());
        params.put("periods", mRecordsBean.getFavoritePeriods());
        params.put("carType", mRecordsBean.carType);
        if (!TextUtils.isEmpty(mRecordsBean.favoriteCity)) {
            params.put("buycarCity", mRecordsBean.favoriteCity);
        }
        params.put("payMoney", DEPOSIT);
        params.put("orderType", "2");
        params.put("appSourceType", CommUtil.getAppMetaData(this));
        // 二手车收藏没有月供等字段，空值不能放进查询参数
        params.values().removeAll(Collections.singleton(null));
        mOrderSubmitController.submitOrder(params);
    }

    /**
     * The order details go into an inner map that is turned into a JSON string and sent as the
     * single "params" value. The "money" value 100 matches DEPOSIT.
     */
    private void pay() {
        Map<String, Object> par = new HashMap<>();
        par.put("orderId", mOrderSubmitController.getOrderId());
        par.put("money", 100);
        par.put("title", mRecordsBean.getFavoriteTitle());
        par.put("description", "预约订金");
        par.put("telphone", phone);
        par.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("params", JSONUtils.getGsonString(par));
        mOrderSubmitController.aliPay(params);
    }

    /**
     * paid selects success or failure on ResultPayActivity; "IS_DING_PIRCE" is always true from
     * this screen.
     */
    private void showResult(boolean paid) {
        Intent intent = new Intent(this, ResultPayActivity.class);
        intent.putExtra(ResultPayActivity.PAY_STATUS, paid);
        intent.putExtra("IS_DING_PIRCE", true);
        CommUtil.startActivity(this, intent);
    }

    /**
     * Produces "yyyy-MM-dd" with no time part, using the Chinese locale.
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message cannot keep a
     * destroyed activity alive; such messages are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<SubmitOrderActivity> mWeakReference;

        MyHandler(SubmitOrderActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SubmitOrderActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case OrderSubmitController.MSG_SUBMIT_ORDER_SUCCESS:
                    activity.pay();
                    break;
                case OrderSubmitController.MSG_PAY_SUCCESS:
                    // 在子线程中调起支付宝支付
                    String orderInfo = activity.mOrderSubmitController.getGeteway();
                    // payV2 blocks until Alipay returns, so it runs on a new thread. Its raw
                    // result map is posted back to this handler as SDK_PAY_FLAG.
                    new Thread(() -> {
                        Map<String, String> result = new PayTask(activity).payV2(orderInfo, false);
                        MLog.i("msp", result.toString());
                        Message msg1 = new Message();
                        msg1.what = SDK_PAY_FLAG;
                        msg1.obj = result;
                        activity.mHandler.sendMessage(msg1);
                    }).start();
                    break;
                // The map goes through PayResult. A status of "9000" leads to a server check of
                // the order status; any other status, including null, opens the failure result.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 9000 只是支付宝的回答，订单是否已付以服务器为准
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        activity.mOrderSubmitController.getOrderStatus(activity.mOrderSubmitController.getOrderId(),
                                activity.phone, activity.token);
                    } else {
                        activity.showToast("支付失败");
                        activity.showResult(false);
                    }
                    break;
                }
                // Reached after the server confirms the order status, and only then is the success
                // result shown.
                case OrderSubmitController.MSG_ORDER_SAATE_SUCCESS:
                    activity.showToast("支付成功");
                    activity.showResult(true);
                    break;
            }
        }
    }
}
