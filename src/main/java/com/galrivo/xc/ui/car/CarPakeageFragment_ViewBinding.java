/*
 * Connects CarPakeageFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up fourteen views by resource ID under the source view and assigns each one to
 * the matching field. unbind sets those same fields to null and drops its own reference to the
 * fragment. A second unbind on the same binding throws.
 */
package com.galrivo.xc.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CarPakeageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CarPakeageFragment target;

  @UiThread
  public CarPakeageFragment_ViewBinding(CarPakeageFragment target, View source) {
    this.target = target;

    target.mTvPakeageDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_downPayment, "field 'mTvPakeageDownPayment'", TextView.class);
    target.mTvPakeageMonthPayment = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_monthPayment, "field 'mTvPakeageMonthPayment'", TextView.class);
    target.mTvPakeagePeriod = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_period, "field 'mTvPakeagePeriod'", TextView.class);
    target.mTvPakeageBao = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_bao, "field 'mTvPakeageBao'", TextView.class);
    target.mTvPakeageBbao = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_bbao, "field 'mTvPakeageBbao'", TextView.class);
    target.mTvPakeageSong = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_song, "field 'mTvPakeageSong'", TextView.class);
    target.mTvPakeageTitle = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_title, "field 'mTvPakeageTitle'", TextView.class);
    target.mTvPakeageAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_all_price, "field 'mTvPakeageAllPrice'", TextView.class);
    target.mTvPakeageInstallmentPrice = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_installment_price, "field 'mTvPakeageInstallmentPrice'", TextView.class);
    target.mTvPakeageInstallmentPeriod = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_installment_period, "field 'mTvPakeageInstallmentPeriod'", TextView.class);
    target.mLlCarDetialCity = Utils.findRequiredViewAsType(source, R.id.ll_car_detial_city, "field 'mLlCarDetialCity'", LinearLayout.class);
    target.mRlPakeageRecycleview = Utils.findRequiredViewAsType(source, R.id.rl_pakeage_recycleview, "field 'mRlPakeageRecycleview'", RecyclerView.class);
    // This field is filled from ll_dingjin_title, which does not share the field's name.
    target.mLayoutOneYearOver = Utils.findRequiredViewAsType(source, R.id.ll_dingjin_title, "field 'mLayoutOneYearOver'", LinearLayout.class);
    target.mLayoutPakeageAddress = Utils.findRequiredViewAsType(source, R.id.ll_car_pakeage_address, "field 'mLayoutPakeageAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPakeageFragment target = this.target;
    // Guards against clearing twice, for example when onDestroyView runs twice on one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields so this binding no longer points at the fragment.
    this.target = null;

    target.mTvPakeageDownPayment = null;
    target.mTvPakeageMonthPayment = null;
    target.mTvPakeagePeriod = null;
    target.mTvPakeageBao = null;
    target.mTvPakeageBbao = null;
    target.mTvPakeageSong = null;
    target.mTvPakeageTitle = null;
    target.mTvPakeageAllPrice = null;
    target.mTvPakeageInstallmentPrice = null;
    target.mTvPakeageInstallmentPeriod = null;
    target.mLlCarDetialCity = null;
    target.mRlPakeageRecycleview = null;
    target.mLayoutOneYearOver = null;
    target.mLayoutPakeageAddress = null;
  }
}
