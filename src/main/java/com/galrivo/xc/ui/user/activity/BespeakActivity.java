/*
 * Lets the user book a viewing of a car by phone number. The car id comes from the "Car_Id" intent
 * extra. A tap on bespeak_btn checks the number and then calls bespak, which sends the city code,
 * phone and car id through HttpRequest.execute. A JSON reply with code "0" opens a dialog that
 * cannot be cancelled. Any other reply shows its "msg" text as a toast. The dialog's button posts
 * a CarEvent on RxBus and closes this screen, which is the only way out of the dialog.
 */
package com.galrivo.xc.ui.user.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.OtherUtils;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BespeakActivity extends BaseActivity {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.bespeak_btn)
    TextView mBespeakBtn;
    @BindView(R.id.code_btn)
    TextView mCodeBtn;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;

    /**
     * Holds the number from the latest valid-or-not booking tap; it is overwritten on every
     * bespeak_btn click before validation.
     */
    private String phone;
    /**
     * Sent unchanged with every booking request; getStringExtra yields null when the intent
     * carries no "Car_Id" extra.
     */
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak;
    }

    @Override
    public void getExtra() {
        carId = getIntent().getStringExtra("Car_Id");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        hideTitleBar();
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.close_img, R.id.bespeak_btn, R.id.code_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img://关闭
                CommUtil.finishActivityBottom(BespeakActivity.this);
                break;
            case R.id.bespeak_btn://预约
                // The empty check runs first, so isMobileNO never sees an empty string; for
                // example "" shows the empty-number toast and sends nothing.
                phone = mPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();

                } else if (!OtherUtils.isMobileNO(phone)) {
                    Toast.makeText(this, "请填写正确的手机号！", Toast.LENGTH_SHORT).show();
                } else {
                    bespak(phone);
                }
                break;
        }
    }

    /**
     * Sends the booking in one request and reacts only in onNext; a failed response body parse is
     * caught and printed, with no toast shown to the user.
     */
    private void bespak(String phone) {
        // The located city MainActivity stores; "all" when none was located yet.
        String cityCode = (String) SimpleConfig.getParam(this, "locationCityCode", "all");
        HttpRequest.execute(
                RestClient.getCoolcarService().carBaseInfo(cityCode, phone, carId),
                new BaseSubscriber<ResponseBody>(BespeakActivity.this, true) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response once; getString throws
                            // JSONException if "code" or "msg" is absent, which skips both the
                            // dialog and the toast.
                            JSONObject jsonObject = new JSONObject(body.string());
                            String flag = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (flag.equals("0")) {//预约成功

                                showDialog();
                            } else {
                                Toast.makeText(BespeakActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Builds a title-less dialog from bespoke_dialog_layout; because it is not cancelable, back
     * presses and outside taps do not close it, so go_on_btn is the exit.
     */
    private void showDialog() {
        final Dialog borr_dialog = new Dialog(BespeakActivity.this);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(BespeakActivity.this).inflate(
                R.layout.bespoke_dialog_layout, null);
        TextView go_on_btn = (TextView) view.findViewById(R.id.go_on_btn);
        go_on_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarEvent carEvent = new CarEvent();
                // The type value tells RxBus subscribers which CarEvent this is; the booking
                // dialog always posts type 3.
                carEvent.setType(3);
                RxBus.getInstance().post(carEvent);
                // The activity is finished before the dialog is dismissed; both run in the same
                // click, so the user leaves the screen as soon as they continue.
                BespeakActivity.this.finish();
                borr_dialog.dismiss();
            }
        });
        borr_dialog.setContentView(view);
        borr_dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own background define how the
        // dialog looks.
        borr_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }
}
