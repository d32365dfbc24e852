/*
 * Collects a customer profile (name, phone, email, sex, birthday and source) and sends it through
 * LoginController.updataUserInfo. Sex and source are picked from two OrderPop lists and the
 * birthday from a bottom-docked date picker, each writing its label into a TextView. Submit reads
 * those texts back, validates them in a fixed order, maps the labels to numeric codes and fills
 * the shared params map. When the controller reports MSG_CODE_FILL_SUCCESS, the handler shows a
 * toast, posts "fillinfosuccess" on RxBus and closes the screen.
 */
package com.galrivo.xc.ui.order;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillInfoActivity extends BaseActivity {
    @BindView(R.id.tv_fill_name)
    TextView mTvFillName;
    @BindView(R.id.et_fill_phone)
    EditText mEtFillPhone;
    @BindView(R.id.et_fill_email)
    EditText mEtFillEmail;
    @BindView(R.id.tv_fill_sex)
    TextView mTvFillSex;
    @BindView(R.id.rl_fill_sex)
    RelativeLayout mRlFillSex;
    @BindView(R.id.tv_fill_submit)
    TextView mTvFillSubmit;
    @BindView(R.id.tv_fill_birthday)
    TextView mTvFillBirthday;
    @BindView(R.id.rl_fill_birthday)
    RelativeLayout mRlFillBirthday;
    @BindView(R.id.tv_fill_source)
    TextView mTvFillSource;
    @BindView(R.id.rl_fill_source)
    RelativeLayout mRlFillSource;
    OrderPop mSexPop;
    OrderPop mSourcePop;
    TimePickerView pvTime;
    LoginController mLoginController;
    /**
     * One map is reused for every submit attempt. Its keys are overwritten each time, not cleared.
     */
    Map<String, Object> params;
    UserEntity mUserEntity;
    private List<String> mSexList = new ArrayList<>();
    List<String> mSourceList = new ArrayList<>();
    /**
     * The weak reference lets a late success message arrive after the screen is gone without
     * keeping it alive. Such a message is dropped.
     */
    MyHandler mHandler = new MyHandler(this);

    static class MyHandler extends Handler {
        WeakReference<FillInfoActivity> mWeakReference;

        public MyHandler(FillInfoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FillInfoActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Saved: the order lists listening for "fillinfosuccess" reload, and the form
                // closes.
                case LoginController.MSG_CODE_FILL_SUCCESS:
                    activity.showToast("提交成功");
                    RxBus.getInstance().post("fillinfosuccess");
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_info;
    }

    @Override
    public void getExtra() {
        // mUserEntity is set only for a logged-in user. findView dereferences it without a check,
        // so this form expects a logged-in user.
        if (isLogin()){
            mUserEntity = MyApplication.getApplication().mUserEntity;
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // The phone field starts with the account's number but can be edited before submitting.
        mEtFillPhone.setText(mUserEntity.getUserVo().getTelphone());
        initTimePicker();
        params = new HashMap<>();
        // The token is put here and again on submit, so the value from the last submit is the one
        // sent.
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
    }

    @Override
    public void init() {
        mSexList.add("男");
        mSexList.add("女");
        // The list order sets what each popup offers: 男 then 女, and 直销 then 渠道.
        mSexPop = new OrderPop(this, mSexList, "性别");
        mSourceList.add("直销");
        mSourceList.add("渠道");
        mSourcePop = new OrderPop(this, mSourceList, "客户来源");
        // The controller gets mHandler, so its result comes back as a message.
        mLoginController = new LoginController(this, mHandler);
    }

    @Override
    public void setListener() {
        // A pick only copies the label into the TextView. Submit later reads that text, not the
        // position.
        mSexPop.setItemClick((s, position) -> mTvFillSex.setText(s));
        mSourcePop.setItemClick((s, position) -> mTvFillSource.setText(s));
    }


    @OnClick({R.id.rl_fill_sex, R.id.rl_fill_birthday, R.id.rl_fill_source, R.id.tv_fill_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fill_sex:
                // Both popups are anchored on rl_fill and use rl_mask as their dimming layer.
                mSexPop.showPopupWindow(getViewInstance(R.id.rl_fill), getViewInstance(R.id.rl_mask));
                break;
            case R.id.rl_fill_birthday:
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.rl_fill_source:
                mSourcePop.showPopupWindow(getViewInstance(R.id.rl_fill), getViewInstance(R.id.rl_mask));
                break;
            case R.id.tv_fill_submit:
                String name = mTvFillName.getText().toString();
                String phone = mEtFillPhone.getText().toString().trim();
                String email = mEtFillEmail.getText().toString();
                String sex = mTvFillSex.getText().toString();
                String date = mTvFillBirthday.getText().toString();
                String type = mTvFillSource.getText().toString();
                int sexS;
                // Any text other than 男 maps to 2, so 女 gives 2. An empty choice is rejected by
                // isCheck before the code is used.
                if (sex.equals("男")) {
                    sexS = 1;
                } else {
                    sexS = 2;
                }
                int typeS;
                // 直销 maps to 2 and anything else to 1, so 渠道 gives 1. This is the reverse of their
                // order in the popup list.
                if (type.equals("直销")) {
                    typeS = 2;
                } else {
                    typeS = 1;
                }
                MLog.e(phone);
                // The map changes only when every check passes. A failed attempt leaves the
                // earlier values in place.
                if (isCheck(name, phone, email, sex, date, type)) {
                    params.put("userEntry.username", name);
                    params.put("userEntry.email", email);
                    // The formatted birthday, such as "1990-05-01", is sent under the
                    // userEntry.age key.
                    params.put("userEntry.age", date);
                    params.put("userEntry.telphone", phone);
                    params.put("userEntry.sex", sexS);
                    params.put("userEntry.customerSource", typeS);
                    // loginName is always the account's number, while userEntry.telphone carries
                    // the possibly edited phone field.
                    params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                    params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
                    mLoginController.updataUserInfo(params);
                }
                break;
        }
    }

    private void initTimePicker() {
        // The boolean array shows the year, month and day columns and hides hour, minute and
        // second. Confirming writes the yyyy-MM-dd date into the birthday field. isDialog(true) is
        // what makes getDialog return a dialog for the styling below.
        pvTime = new TimePickerBuilder(this, (date, v) -> mTvFillBirthday.setText(getTime(date))).setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged")).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker's container fills the width and sits at the bottom edge with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    /**
     * The date is formatted as yyyy-MM-dd in the device's default time zone, so a picked date
     * always renders like "2000-01-31".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears. For
     * example, an empty name together with a bad email reports only the name. A phone passes the
     * check when it has at least 11 characters, whatever they are.
     */
    private boolean isCheck(String name, String phone, String email, String sex, String date, String type) {
        boolean isCheck = true;
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(FillInfoActivity.this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            isCheck = false;
        } else if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            Toast.makeText(FillInfoActivity.this, "手机号码格式有误", Toast.LENGTH_SHORT).show();
            isCheck = false;
        } else if (!CommUtil.isEmail(email)) {
            Toast.makeText(FillInfoActivity.this, "email格式有误，请输入正确的email", Toast.LENGTH_SHORT).show();
            isCheck = false;
        } else if (TextUtils.isEmpty(sex)) {
            Toast.makeText(FillInfoActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
            isCheck = false;
        } else if (TextUtils.isEmpty(date)) {
            Toast.makeText(FillInfoActivity.this, "请选择出声日期", Toast.LENGTH_SHORT).show();
            isCheck = false;
        } else if (TextUtils.isEmpty(type)) {
            Toast.makeText(FillInfoActivity.this, "请选择客户来源", Toast.LENGTH_SHORT).show();
            isCheck = false;
        }
        return isCheck;
    }
}
