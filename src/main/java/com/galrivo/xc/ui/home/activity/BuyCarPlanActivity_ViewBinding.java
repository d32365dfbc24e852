/*
 * Binds BuyCarPlanActivity's annotated fields to views in its layout and routes clicks on four of
 * those views to onViewClicked. The constructor looks up each id under a source view, the window's
 * decor view by default, and casts it to the field's type. For each clickable view it also keeps
 * the view and installs a debouncing listener. unbind can run only once: it clears the target,
 * nulls every bound field and removes the four listeners.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class BuyCarPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private BuyCarPlanActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View llPlanCarTypeView;

  private View tvPlanGetCodeView;

  private View llPlanUserXieyiView;

  private View tvPlanNextNowView;

  @UiThread
  public BuyCarPlanActivity_ViewBinding(BuyCarPlanActivity target) {
    // With no explicit source, views are searched from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarPlanActivity_ViewBinding(final BuyCarPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with this field description if the id is missing or has
    // another type, so the layout and the fields must agree.
    target.mTvPlanCarType = Utils.findRequiredViewAsType(source, R.id.tv_plan_car_type, "field 'mTvPlanCarType'", TextView.class);
    View view;
    // A clickable view is found as a plain View and then cast, because the same instance both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_plan_car_type, "field 'mLlPlanCarType' and method 'onViewClicked'");
    target.mLlPlanCarType = Utils.castView(view, R.id.ll_plan_car_type, "field 'mLlPlanCarType'", LinearLayout.class);
    llPlanCarTypeView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap doesn't start two
    // pickers or two requests; every click lands in the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlanLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_plan_location_city, "field 'mTvPlanLocationCity'", TextView.class);
    target.mRbPlanOneMonth = Utils.findRequiredViewAsType(source, R.id.rb_plan_one_month, "field 'mRbPlanOneMonth'", RadioButton.class);
    target.mRbPlanThreeMonth = Utils.findRequiredViewAsType(source, R.id.rb_plan_three_month, "field 'mRbPlanThreeMonth'", RadioButton.class);
    target.mRbPlanSixMonth = Utils.findRequiredViewAsType(source, R.id.rb_plan_six_month, "field 'mRbPlanSixMonth'", RadioButton.class);
    target.mRbPlanOneYear = Utils.findRequiredViewAsType(source, R.id.rb_plan_one_year, "field 'mRbPlanOneYear'", RadioButton.class);
    target.mRbPlanQuankuan = Utils.findRequiredViewAsType(source, R.id.rb_plan_quankuan, "field 'mRbPlanQuankuan'", RadioButton.class);
    target.mRbPlanFenqi = Utils.findRequiredViewAsType(source, R.id.rb_plan_fenqi, "field 'mRbPlanFenqi'", RadioButton.class);
    target.mEtPlanUserName = Utils.findRequiredViewAsType(source, R.id.et_plan_user_name, "field 'mEtPlanUserName'", EditText.class);
    target.mEtPlanUserPhone = Utils.findRequiredViewAsType(source, R.id.et_plan_user_phone, "field 'mEtPlanUserPhone'", EditText.class);
    target.mTvPlanInputCode = Utils.findRequiredViewAsType(source, R.id.tv_plan_input_code, "field 'mTvPlanInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_get_code, "field 'mTvPlanGetCode' and method 'onViewClicked'");
    target.mTvPlanGetCode = Utils.castView(view, R.id.tv_plan_get_code, "field 'mTvPlanGetCode'", TextView.class);
    tvPlanGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_user_xieyi, "field 'mLlPlanUserXieyi' and method 'onViewClicked'");
    target.mLlPlanUserXieyi = Utils.castView(view, R.id.ll_plan_user_xieyi, "field 'mLlPlanUserXieyi'", LinearLayout.class);
    llPlanUserXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_next_now, "field 'mTvPlanNextNow' and method 'onViewClicked'");
    target.mTvPlanNextNow = Utils.castView(view, R.id.tv_plan_next_now, "field 'mTvPlanNextNow'", TextView.class);
    tvPlanNextNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGroupDate = Utils.findRequiredViewAsType(source, R.id.rg_plan_date, "field 'mGroupDate'", RadioGroup.class);
    target.mGroupType = Utils.findRequiredViewAsType(source, R.id.rg_plan_type, "field 'mGroupType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarPlanActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the guard above.
    this.target = null;

    target.mTvPlanCarType = null;
    target.mLlPlanCarType = null;
    target.mTvPlanLocationCity = null;
    target.mRbPlanOneMonth = null;
    target.mRbPlanThreeMonth = null;
    target.mRbPlanSixMonth = null;
    target.mRbPlanOneYear = null;
    target.mRbPlanQuankuan = null;
    target.mRbPlanFenqi = null;
    target.mEtPlanUserName = null;
    target.mEtPlanUserPhone = null;
    target.mTvPlanInputCode = null;
    target.mTvPlanGetCode = null;
    target.mLlPlanUserXieyi = null;
    target.mTvPlanNextNow = null;
    target.mGroupDate = null;
    target.mGroupType = null;

    // Removing the listeners means these views no longer hold callbacks into the activity.
    llPlanCarTypeView.setOnClickListener(null);
    llPlanCarTypeView = null;
    tvPlanGetCodeView.setOnClickListener(null);
    tvPlanGetCodeView = null;
    llPlanUserXieyiView.setOnClickListener(null);
    llPlanUserXieyiView = null;
    tvPlanNextNowView.setOnClickListener(null);
    tvPlanNextNowView = null;
  }
}
