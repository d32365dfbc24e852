/*
 * Implements butterknife's Unbinder for McPlanDetialActivity: the two-argument constructor looks
 * up 27 views by id and assigns each one to a field of the activity, and unbind sets the same 27
 * fields back to null. Every lookup is required, so the activity's layout must contain each id,
 * holding a view of the listed class.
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

public class McPlanDetialActivity_ViewBinding implements Unbinder {
  private McPlanDetialActivity target;

  @UiThread
  public McPlanDetialActivity_ViewBinding(McPlanDetialActivity target) {
    // The single-argument form searches from the window's decor view, so the activity's content
    // must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McPlanDetialActivity_ViewBinding(McPlanDetialActivity target, View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
    // id is missing or when the view is not of the given class.
    target.mTvMcPlanDetialCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_detial_carTitle, "field 'mTvMcPlanDetialCarTitle'", TextView.class);
    // Field and id names differ here: mTvMcPlanDetialCarPricePlan receives the view with id
    // tv_fq_periods.
    target.mTvMcPlanDetialCarPricePlan = Utils.findRequiredViewAsType(source, R.id.tv_fq_periods, "field 'mTvMcPlanDetialCarPricePlan'", TextView.class);
    target.mEtMcPlanDetialCarNote = Utils.findRequiredViewAsType(source, R.id.et_mc_plan_detial_carNote, "field 'mEtMcPlanDetialCarNote'", EditText.class);
    target.mTvPlanSave = Utils.findRequiredViewAsType(source, R.id.tv_planSave, "field 'mTvPlanSave'", TextView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'mLayoutMain'", RelativeLayout.class);
    target.mLayoutMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mLayoutMask'", RelativeLayout.class);
    target.mCbPlate = Utils.findRequiredViewAsType(source, R.id.cb_plate, "field 'mCbPlate'", CheckBox.class);
    target.mCbBaoxian = Utils.findRequiredViewAsType(source, R.id.cb_baoxian, "field 'mCbBaoxian'", CheckBox.class);
    target.mCbBaoxiu = Utils.findRequiredViewAsType(source, R.id.cb_baoxiu, "field 'mCbBaoxiu'", CheckBox.class);
    target.mLayoutPlateType = Utils.findRequiredViewAsType(source, R.id.ll_plate_type, "field 'mLayoutPlateType'", LinearLayout.class);
    target.mLayoutBaoxiuInfo = Utils.findRequiredViewAsType(source, R.id.ll_mc_plan_detial_baoxiu, "field 'mLayoutBaoxiuInfo'", LinearLayout.class);
    target.mTvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'mTvPlateType'", TextView.class);
    target.mEtBaoxiuYear = Utils.findRequiredViewAsType(source, R.id.et_mc_plan_detial_baoxiuYear, "field 'mEtBaoxiuYear'", EditText.class);
    target.mEtBaoxiuGongli = Utils.findRequiredViewAsType(source, R.id.et_mc_plan_detial_baoxiuGongli, "field 'mEtBaoxiuGongli'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutFenqi = Utils.findRequiredViewAsType(source, R.id.ll_price_plan_fenqi, "field 'mLayoutFenqi'", LinearLayout.class);
    target.mLayoutQuankuan = Utils.findRequiredViewAsType(source, R.id.ll_price_plan_quankuan, "field 'mLayoutQuankuan'", LinearLayout.class);
    // mEtDownPayment and mEtMonthPayment take ids with a tv_ prefix but are typed EditText, so
    // those views must be EditText instances in the layout.
    target.mEtDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_fq_downPayment, "field 'mEtDownPayment'", EditText.class);
    target.mEtMonthPayment = Utils.findRequiredViewAsType(source, R.id.tv_fq_monthPayment, "field 'mEtMonthPayment'", EditText.class);
    target.mCbWeiKuan = Utils.findRequiredViewAsType(source, R.id.cb_fq_wk, "field 'mCbWeiKuan'", CheckBox.class);
    target.mTvFenqiPeriodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_fq_wk_periods_title, "field 'mTvFenqiPeriodsTitle'", TextView.class);
    target.mTvFenqiMonthPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_fq_wk_monthPayment_title, "field 'mTvFenqiMonthPaymentTitle'", TextView.class);
    target.mTvFenqiFullPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_fq_wk_fullPrice_title, "field 'mTvFenqiFullPriceTitle'", TextView.class);
    target.mTvFenqiPeriods = Utils.findRequiredViewAsType(source, R.id.tv_fq_wk_periods, "field 'mTvFenqiPeriods'", TextView.class);
    target.mEtFenqiFullPrice = Utils.findRequiredViewAsType(source, R.id.et_fq_wk_fullPrice, "field 'mEtFenqiFullPrice'", EditText.class);
    target.mEtFenqiMonthPayment = Utils.findRequiredViewAsType(source, R.id.et_fq_wk_monthPayment, "field 'mEtFenqiMonthPayment'", EditText.class);
    target.mEtQuankuanFullprice = Utils.findRequiredViewAsType(source, R.id.et_quankuan_fullPrice, "field 'mEtQuankuanFullprice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below can still write to
    // the activity.
    McPlanDetialActivity target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to these views, even if the
    // activity instance itself is still referenced.
    target.mTvMcPlanDetialCarTitle = null;
    target.mTvMcPlanDetialCarPricePlan = null;
    target.mEtMcPlanDetialCarNote = null;
    target.mTvPlanSave = null;
    target.mLayoutMain = null;
    target.mLayoutMask = null;
    target.mCbPlate = null;
    target.mCbBaoxian = null;
    target.mCbBaoxiu = null;
    target.mLayoutPlateType = null;
    target.mLayoutBaoxiuInfo = null;
    target.mTvPlateType = null;
    target.mEtBaoxiuYear = null;
    target.mEtBaoxiuGongli = null;
    target.mRecyclerView = null;
    target.mLayoutFenqi = null;
    target.mLayoutQuankuan = null;
    target.mEtDownPayment = null;
    target.mEtMonthPayment = null;
    target.mCbWeiKuan = null;
    target.mTvFenqiPeriodsTitle = null;
    target.mTvFenqiMonthPaymentTitle = null;
    target.mTvFenqiFullPriceTitle = null;
    target.mTvFenqiPeriods = null;
    target.mEtFenqiFullPrice = null;
    target.mEtFenqiMonthPayment = null;
    target.mEtQuankuanFullprice = null;
  }
}
