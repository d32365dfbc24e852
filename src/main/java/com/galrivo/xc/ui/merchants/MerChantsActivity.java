/*
 * Shows the merchant's home screen and keeps it current through McController and a weakly held
 * Handler. Each resume asks the controller for the current time (MSG_TIME); the handler then calls
 * loadInfo, which signs its request with that time. The MSG_INFO reply fills the header and counts
 * through setInfo, and a reply with isPsw 0 opens the payment-password popup. The popup's submit
 * sends setMcPwd, and MSG_PWD_SET closes it. phone and token are read only for a signed-in user
 * and otherwise stay null; businessId is read either way.
 */
package com.galrivo.xc.ui.merchants;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.MerChantsInfoEntity;
import com.galrivo.xc.ui.merchants.mcbidding.McMyBiddingActivity;
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity;
import com.galrivo.xc.ui.merchants.setting.ChantsSettingActivity;
import com.galrivo.xc.ui.merchants.setting.SetPwdPop;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

/**
 * The merchant's home: the shop name and logo with its order and quote counts (getMerChantsInfos,
 * reloaded on every resume), and the ways into inventory, orders, quotes, stores, conversations
 * and settings. A merchant without a payment password (isPsw 0) is asked to set one first.
 */
public class MerChantsActivity extends BaseActivity {
    /**
     * These are the codes MyHandler switches on. MSG_TIME is passed to getCurrentTime, so the time
     * reply comes back under that code.
     */
    private static final int MSG_TIME = 101;
    private static final int MSG_INFO = 1;
    private static final int MSG_PWD_SET = 102;

    private String phone;
    private String token;
    private String businessId;
    private McController mMcController;
    private SetPwdPop mSetPwdPop;
    private ImageView mIvLogo;
    private TextView mTvName, mTvUntreated, mTvAdd, mTvCar, mTvAlready, mTvBidding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mer_chants;
    }

    @Override
    public void getExtra() {
        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().mUserEntity.getUserToken();
        }
        businessId = MyApplication.getApplication().businessId;
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("酷车商家");
        mIvLogo = (ImageView) getViewInstance(R.id.iv_mc_logo);
        mTvName = (TextView) getViewInstance(R.id.tv_mc_name);
        mTvUntreated = (TextView) getViewInstance(R.id.tv_mc_untreated_count);
        mTvAdd = (TextView) getViewInstance(R.id.tv_mc_add_count);
        mTvCar = (TextView) getViewInstance(R.id.tv_mc_car_count);
        mTvAlready = (TextView) getViewInstance(R.id.tv_mc_already_count);
        mTvBidding = (TextView) getViewInstance(R.id.tv_mc_bidding);
        // Filling from a blank entity gives the counts and the quote label their text before the
        // first reply arrives. An empty biddingCount makes the label read "报价列表（0）".
        setInfo(new MerChantsInfoEntity());
    }

    @Override
    public void init() {
        mMcController = new McController(this, new MyHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the close flag is set, this screen finishes at once and skips the reload.
        if (MyApplication.close) {
            finish();
            return;
        }
        // The info load is not started here. It waits for the time reply, because loadInfo reads
        // the time from the controller.
        mMcController.getCurrentTime(MSG_TIME);
    }

    @Override
    public void setListener() {
        getViewInstance(R.id.ll_mc_orders).setOnClickListener(v -> open(McOrderActivity.class));
        getViewInstance(R.id.tv_mc_order).setOnClickListener(v -> open(McOrderActivity.class));
        getViewInstance(R.id.tv_mc_bidding).setOnClickListener(v -> open(McMyBiddingActivity.class));
        getViewInstance(R.id.tv_mc_management).setOnClickListener(v -> open(McManagementActivity.class));
        getViewInstance(R.id.tv_mc_chat).setOnClickListener(v -> open(ChatListActivity.class));
        getViewInstance(R.id.tv_mc_setting).setOnClickListener(v -> open(ChantsSettingActivity.class));
        getViewInstance(R.id.tv_mc_store).setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectStoreActivity.class);
            intent.putExtra("isMain", true);
            CommUtil.startActivity(this, intent);
        });
    }

    private void open(Class<?> screen) {
        CommUtil.startActivity(this, new Intent(this, screen));
    }

    private void loadInfo() {
        // TreeMap keeps its keys sorted, so buildSign sees businessId, telphone and token in the
        // same order on every call.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("businessId", businessId);
        // The time is read once, so the value appended to the signature and the value passed on
        // its own are the same.
        String time = mMcController.getTime();
        mMcController.getMerChantsInfos(params, CommUtil.buildSign(params) + time, time);
    }

    private void setInfo(MerChantsInfoEntity info) {
        // An empty name or logo leaves what the view already shows instead of blanking it. A reply
        // without them keeps the earlier header.
        if (!TextUtils.isEmpty(info.name)) {
            mTvName.setText(info.name);
        }
        if (!TextUtils.isEmpty(info.logo_image)) {
            GlideUtils.setImageCenter(this, info.logo_image, mIvLogo);
        }
        mTvUntreated.setText(info.untreatedOrderCount + "\n待处理订单");
        mTvAdd.setText(info.addOrderCount + "\n新增订单");
        mTvCar.setText(info.carOrderCount + "\n车源订单");
        mTvAlready.setText(info.alreadyOrderCount + "\n已完成订单");
        mTvBidding.setText("报价列表（" + (TextUtils.isEmpty(info.biddingCount) ? "0" : info.biddingCount) + "）");
    }

    /**
     * Asks for the payment password once per screen; the popup stays until it is set or cancelled.
     */
    private void showSetPwd() {
        // The popup is built the first time it is needed and then reused. Its submit sends the new
        // password with the session token through setMcPwd.
        if (mSetPwdPop == null) {
            mSetPwdPop = new SetPwdPop(this, phone);
            mSetPwdPop.setSubmitClick(password -> mMcController.setMcPwd(password, token));
        }
        // A reload on resume can report isPsw 0 again while the popup is still open. This check
        // keeps it from being shown twice.
        if (!mSetPwdPop.isShowing()) {
            mSetPwdPop.showPopupWindow(getViewInstance(R.id.rl_mc_main), getViewInstance(R.id.rl_mask));
        }
    }

    static class MyHandler extends Handler {
        /**
         * The activity is held weakly, so a message still queued after the screen is gone does not
         * keep the activity alive.
         */
        WeakReference<MerChantsActivity> mWeakReference;

        MyHandler(MerChantsActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MerChantsActivity activity = mWeakReference.get();
            // Replies that arrive after the activity has been collected, or while it is finishing,
            // are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_TIME:
                    activity.loadInfo();
                    break;
                case MSG_INFO:
                    MerChantsInfoEntity info = activity.mMcController.getInfoEntity();
                    activity.setInfo(info);
                    if (info.isPsw == 0) {
                        activity.showSetPwd();
                    }
                    break;
                case MSG_PWD_SET:
                    activity.showToast("支付密码设置成功");
                    // This flags the cached entity as having a password. mSetPwdPop is non-null
                    // here, because setMcPwd is only sent from that popup's submit.
                    activity.mMcController.getInfoEntity().isPsw = 1;
                    activity.mSetPwdPop.dismiss();
                    break;
            }
        }
    }
}
