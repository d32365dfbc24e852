/*
 * ButterKnife binding for CancelOrderFragment. The constructor finds each required view in the
 * given layout and stores it in the fragment's matching field, and unbind sets those fields back
 * to null. findRequiredViewAsType throws if an id is missing or has the wrong type, and its
 * message names the field.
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

public class CancelOrderFragment_ViewBinding implements Unbinder {
  private CancelOrderFragment target;

  @UiThread
  public CancelOrderFragment_ViewBinding(CancelOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_ry, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'mRlMask'", RelativeLayout.class);
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
  }

  /**
   * target is cleared first, so a second unbind throws IllegalStateException instead of running
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CancelOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRlMask = null;
    target.mRlOrder = null;
  }
}
