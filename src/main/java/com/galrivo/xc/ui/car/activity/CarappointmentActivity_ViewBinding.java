/*
 * Generated ButterKnife binding that wires the views of a CarappointmentActivity screen into that
 * activity's fields and routes three clickable views to its onViewClicked(View). The constructor
 * looks up each view by id under a root view, stores it in the matching field, and attaches a
 * debounced click listener to the three clickable views. The binding remembers those three views
 * itself so that unbind can remove their listeners. unbind may run only once per binding: it
 * clears every field it set, then detaches the listeners.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CarappointmentActivity_ViewBinding implements Unbinder {
  private CarappointmentActivity target;

  /**
   * These three views are kept here, separate from the target's fields, so unbind can still reach
   * them and remove their listeners after the target fields have been nulled.
   */
  private View mTvNextNowView;
  private View mTvCertPhoneCodeView;
  private View mTvNextNowNewView;

  @UiThread
  public CarappointmentActivity_ViewBinding(CarappointmentActivity target) {
    // The window's decor view is used as the lookup root, so every id is searched across the whole
    // activity window; this only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarappointmentActivity_ViewBinding(final CarappointmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.mTvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name0, "field 'mTvCarTypeName'", TextView.class);
    target.mTvCarStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_store_address0, "field 'mTvCarStoreAddress'", TextView.class);
    target.mEtCarUserName = Utils.findRequiredViewAsType(source, R.id.et_car_user_name0, "field 'mEtCarUserName'", EditText.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone0, "field 'mEtUserPhone'", EditText.class);
    target.mLlUserXieyi = Utils.findRequiredViewAsType(source, R.id.ll_user_xieyi0, "field 'mLlUserXieyi'", LinearLayout.class);
    // For the clickable views the view is found once, then cast into the field, remembered, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_next_now0, "field 'mTvNextNow' and method 'onViewClicked'");
    target.mTvNextNow = Utils.castView(view, R.id.tv_next_now0, "field 'mTvNextNow'", TextView.class);
    mTvNextNowView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onViewClicked, so the activity has to tell them
        // apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mEtCertPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_cert_phone_code0, "field 'mEtCertPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cert_phone_code0, "field 'mTvCertPhoneCode' and method 'onViewClicked'");
    target.mTvCertPhoneCode = Utils.castView(view, R.id.tv_cert_phone_code0, "field 'mTvCertPhoneCode'", TextView.class);
    mTvCertPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second, parallel set of views with the "New" suffix is bound here; the radio group and the
    // two layouts bound at the end sit alongside these two sets.
    target.mTvCarTypeNameNew = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name_new, "field 'mTvCarTypeNameNew'", TextView.class);
    target.mTvCarStoreAddressNew = Utils.findRequiredViewAsType(source, R.id.tv_car_store_address_new, "field 'mTvCarStoreAddressNew'", TextView.class);
    target.mEtCarUserNameNew = Utils.findRequiredViewAsType(source, R.id.et_car_user_name_new, "field 'mEtCarUserNameNew'", EditText.class);
    target.mEtUserPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_user_phone_new, "field 'mEtUserPhoneNew'", EditText.class);
    target.mTvOrderCarTypeTitleNew = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_title_new, "field 'mTvOrderCarTypeTitleNew'", TextView.class);
    target.mTvOrderCarTypeFirstPayNew = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_first_pay_new, "field 'mTvOrderCarTypeFirstPayNew'", TextView.class);
    target.mTvOrderCarTypeMonthPayNew = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_month_pay_new, "field 'mTvOrderCarTypeMonthPayNew'", TextView.class);
    target.mTvOrderCarTypePeriodNew = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_period_new, "field 'mTvOrderCarTypePeriodNew'", TextView.class);
    target.mTvOrderCarTypeYearPayNew = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type_year_pay_new, "field 'mTvOrderCarTypeYearPayNew'", TextView.class);
    target.mLayoutOneYearNew = Utils.findRequiredViewAsType(source, R.id.layout_one_year_new, "field 'mLayoutOneYearNew'", LinearLayout.class);
    target.mTvRMBNew = Utils.findRequiredViewAsType(source, R.id.tv_RMB_new, "field 'mTvRMBNew'", TextView.class);
    target.mLlUserXieyiNew = Utils.findRequiredViewAsType(source, R.id.ll_user_xieyi_new, "field 'mLlUserXieyiNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_now_new, "field 'mTvNextNowNew' and method 'onViewClicked'");
    target.mTvNextNowNew = Utils.castView(view, R.id.tv_next_now_new, "field 'mTvNextNowNew'", TextView.class);
    mTvNextNowNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'mIvCarImg'", ImageView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_appointment, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbtnNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'mRbtnNew'", RadioButton.class);
    target.mRbtn0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'mRbtn0'", RadioButton.class);
    target.mLayoutNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'mLayoutNew'", LinearLayout.class);
    target.mLayout0 = Utils.findRequiredViewAsType(source, R.id.ll_0, "field 'mLayout0'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarappointmentActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.mTvCarTypeName = null;
    target.mTvCarStoreAddress = null;
    target.mEtCarUserName = null;
    target.mEtUserPhone = null;
    target.mLlUserXieyi = null;
    target.mTvNextNow = null;
    target.mEtCertPhoneCode = null;
    target.mTvCertPhoneCode = null;
    target.mTvCarTypeNameNew = null;
    target.mTvCarStoreAddressNew = null;
    target.mEtCarUserNameNew = null;
    target.mEtUserPhoneNew = null;
    target.mTvOrderCarTypeTitleNew = null;
    target.mTvOrderCarTypeFirstPayNew = null;
    target.mTvOrderCarTypeMonthPayNew = null;
    target.mTvOrderCarTypePeriodNew = null;
    target.mTvOrderCarTypeYearPayNew = null;
    target.mLayoutOneYearNew = null;
    target.mTvRMBNew = null;
    target.mLlUserXieyiNew = null;
    target.mTvNextNowNew = null;
    target.mIvCarImg = null;
    target.mRadioGroup = null;
    target.mRbtnNew = null;
    target.mRbtn0 = null;
    target.mLayoutNew = null;
    target.mLayout0 = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    mTvNextNowView.setOnClickListener(null);
    mTvNextNowView = null;
    mTvCertPhoneCodeView.setOnClickListener(null);
    mTvCertPhoneCodeView = null;
    mTvNextNowNewView.setOnClickListener(null);
    mTvNextNowNewView = null;
  }
}
