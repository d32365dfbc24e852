/*
 * Connects FinishOrderFragment's four view fields to views found by id in the inflated layout, and
 * clears them again. The constructor fills the fields. unbind nulls them and the target, so the
 * fragment must not touch these views after onDestroyView, and a second unbind throws.
 */
package com.galrivo.xc.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class FinishOrderFragment_ViewBinding implements Unbinder {
  private FinishOrderFragment target;

  @UiThread
  public FinishOrderFragment_ViewBinding(FinishOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_ry, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderFragment target = this.target;
    // Nulling the target first makes each binding good for exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRlMask = null;
    target.mRlOrder = null;
  }
}
