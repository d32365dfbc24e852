/*
 * Binds the car-reservation screen's views into the fields of a CarreservationActivity and routes
 * taps on the next-step text to its onViewClicked method. The constructor looks up every view by
 * id and throws at once if any is missing, so the layout must contain all of them. unbind reverses
 * the work by nulling the fields and detaching the one click listener, and it may be called only
 * once per binding.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * 预约车辆
 *
 */

public class CarreservationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null until unbind, so a null value marks bindings
     * that are already cleared.
     */
    private CarreservationActivity target;

    /**
     * Kept apart from the activity's mTvNextNow field so unbind can still detach the click
     * listener after that field has been nulled.
     */
    private View viewTvNextNow;

    @UiThread
    public CarreservationActivity_ViewBinding(CarreservationActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarreservationActivity_ViewBinding(final CarreservationActivity target, View source) {
        this.target = target;

        // Butter Knife throws if the id is absent or the view has another type. The quoted text
        // names the field in that error message.
        target.mIvCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'mIvCarImg'", ImageView.class);
        target.mTvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'mTvCarTypeName'", TextView.class);
        target.mTvCarStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_store_address, "field 'mTvCarStoreAddress'", TextView.class);
        target.mEtCarUserName = Utils.findRequiredViewAsType(source, R.id.et_car_user_name, "field 'mEtCarUserName'", EditText.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mTvOrderCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_title, "field 'mTvOrderCarTypeTitle'", TextView.class);
        target.mTvOrderCarTypeFirstPay = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_first_pay, "field 'mTvOrderCarTypeFirstPay'", TextView.class);
        target.mTvOrderCarTypeMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_month_pay, "field 'mTvOrderCarTypeMonthPay'", TextView.class);
        target.mTvOrderCarTypePeriod = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_period, "field 'mTvOrderCarTypePeriod'", TextView.class);
        target.mTvOrderCarTypeYearPay = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_year_pay, "field 'mTvOrderCarTypeYearPay'", TextView.class);
        target.mLayoutOneYear = Utils.findRequiredViewAsType(source, R.id.layout_one_year, "field 'mLayoutOneYear'", LinearLayout.class);
        target.mTvRMB = Utils.findRequiredViewAsType(source, R.id.tv_RMB, "field 'mTvRMB'", TextView.class);
        target.mLlUserXieyi = Utils.findRequiredViewAsType(source, R.id.ll_user_xieyi, "field 'mLlUserXieyi'", LinearLayout.class);
        View view;
        // The next-step view is fetched untyped, then cast, because the same view serves as a
        // field and as a click source, and the message names both.
        view = Utils.findRequiredView(source, R.id.tv_next_now, "field 'mTvNextNow' and method 'onViewClicked'");
        target.mTvNextNow = Utils.castView(view, R.id.tv_next_now, "field 'mTvNextNow'", TextView.class);
        viewTvNextNow = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mLayoutCoupons = Utils.findRequiredViewAsType(source, R.id.rl_reservation_coupons, "field 'mLayoutCoupons'", RelativeLayout.class);
        target.mTvNumCoupons = Utils.findRequiredViewAsType(source, R.id.tv_reservation_num_coupons, "field 'mTvNumCoupons'", TextView.class);
        target.mTvDwonpayment = Utils.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'mTvDwonpayment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarreservationActivity target = this.target;
        // A second unbind fails here instead of silently touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCarImg = null;
        target.mTvCarTypeName = null;
        target.mTvCarStoreAddress = null;
        target.mEtCarUserName = null;
        target.mEtUserPhone = null;
        target.mTvOrderCarTypeTitle = null;
        target.mTvOrderCarTypeFirstPay = null;
        target.mTvOrderCarTypeMonthPay = null;
        target.mTvOrderCarTypePeriod = null;
        target.mTvOrderCarTypeYearPay = null;
        target.mLayoutOneYear = null;
        target.mTvRMB = null;
        target.mLlUserXieyi = null;
        target.mTvNextNow = null;
        target.mLayoutCoupons = null;
        target.mTvNumCoupons = null;
        target.mTvDwonpayment = null;

        // Removing the listener drops the anonymous class's hold on the activity, which it
        // captured as target.
        viewTvNextNow.setOnClickListener(null);
        viewTvNextNow = null;
    }
}
