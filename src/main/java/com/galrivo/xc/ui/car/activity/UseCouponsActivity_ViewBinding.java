/*
 * Binds the coupon screen's single RecyclerView into the activity and nulls it again on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * 选择优惠券
 *
 */

public class UseCouponsActivity_ViewBinding implements Unbinder {
  private UseCouponsActivity target;

  @UiThread
  public UseCouponsActivity_ViewBinding(UseCouponsActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponsActivity_ViewBinding(UseCouponsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponsActivity target = this.target;
    // The target is set to null on the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
