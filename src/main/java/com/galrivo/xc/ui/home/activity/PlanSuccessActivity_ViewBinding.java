/*
 * Binds PlanSuccessActivity's three text views and the store-button click to the activity, and
 * unbind releases them all. The one-argument constructor searches from the window's decor view, so
 * it only finds views once the layout has been set.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class PlanSuccessActivity_ViewBinding implements Unbinder {
  private PlanSuccessActivity target;

  private View tvKucheStoreView;

  @UiThread
  public PlanSuccessActivity_ViewBinding(PlanSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanSuccessActivity_ViewBinding(final PlanSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field and method when the id
    // is missing, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_kuche_store, "field 'mTvKucheStore' and method 'onViewClicked'");
    target.mTvKucheStore = Utils.castView(view, R.id.tv_kuche_store, "field 'mTvKucheStore'", TextView.class);
    tvKucheStoreView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before passing
    // the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'mTvPlanNo'", TextView.class);
    target.mTvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_car_date, "field 'mTvPlanDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanSuccessActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKucheStore = null;
    target.mTvPlanNo = null;
    target.mTvPlanDate = null;

    // This view is kept in a field only so its click listener can be removed here.
    tvKucheStoreView.setOnClickListener(null);
    tvKucheStoreView = null;
  }
}
