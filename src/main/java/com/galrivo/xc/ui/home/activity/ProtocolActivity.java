/*
 * Collects a phone number and an SMS code and submits them to sign the agreement. The code button
 * first asks LoginController for the current time, and the reply arrives on MyHandler as message
 * 301, which then sends the code for that phone. Meanwhile a 120-second countdown locks the
 * button. The sign button checks both fields and posts them, and a response with code "0" opens a
 * dialog. The dialog either closes the screen, posting a CarEvent when from is 0, or offers a call
 * to customer service.
 */
package com.galrivo.xc.ui.home.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.util.DialogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签署协议
 * from 为 0 时，签署成功后发送 CarEvent
 */
public class ProtocolActivity extends BaseActivity

{
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.code_btn)
    TextView mCodeBtn;
    @BindView(R.id.protocol_btn)
    TextView mProtocolBtn;
    
    /**
     * Used as the Context for the controller and the request subscriber, so it is assigned before
     * mLoginController is built.
     */
    ProtocolActivity mActivity;
    private String phone;
    private LoginController mLoginController;
    private String code;
    /**
     * Created at field initialisation, so it already exists when getExtra hands it to the
     * controller.
     */
    MyHandler mHandler = new MyHandler(this);
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol1;
    }

    @Override
    public void getExtra() {
        mActivity = this;
        mLoginController = new LoginController(mActivity, mHandler);
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        hideTitleBar();
    }

    @Override
    public void init() {
        // A missing extra defaults to 0, which makes the success dialog post the CarEvent.
        from = getIntent().getIntExtra("from",0);

        // Runs 120000 ms with a tick every 1000 ms, so the code button stays locked for two
        // minutes.
        timeCount = new TimeCount(120000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Cancelled here so no later tick or finish callback touches the button after the
            // screen is destroyed.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setListener() {

    }

    /**
     * 提交协议签署，成功后弹出提示框
     */
    private void protocol(String code){

        Map<String, Object> params = new HashMap<>(  );
        // The phone number is sent under the key "userId".
        params.put("userId",phone);
        params.put("code",code);

        HttpRequest.execute(RestClient.getCoolcarService().protocol(params), new BaseSubscriber<ResponseBody>(mActivity, true) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject=new JSONObject(body.string());
                    String flag = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only a "code" of "0" counts as success, and any other value shows the
                    // server's msg. A body that is not JSON, or that lacks either key, is only
                    // logged, so the user sees nothing.
                    if(flag.equals("0")){

                        showDialog();
                    }else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.close_img, R.id.code_btn, R.id.protocol_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.code_btn:
                phone = mPhoneEdit.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // Sending takes two steps: fetch the time now, then send the code when message
                    // 301 arrives. The countdown starts at once, whether or not the send later
                    // succeeds.
                    mLoginController.getCurrentTime(301);
                    timeCount.start();
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.protocol_btn:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                phone = mPhoneEdit.getText().toString().trim();
                code = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                } else {
                    protocol(code);
                }
                break;
        }
    }

    static class MyHandler extends Handler {
        WeakReference<ProtocolActivity> mWeakReference;

        public MyHandler(ProtocolActivity activity) {
            mWeakReference = new WeakReference<ProtocolActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProtocolActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 301:
                    // 301 is the only code handled, and the time from the controller goes with the
                    // code request.
                    activity.mLoginController.sendCode(activity.phone, activity.mLoginController.getTime());
                    break;

                default:
            }
        }
    }

    private TimeCount timeCount;

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCodeBtn.setText("获取验证码");
            mCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mCodeBtn.setClickable(false);
            // Shows whole seconds left, so 119400 ms remaining displays "119S".
            mCodeBtn.setText((millisUntilFinished / 1000) + "S");
        }
    }


    /**
     * 展示签署成功提示框
     */
    private void showDialog() {

        final Dialog borr_dialog = new Dialog(this);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.bespoke_dialog_layout1, null);

        TextView go_on_btn = (TextView) view.findViewById(R.id.go_on_btn);
        TextView customer_btn = (TextView) view.findViewById(R.id.customer_btn);

        go_on_btn.setOnClickListener(v -> {

            // The CarEvent with type 3 is posted only when the screen was opened with from 0. The
            // dialog and activity close in both cases.
            if(from==0) {
                CarEvent carEvent = new CarEvent();
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
            }

            borr_dialog.dismiss();
            finish();
        });

        customer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button closes only the dialog and opens the call prompt, so the activity
                // stays open.
                borr_dialog.dismiss();

                DialogUtil.callPhoneDialog(ProtocolActivity.this, "客服电话", "40000-00000", "取消", "确定");
            }
        });

        borr_dialog.setContentView(view);
        // The dialog is not cancelable, so back or an outside tap cannot close it and the user
        // must choose a button. The transparent background lets the layout's own shape show.
        borr_dialog.setCancelable(false);
        borr_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }


}
