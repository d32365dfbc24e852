/*
 * Collects the birthday and monthly income for a registration step inside LoginActivity, then
 * sends the registration request. init builds a date-only picker dialog and an income list popup,
 * and each choice is shown in its TextView and stored on the host activity through setBithday or
 * setIncome. The register branch reads every field back from the activity, not from the views, so
 * values stored earlier in the flow are sent too. The password is passed through
 * Rsa.encryptByPublicKey and Base64-encoded before the parameter map goes to the activity's login
 * controller.
 */
package com.galrivo.xc.ui.login;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.QuickAdapter;
import com.galrivo.xc.util.Rsa;
import com.galrivo.xc.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoFragment extends BaseFragment {


    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.tv_selectBirthday)
    TextView mTvSelectBirthday;
    @BindView(R.id.tv_selectIncome)
    TextView mTvSelectIncome;
    @BindView(R.id.title_text)
    TextView mTitleText;
    /**
     * Set in init by casting the host, so this fragment only works inside LoginActivity; all
     * registration data is read from and written to that activity.
     */
    private LoginActivity mActivity;


    private View mView;
    Unbinder unbinder;
    /**
     * Income labels in display order. The popup lists them in this order and the click listener
     * indexes this list by row position, so the order and the exact text must match the
     * label-to-code chain in initPopWindow.
     */
    private List<String> mStringList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_user_info2, container, false);
        // The unbinder kept here is released in onDestroyView, after which the bound views must
        // not be used.
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {
        mActivity = (LoginActivity) getBaseActivity();

        // The labels are added before initPopWindow runs so that the adapter receives all five
        // entries when the popup is built.
        initTimePicker();

        mStringList.add("5000元以下");
        mStringList.add("5000-10000元以下");
        mStringList.add("10001-20000元");
        mStringList.add("20001元以上");
        mStringList.add("无稳定收入");

        initPopWindow();

    }

    private void initPopWindow() {
        // The popup content view is inflated once and reused, while a new PopupWindow wrapping it
        // is created on every call.
        if (mPopView == null) {
            mPopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_income, null);
        }
        // The popup takes a third of the screen height; on a 1920-pixel-high screen h is 640.
        int h = ScreenUtils.getScreenHeight(getActivity()) / 3;

        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, h);
        /** 设置可以获取焦点 */
        mPopupWindow.setFocusable(true);
        /** 设置弹出框可以触摸 */
        mPopupWindow.setTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable cd = new ColorDrawable(0xFFFFFFFF);
        mPopupWindow.setBackgroundDrawable(cd);

        ListView listView = (ListView) mPopView.findViewById(R.id.listview);


        QuickAdapter<String> adapter = new QuickAdapter<String>(getBaseActivity(), R.layout.layout_pop_icom) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.tvName, item);
            }
        };


        listView.setAdapter(adapter);
        adapter.addAll(mStringList);

        // The tapped label is matched by exact text to the code stored on the activity; for
        // example row 2, "10001-20000元", stores "3", and the last row stores "-1".
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            mPopupWindow.dismiss();
            mTvSelectIncome.setText(mStringList.get(i));
            if (mStringList.get(i).equals("5000元以下")) {
                mActivity.setIncome("1");
            } else if (mStringList.get(i).equals("5000-10000元以下")) {
                mActivity.setIncome("2");
            } else if (mStringList.get(i).equals("10001-20000元")) {
                mActivity.setIncome("3");
            } else if (mStringList.get(i).equals("20001元以上")) {
                mActivity.setIncome("4");
            } else if (mStringList.get(i).equals("无稳定收入")) {
                mActivity.setIncome("-1");
            } else {
                // A label that matches none of the known texts also stores "-1", the same code as
                // the no-stable-income row.
                mActivity.setIncome("-1");
            }
        });


    }

    @Override
    public void setListener() {

    }


    private PopupWindow mPopupWindow;
    private View mPopView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.tv_skip, R.id.btn_continue, R.id.tv_selectBirthday, R.id.tv_selectIncome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                // Close hands control back to the activity without registering.
                mActivity.userInfoBaseFragment();
                break;
            // "skip" registers without birthday and income; "continue" needs both.
            case R.id.tv_skip:

            case R.id.btn_continue:

                // "continue" is blocked until both birthday and income are set in the activity,
                // whether they came from the pickers or from earlier.
                if (view.getId() == R.id.btn_continue && TextUtils.isEmpty(mActivity.getBithday())) {
                    getBaseActivity().showToast("出身年月不能为空");
                    return;
                }

                if (view.getId() == R.id.btn_continue && TextUtils.isEmpty(mActivity.getIncome())) {
                    getBaseActivity().showToast("收入不能为空");
                    return;
                }
                // Each value comes from the activity, so skip still sends any birthday or income
                // set earlier, and a missing value goes in as whatever the getter returns.
                Map<String, Object> params = new HashMap<>();
                params.put("telphone", mActivity.getPhoneNums());
                params.put("nickname", mActivity.getNikc());
                params.put("sex", mActivity.getSex());
                params.put("province", mActivity.getP_id());
                params.put("city", mActivity.getC_id());
                // The birthday string in yyyy-MM-dd form is sent under the "age" key.
                params.put("age", mActivity.getBithday());
                params.put("monthIncome", mActivity.getIncome());


                // The raw password bytes, taken with the platform default charset, are passed to
                // Rsa.encryptByPublicKey together with the embedded key string.
                byte[] bs = Rsa.encryptByPublicKey(mActivity.getPwd().getBytes(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG" +
                        "6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1S" +
                        "e60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB");

                // If encoding throws, the stack trace is printed and the map has no "password"
                // entry, yet registration is still sent.
                try {
                    params.put("password", Base64.encodeToString(bs, Base64.NO_WRAP));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The image path is added only when non-empty, so the request has no "imgPath" key
                // otherwise.
                if (!TextUtils.isEmpty(mActivity.getImgPath())) {
                    params.put("imgPath", mActivity.getImgPath());

                }
                mActivity.getLoginController().register(params);
                break;
            case R.id.tv_selectBirthday:
                // pvTime is built in init; the null check keeps a click that arrives before init
                // from crashing.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_selectIncome:
                showBrandWindows();
                break;
        }
    }


    private void showBrandWindows() {

        // The popup drops down below the fragment's root view, using the width and the
        // third-of-screen height set in initPopWindow.
        mPopupWindow.showAsDropDown(mView);//指定PopupWindow显示的位置

        // Outside touch is enabled after the popup is shown, and update() applies it to the window
        // that is already showing.
        mPopupWindow.setOutsideTouchable(true);
        /** 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法弹动PopupWindow */

        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
    }

    TimePickerView pvTime;

    /**
     * A new formatter is made on each call and uses the default time zone; 5 March 1990 gives
     * "1990-03-05".
     */
    private String getTime(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The boolean array turns on only the year, month and day columns. Confirming a date shows
        // it and stores the same formatted string on the activity; scroll changes are only logged.
        pvTime = new TimePickerBuilder(getBaseActivity(), (date, v) -> {
            mTvSelectBirthday.setText(getTime(date));
            mActivity.setBithday(getTime(date));

        }).setTimeSelectChangeListener(date -> {
            MLog.i("pvTime", "onTimeSelectChanged");
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The picker's content is laid out full width at the bottom of its dialog, and the dialog
        // window is given the slide animation and bottom gravity.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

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

}
