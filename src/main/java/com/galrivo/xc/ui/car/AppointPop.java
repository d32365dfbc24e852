/*
 * A popup appointment form over CarDetailActivity that reads a phone number and, on submit,
 * validates it and hands it to the CarController. When car_type is "2" the store-address row is
 * hidden and submit calls addOrderAppoment; for any other type the row stays visible, tapping it
 * opens LocationStoresActivity, and submit calls appoint. showPopupWindow shows the window at the
 * bottom and fades in a mask view. Dismissing the popup hides the activity's rl_mask view again.
 * The constructor stores all the passed values before initView reads them, so that order must be
 * kept.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.activity.LocationStoresActivity;
import com.galrivo.xc.util.ScreenUtils;

public class AppointPop extends PopupWindow {
    private LayoutInflater mInflater;
    private View mView;
    private CarDetailActivity mContext;
    private CarController mCarController;
    private EditText et_name,et_phone,et_price;
    private TextView tv_submit;
    private String skuId;
    private String cityCode;
    String carId;
    private String address;
    String cityName;
    String car_type="";
    String appointment_method_id="";
    public AppointPop(final BaseActivity activity, String skuId, CarController mCarController,String car_type,String code,String address,String phone,String cityName,String carId,String appoment_method_id) {
        // The cast throws ClassCastException unless the activity is a CarDetailActivity, so only
        // that screen can open this popup.
        mContext = (CarDetailActivity) activity;
        this.skuId = skuId;
        this.car_type = car_type;
        this.appointment_method_id = appoment_method_id;
        mInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_pupop_appoint, null);
        this.mCarController = mCarController;
        cityCode = code;
        this.address = address;
        this.phone = phone;
        this.carId = carId;
        this.cityName = cityName;
        setContentView(mView);
        // The width is the screen width minus 100 pixels, leaving 50 on each side once centred
        // horizontally.
        setWidth(ScreenUtils.getScreenWidth(mContext) - 100);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        //防止虚拟软键盘被弹出菜单遮住
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the mask that showPopupWindow made visible. It looks the mask up by ID on the
        // activity, so that activity's layout must contain rl_mask.
        setOnDismissListener(() -> {
            activity.getViewInstance(R.id.rl_mask).setVisibility(View.GONE);
        });
        initView();
    }

    private void initView() {
        et_name= mView.findViewById(R.id.et_name);
        et_phone= mView.findViewById(R.id.et_phone);
        et_price= mView.findViewById(R.id.et_price);
        tv_submit= mView.findViewById(R.id.tv_submit);
        ll_select_stroe_address = mView.findViewById(R.id.ll_select_stroe_address);
        tv_address = mView.findViewById(R.id.tv_address);
        tv_address.setText(address);
        // car_type must not be null here or in the click handler, where equals is called on it;
        // the field default of "" is replaced by the constructor argument.
        if(car_type.equals("2"))
            ll_select_stroe_address.setVisibility(View.GONE);
        else
            ll_select_stroe_address.setVisibility(View.VISIBLE);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" goes through addOrderAppoment with the appointment method ID; every
                // other type goes through appoint with the city code. For an empty entry, check
                // returns false without a toast, so the empty-input toast below shows instead.
                if(car_type.equals("2")){
                    if(check(et_phone.getText().toString())){
                        // Sends the phone passed to the constructor, then the number typed in,
                        // then the appointment method ID and the SKU ID.
                        mCarController.addOrderAppoment(phone, et_phone.getText().toString(), appointment_method_id,skuId);
                    }else if(TextUtils.isEmpty(et_phone.getText().toString())){
                        Toast.makeText(mContext,"\u8bf7\u8f93\u5165\u9884\u7ea6\u624b\u673a\u53f7\u7801",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // When the entry has 1 to 10 characters, check has already shown its own
                    // toast, and the empty branch is skipped.
                    if(check(et_phone.getText().toString())){
                        mCarController.appoint(cityCode, et_phone.getText().toString(), skuId,phone);
                    }else if(TextUtils.isEmpty(et_phone.getText().toString())){
                        Toast.makeText(mContext,"\u8bf7\u8f93\u5165\u9884\u7ea6\u624b\u673a\u53f7\u7801",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // Sends the city name, car ID, stored phone and city code to the store picker, and tags
        // the request with the caller type "CarDetailActivity".
        ll_select_stroe_address.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,LocationStoresActivity.class);
            intent.putExtra("locationCity",cityName);
            intent.putExtra("type","CarDetailActivity");
            intent.putExtra("carId",carId);//车辆ID
            intent.putExtra("phone",phone);//手机号码
            intent.putExtra("cityCode",cityCode);//城市编码
            mContext.startActivity(intent);
        });
    }
    /**
     * Instance field initializers run before any constructor body, so this "" default is set first
     * and then replaced by the constructor's phone argument.
     */
    private String phone = "";
    /**
     * Only the length is checked, not the characters: "" returns false silently; "1380000" has 7
     * characters, so it shows a toast and returns false; any string of 11 or more characters
     * returns true.
     */
    private boolean check(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() < 11) {
            Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void showPopup(View llMain) {
        // Anchors to the bottom edge, centred horizontally, with no offset.
        showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        llMain.setAlpha(255);
        showPopup(llMain);
        Animation alpha_in = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in_sku);
        rlMask.startAnimation(alpha_in);
        rlMask.setVisibility(View.VISIBLE);
    }
    /**
     * The window's attribute object is changed and then passed back through setAttributes, since
     * editing it alone does not update the window.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
    /**
     * 附件的店铺地址
     */
    public LinearLayout ll_select_stroe_address;
    /**
     * Shows the address passed to the constructor; initView sets its text once.
     */
    public TextView tv_address;
}
