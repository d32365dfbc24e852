/*
 * Looks up each widget that McSecondCarPlanDetialActivity uses from a root view and stores it in
 * the matching field of that activity, then sets those fields back to null in unbind. The
 * one-argument constructor takes the activity window's decor view as the root and passes it to the
 * two-argument constructor. Every lookup is required: a missing id, or a view of the wrong class,
 * makes the constructor throw rather than leave a field null. The stored target shows whether the
 * binding is still live, so unbind can run only once.
 */
package com.galrivo.xc.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class McSecondCarPlanDetialActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private McSecondCarPlanDetialActivity target;

  @UiThread
  public McSecondCarPlanDetialActivity_ViewBinding(McSecondCarPlanDetialActivity target) {
    // The decor view holds the whole window hierarchy, so ids inside the content layout can be
    // found from it. The content view must already be set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McSecondCarPlanDetialActivity_ViewBinding(McSecondCarPlanDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted text
    // is used only in the exception message, to name the field that failed.
    target.mTvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_sc_plan_price, "field 'mTvPlanPrice'", TextView.class);
    target.mTvMcPlateTime = Utils.findRequiredViewAsType(source, R.id.tv_mc_plate_time, "field 'mTvMcPlateTime'", TextView.class);
    target.mTvBiansuxiang = Utils.findRequiredViewAsType(source, R.id.tv_mc_biansuxiang, "field 'mTvBiansuxiang'", TextView.class);
    target.mTvPailiang = Utils.findRequiredViewAsType(source, R.id.tv_mc_pailiang, "field 'mTvPailiang'", TextView.class);
    target.mTvInsureTime1 = Utils.findRequiredViewAsType(source, R.id.tv_insureTime1, "field 'mTvInsureTime1'", TextView.class);
    target.mTvInsureTime2 = Utils.findRequiredViewAsType(source, R.id.tv_insureTime2, "field 'mTvInsureTime2'", TextView.class);
    target.mTvAnnualTime = Utils.findRequiredViewAsType(source, R.id.tv_annualTime, "field 'mTvAnnualTime'", TextView.class);
    target.mTvSaveClick = Utils.findRequiredViewAsType(source, R.id.tv_saveClick, "field 'mTvSaveClick'", TextView.class);
    target.mTvPlanPeriods1 = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_periods1, "field 'mTvPlanPeriods1'", TextView.class);
    target.mTvPlanPeriods2 = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_periods2, "field 'mTvPlanPeriods2'", TextView.class);
    target.mTvPlanPeriods3 = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_periods3, "field 'mTvPlanPeriods3'", TextView.class);
    target.mTvPlanPeriods4 = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_periods4, "field 'mTvPlanPeriods4'", TextView.class);
    // The field name and the id differ here: mTvPlanPeriods48 receives the view whose id is
    // tv_mc_plan_periods5.
    target.mTvPlanPeriods48 = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_periods5, "field 'mTvPlanPeriods48'", TextView.class);
    target.mEtMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'mEtMileage'", EditText.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_merchants_name3, "field 'mTvName3'", TextView.class);
    target.mEtColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'mEtColor'", EditText.class);
    target.mTvPlanAddress = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_address, "field 'mTvPlanAddress'", TextView.class);
    target.mCbTime1 = Utils.findRequiredViewAsType(source, R.id.cb_second_car_time1, "field 'mCbTime1'", CheckBox.class);
    target.mCbTime2 = Utils.findRequiredViewAsType(source, R.id.cb_second_car_time2, "field 'mCbTime2'", CheckBox.class);
    target.mCbTime3 = Utils.findRequiredViewAsType(source, R.id.cb_second_car_time3, "field 'mCbTime3'", CheckBox.class);
    target.mLayoutTime1 = Utils.findRequiredViewAsType(source, R.id.ll_second_car_time1, "field 'mLayoutTime1'", LinearLayout.class);
    target.mLayoutTime2 = Utils.findRequiredViewAsType(source, R.id.ll_second_car_time2, "field 'mLayoutTime2'", LinearLayout.class);
    // The third time layout is bound as a RelativeLayout, while the other two are LinearLayouts,
    // so the class here must match the layout XML.
    target.mLayoutTime3 = Utils.findRequiredViewAsType(source, R.id.rl_second_car_time3, "field 'mLayoutTime3'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mcsecond_car_image, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McSecondCarPlanDetialActivity target = this.target;
    // A second call throws instead of doing nothing quietly, which makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before the fields are touched.
    this.target = null;

    // Setting each field to null lets the views be collected while the activity object may live
    // on. Any later read of these fields then returns null.
    target.mTvPlanPrice = null;
    target.mTvMcPlateTime = null;
    target.mTvBiansuxiang = null;
    target.mTvPailiang = null;
    target.mTvInsureTime1 = null;
    target.mTvInsureTime2 = null;
    target.mTvAnnualTime = null;
    target.mTvSaveClick = null;
    target.mTvPlanPeriods1 = null;
    target.mTvPlanPeriods2 = null;
    target.mTvPlanPeriods3 = null;
    target.mTvPlanPeriods4 = null;
    target.mTvPlanPeriods48 = null;
    target.mEtMileage = null;
    target.mTvName3 = null;
    target.mEtColor = null;
    target.mTvPlanAddress = null;
    target.mCbTime1 = null;
    target.mCbTime2 = null;
    target.mCbTime3 = null;
    target.mLayoutTime1 = null;
    target.mLayoutTime2 = null;
    target.mLayoutTime3 = null;
    target.mRecyclerView = null;
  }
}
